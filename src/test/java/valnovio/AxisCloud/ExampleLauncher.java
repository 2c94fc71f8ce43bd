/*
 * Turns command-line arguments into a single Robolectric test run. main stores them in a system
 * property, and the Run test reads them back, builds the named activity and plays each step,
 * settling the app after every one. Run keeps a stack of calling activities and their request
 * codes, so activities started for results nest and unwind in order.
 */
package valnovio.AxisCloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mirivo.datecspaysdk.PinpadTestSupport;
import com.mirivo.datecspaysdk.app.MirivoPayService;

import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs a library example under Robolectric as Launcher runs the app: builds the example activity named by the
 * first argument, then plays the steps after it:
 *   click:TEXT      clicks the shown view with that text
 *   wait:MS         lets MS milliseconds pass, on the app's clock and in real time together
 *   acquirer:CODE   starts an acquirer host on this machine for the pinpad stand-in, answering CODE (00 approves)
 * An activity started for a result is built and shown in its caller's place; when it finishes, its result goes
 * back to the caller. After the steps it prints the texts of the top window (a shown dialog, else the activity)
 * and saves target/screenshots/screen.png.
 */
public class ExampleLauncher {
	public static void main(String[] args) throws Exception {
		// JUnit builds the test class itself, so the arguments travel in a system property, one
		// per line. A step containing a newline would therefore split into two.
		System.setProperty("axiscloud.example", String.join("\n", args));
		Host.runAndExit(Run.class);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run {
		/**
		 * callers and requestCodes are parallel stacks. Each activity started for a result pushes
		 * its caller and request code, and its finish pops both.
		 */
		private final ArrayDeque<Activity> callers = new ArrayDeque<>();
		private final ArrayDeque<Integer> requestCodes = new ArrayDeque<>();
		private Activity top;

		@Test
		public void play() throws Exception {
			String[] args = System.getProperty("axiscloud.example").split("\n");
			// The first argument must name an Activity subclass, or asSubclass fails.
			top = Robolectric.buildActivity(Class.forName(args[0]).asSubclass(Activity.class)).setup().get();
			settle();
			for (int i = 1; i < args.length; i++) {
				String step = args[i].trim();
				System.out.println("> " + step);
				if (step.startsWith("click:")) {
					TextView v = Host.withText(window(), step.substring(6));
					if (v == null || !Host.click(v))
						System.out.println("  (nothing to click with that text)");
				} else if (step.startsWith("wait:")) {
					Host.pass(Long.parseLong(step.substring(5)));
				} else if (step.startsWith("acquirer:")) {
					// The acquirer host is never closed and keeps running for the rest of the run.
					new PinpadTestSupport.Host(RuntimeEnvironment.getApplication(), step.substring(9));
				}
				// Every step, known or not, is followed by a settle.
				settle();
			}
			View root = window();
			System.out.println("Screen:");
			for (String t : Host.texts(root))
				System.out.println("  " + t);
			Host.screenshot(root);
		}

		/** The top window: a shown dialog, else the top activity. */
		private View window() {
			Dialog d = ShadowDialog.getLatestDialog();
			return (d != null && d.isShowing() ? d.getWindow() : top.getWindow()).getDecorView();
		}

		/** Idles; shows an activity started for a result in its caller's place, and hands a finished one's result back. */
		private void settle() throws Exception {
			// The service intent is only peeked at here. A pinpad service is run on the test
			// thread before idling.
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
			if (service != null && service.getComponent() != null && service.getComponent().getClassName().equals(MirivoPayService.class.getName()))
				PinpadTestSupport.runNextService(RuntimeEnvironment.getApplication()); // on this thread, as Robolectric hands its results on at once
			Host.idle();
			ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
			// Only an intent with an explicit component can be built, so implicit starts are left
			// alone.
			if (started != null && started.intent.getComponent() != null) {
				callers.push(top);
				requestCodes.push(started.requestCode);
				top = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class),
						started.intent).setup().get();
				// Settling again handles whatever the new activity starts in turn, or its
				// finishing at once.
				settle();
			} else if (top.isFinishing() && !callers.isEmpty()) {
				ShadowActivity done = shadowOf(top);
				top = callers.pop();
				// The finished activity's result code and intent go to the caller under the
				// request code it used.
				shadowOf(top).callOnActivityResult(requestCodes.pop(), done.getResultCode(), done.getResultIntent());
				settle();
			}
		}
	}
}
