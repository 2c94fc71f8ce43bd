/*
 * Replays a scripted user session on the app under Robolectric. main gathers the steps from its
 * arguments and from @FILE lists, joins them with newlines into a system property and hands the
 * Run class to Host.runAndExit. Run.play reads the property back, sets up the device model and
 * acquirer, starts main's activity and applies each step, then idles the Host and prints the
 * toasts after every step. When the steps are done it prints the texts of the screen and of every
 * window over it, copies any receipt files to target/receipts, saves the screenshot and closes the
 * acquirer.
 */
package valnovio.AxisCloud;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (main) under Robolectric, the host here, and plays the user's steps:
 *   click:TEXT        clicks the shown view with that text, in the topmost window that shows it (a drop-down
 *                     list, a dialog, else the screen); a drop-down list's item is picked
 *   tap:X,Y           touches the screen at X,Y (pixels, as in the screenshot)
 *   longclick:TEXT    long-clicks the shown view with that text (e.g. a cart line)
 *   type:TEXT         types into the focused edit field, else the first shown one
 *   type#N:TEXT       types into the N-th shown edit field (1-based)
 *   back              presses the BACK key
 *   wait:MS           lets MS milliseconds pass, on the app's clock and in real time together (the replies of the
 *                     server and of devices working on their own threads come in)
 *   terminal:CODE     the card terminal's app (myPOS, DigitalPay) answers the payment it was given with CODE
 *                     (myPOS status 0 approved, 1 cancelled, 2 declined, 3 failed, or "cancel";
 *                     DigitalPay response code, e.g. 000 approved, 100 declined)
 * -Daxiscloud.model=MODEL starts the app as that device (Build.MODEL, e.g. BlueCash-50, A920, N910); on the
 * BlueCash-50 an acquirer host on 127.0.0.1 answers the pinpad with -Daxiscloud.acquirer=CODE (00 approves); the
 * device's paper (Sunmi, BlueCash-50 register, myPOS, N910) is printed after the screen.
 * Steps come from the arguments, or from a file given as @FILE (one step a line). After the steps it
 * prints the texts the screen shows (the toasts shown are printed after the step that showed them, under "toast:") and saves target/screenshots/screen.png.
 */
public class Launcher {
	public static void main(String[] args) throws Exception {
		List<String> steps = new ArrayList<>();
		for (String a : args) {
			// A file's lines are all kept, blank and # lines too; play skips those when it reads
			// the steps.
			if (a.startsWith("@"))
				steps.addAll(Files.readAllLines(new File(a.substring(1)).toPath(), StandardCharsets.UTF_8));
			else
				steps.add(a);
		}
		// Run is created by the JUnit runner, not by this method, so the steps reach it only
		// through this property.
		System.setProperty("axiscloud.launcher.steps", String.join("\n", steps));
		Host.runAndExit(Run.class);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		@Test
		public void play() throws Exception {
			// The acquirer code defaults to "00"; the returned Closeable may be null and is closed
			// at the end only when it is not.
			java.io.Closeable acquirer = Host.device(System.getProperty("axiscloud.model"), System.getProperty("axiscloud.acquirer", "00"));
			main activity = Robolectric.buildActivity(main.class).setup().get();
			Host.idle();
			String steps = System.getProperty("axiscloud.launcher.steps", "");
			// An empty property splits into one empty step, which the blank-line check skips.
			for (String step : Arrays.asList(steps.split("\n"))) {
				step = step.trim();
				if (step.isEmpty() || step.startsWith("#"))
					continue;
				View root = activity.getWindow().getDecorView();
				System.out.println("> " + step);
				if (step.equals("back")) {
					// Both key-down and key-up are dispatched, as a real BACK press delivers both.
					activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
					activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
				} else if (step.startsWith("click:")) {
					// click searches every shown window from the top down, while longclick and tap
					// act only on the activity's own decor view.
					TextView v = Host.withTextOnTop(step.substring(6));
					if (v == null || !Host.click(v))
						System.out.println("  (nothing to click with that text)");
				} else if (step.startsWith("longclick:")) {
					TextView v = Host.withText(root, step.substring(10));
					if (v == null || !v.performLongClick())
						System.out.println("  (nothing to long-click with that text)");
				} else if (step.startsWith("tap:")) {
					// For example "tap:120,40" gives x 120 and y 40; a step without a comma throws
					// on xy[1].
					String[] xy = step.substring(4).split(",");
					Host.tap(root, Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
				} else if (step.startsWith("type")) {
					// For "type#2:abc" the colon is at index 6, so the field number is "2" (list
					// index 1) and the text is "abc"; for "type:abc" the text starts at index 5.
					int colon = step.indexOf(':');
					List<EditText> fields = Host.fields(root);
					EditText f = null;
					// A number outside 1..field count throws from get rather than printing the
					// no-field message.
					if (step.startsWith("type#"))
						f = fields.get(Integer.parseInt(step.substring(5, colon)) - 1);
					else if (activity.getCurrentFocus() instanceof EditText)
						f = (EditText) activity.getCurrentFocus();
					else if (!fields.isEmpty())
						f = fields.get(0);
					if (f == null)
						System.out.println("  (no edit field)");
					else {
						// Focus is moved first so that a later plain "type:" step goes to this
						// same field through getCurrentFocus.
						f.requestFocus();
						f.setText(step.substring(colon + 1));
					}
				} else if (step.startsWith("terminal:")) {
					if (!Host.terminal(activity, step.substring(9)))
						System.out.println("  (no payment waits for the terminal)");
				} else if (step.startsWith("wait:")) {
					Host.pass(Long.parseLong(step.substring(5)));
				}
				// Idling after every step lets the step's posted work run, so the toasts printed
				// next belong to this step.
				Host.idle();
				Host.toasts();
			}
			View root = activity.getWindow().getDecorView();
			System.out.println("Screen:");
			for (String t : Host.texts(root))
				System.out.println("  " + t);
			// the windows shown over the screen: dialogs and open drop-down lists
			for (View w : Host.windows())
				if (w != root)
					for (String t : Host.texts(w))
						System.out.println("  dialog: " + t);
			// the receipts the virtual printers wrote, copied to target/receipts
			File[] receipts = new File(activity.getFilesDir(), "Receipts").listFiles();
			for (File f : receipts == null ? new File[0] : receipts) {
				System.out.println("Receipt file: Receipts/" + f.getName() + " (" + f.length() + " bytes)");
				Files.createDirectories(new File("target/receipts").toPath());
				// REPLACE_EXISTING lets a later run overwrite receipts with the same names.
				Files.copy(f.toPath(), new File("target/receipts", f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			}
			Host.screenshot(root);
			if (acquirer != null)
				acquirer.close();
		}
	}
}
