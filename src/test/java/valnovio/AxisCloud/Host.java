package valnovio.AxisCloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The host's part under Robolectric: runs the main looper, starts and stops the services the app asks for, finds views. */
final class Host {
	/**
	 * Started services are kept by class name. A second start reuses the same instance, and a stop
	 * destroys it and drops it from the map.
	 */
	private static final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();

	private Host() {
	}

	/** Runs what is due on the main looper and the services started or stopped meanwhile, until nothing is left. */
	@SuppressWarnings("unchecked")
	static void idle() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// At most 50 rounds bound a chain of services starting one another. After that, idle
		// returns even if more are queued.
		for (int round = 0; round < 50; round++) {
			ShadowLooper.idleMainLooper();
			// Each round takes one start and one stop, so several queued starts need several
			// rounds.
			Intent start = app.getNextStartedService();
			Intent stop = app.getNextStoppedService();
			if (start == null && stop == null)
				return;
			if (start != null && start.getComponent() == null)
				System.out.println("  (a service start with no component, not run: " + start + ")");
			else if (start != null) {
				String name = start.getComponent().getClassName();
				ServiceController<? extends Service> c = services.get(name);
				if (c == null) {
					c = Robolectric.buildService((Class<? extends Service>) Class.forName(name), start).create();
					services.put(name, c);
				}
				// The start id counts rounds from 1, and the flags are always 0.
				c.withIntent(start).startCommand(0, round + 1);
			}
			if (stop != null && stop.getComponent() != null) {
				// A stop for a service never started here is ignored.
				ServiceController<? extends Service> c = services.remove(stop.getComponent().getClassName());
				if (c != null)
					c.destroy();
			}
		}
	}

	/**
	 * Starts the app as the given device model (null: the default): sets Build.MODEL, on a Sunmi model binds
	 * its printer service stand-in, and on the BlueCash-50 starts an acquirer host on 127.0.0.1 for its pinpad that answers with the code
	 * (00 approves). Returns what to close at the end, which prints the device's paper (Sunmi, BlueCash-50 register,
	 * myPOS, N910), or null.
	 */
	static java.io.Closeable device(String model, String acquirerCode) throws Exception {
		// Without a model, nothing is set up and there is nothing to close.
		if (model == null || model.isEmpty())
			return null;
		org.robolectric.shadows.ShadowBuild.setModel(model);
		if (model.toUpperCase().startsWith("N5"))
			org.robolectric.shadows.ShadowBuild.setManufacturer("myPOS");
		if (model.toUpperCase().contains("A920") || model.toUpperCase().startsWith("N5")) {
			// the myPOS terminal's system answers the app's request for its info (currency)
			RuntimeEnvironment.getApplication().registerReceiver(new android.content.BroadcastReceiver() {
				@Override
				public void onReceive(android.content.Context c, Intent i) {
					c.sendBroadcast(new Intent(com.mypos.smartsdk.MyPOSAPI.ACTION_POS_INFO).putExtra("currency_name", "EUR"));
				}
			}, new android.content.IntentFilter(com.mypos.smartsdk.MyPOSAPI.ACTION_GET_POS_INFO), android.content.Context.RECEIVER_EXPORTED);
			// the terminal's paper: the text of each print the app sent it, printed at the end
			return () -> {
				// Print commands arrive as a JSON array in the commands extra. Only entries with a
				// text field are shown.
				for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
					if ("com.mypos.action.PRINT".equals(i.getAction())) {
						System.out.println("myPOS print:");
						for (com.google.gson.JsonElement c : com.google.gson.JsonParser.parseString(i.getStringExtra("commands")).getAsJsonArray())
							if (c.getAsJsonObject().has("text"))
								System.out.println("  " + c.getAsJsonObject().get("text").getAsString());
					}
			};
		}
		if (model.toUpperCase().contains("N910"))
			// the Newland printer's paper: the script of each print the app started, printed at the end
			return () -> {
				// getNextStartedActivity removes each intent it returns, so the loop ends once the
				// recorded starts are used up.
				for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
					if ("android.intent.action.NEWLAND.PRINT".equals(i.getAction()))
						System.out.println("Newland print:\n  " + i.getStringExtra("PRINT_STR").trim().replace("\n", "\n  "));
			};
		if (model.toUpperCase().startsWith("SUNMI")) {
			// the device's printer service, bound the way the app binds it; its paper is printed at the end
			final woyou.aidlservice.jiuiv5.WoyouPrinter sunmi = new woyou.aidlservice.jiuiv5.WoyouPrinter("SN1");
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
					new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction("woyou.aidlservice.jiuiv5.IWoyouService"),
					new android.content.ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.WoyouService"), sunmi);
			return () -> System.out.println("Sunmi printer:\n  " + String.join("\n  ", sunmi.printed()));
		}
		if (!model.toUpperCase().contains("BLUECASH"))
			return null;
		// Building the host starts the acquirer for the pinpad. Closing it stops the host through
		// super.close first, then dumps the register paper.
		return new com.mirivo.datecspaysdk.PinpadTestSupport.Host(RuntimeEnvironment.getApplication(), acquirerCode) {
			@Override
			public void close() throws java.io.IOException {
				super.close();
				// the register's paper is printed at the end
				System.out.println("BlueCash-50 register:\n  " + String.join("\n  ",
						com.android.fiscal.FiscalManager.getInstance(RuntimeEnvironment.getApplication()).getDevice().getPaper()));
			}
		};
	}

	/**
	 * The card terminal's app answers the payment the app started for a result: myPOS
	 * (START_TRANSACTION) with the status code or "cancel", DigitalPay with the response code.
	 */
	static boolean terminal(android.app.Activity activity, String code) throws Exception {
		// Returns false when no activity was started for a result, so callers can assert that the
		// payment was started.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		if (started == null)
			return false;
		Intent answer = new Intent();
		int result = android.app.Activity.RESULT_OK;
		// cancel sends RESULT_CANCELED with no extras. A com.mypos. action gets the code as an
		// integer status, so the code must be numeric. Anything else gets the response JSON with
		// the code as a string.
		if (code.equals("cancel"))
			result = android.app.Activity.RESULT_CANCELED;
		else if (started.intent.getAction() != null && started.intent.getAction().startsWith("com.mypos."))
			answer.putExtra("status", Integer.parseInt(code));
		else
			answer.putExtra("FORMAT_RESPONSE", "Response Type: R200").putExtra("RESPONSE", "{\"response_code\":\"" + code + "\"}");
		// The result goes straight to BA.onActivityResult under the original request code, and
		// idle then runs what it posts.
		anywheresoftware.b4a.BA.onActivityResult(started.requestCode, result, answer);
		idle();
		return true;
	}

	/** Runs the looper for the given time of the app's clock, then idles. */
	static void advance(long ms) throws Exception {
		// Tasks due within ms of the app clock run, but no real time passes.
		ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
		idle();
	}

	/** Lets the given time pass on the app's clock and in real time together, in small slices, so that replies from threads, devices and servers come in. */
	static void pass(long ms) throws Exception {
		// Time passes in slices of at most 50 ms: pass(120) sleeps and advances 50, then 50, then
		// 20.
		for (long left = ms; left > 0; left -= 50) {
			Thread.sleep(Math.min(50, left));
			advance(Math.min(50, left));
		}
	}

	/** Prints the toasts shown since the last call, each under "toast:". */
	static void toasts() {
		java.util.List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		// toastsPrinted keeps its count between calls, so each toast is printed only once.
		for (; toastsPrinted < shown.size(); toastsPrinted++)
			System.out.println("  toast: " + org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(shown.get(toastsPrinted)), "text"));
	}

	private static int toastsPrinted;

	/** The shown views under root, in drawing order. */
	static ArrayList<View> shown(View root) {
		ArrayList<View> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, ArrayList<View> out) {
		// A view that is invisible or gone is skipped together with its whole subtree.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Parents are added before their children, in child order, so later entries are drawn over
		// earlier ones.
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The texts of the shown text views (edit fields included), top to bottom as drawn. */
	static ArrayList<String> texts(View root) {
		ArrayList<String> out = new ArrayList<>();
		for (View v : shown(root))
			if (v instanceof TextView && ((TextView) v).getText().length() > 0)
				out.add(((TextView) v).getText().toString());
		return out;
	}

	/**
	 * The last shown view (topmost) whose text is the given one: one on screen first, else one out of sight (e.g.
	 * below a scroll view's fold), one that a click reaches before one that none does.
	 */
	static TextView withText(View root, String text) {
		TextView found = null;
		// Matches ignore case and surrounding spaces. A later match replaces the kept one when
		// nothing is kept yet, when the later one is visible on screen, or when the kept one is
		// off screen and either the later one is clickable or the kept one is not. So an on-screen
		// match wins, and among off-screen matches a clickable one does.
		for (View v : shown(root))
			if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text.trim())
					&& (found == null || v.getGlobalVisibleRect(new android.graphics.Rect()) || !found.getGlobalVisibleRect(new android.graphics.Rect())
							&& (clickable(v) != null || clickable(found) == null)))
				found = (TextView) v;
		return found;
	}

	/** Runs a launcher's Robolectric run and ends the process with its outcome (Robolectric's looper threads do not end by themselves). */
	static void runAndExit(Class<?> run) {
		// JUnitCore runs the class as an ordinary test. Failures print their traces before the
		// process exits with 0 or 1.
		org.junit.runner.Result r = new org.junit.runner.JUnitCore().run(run);
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	/** Saves what the view shows as target/screenshots/screen.png. */
	static void screenshot(View root) throws java.io.IOException {
		// The root must be laid out first, because Bitmap.createBitmap rejects a zero width or
		// height.
		android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bmp));
		// mkdirs returns false when the folder exists, and that is ignored. An earlier screenshot
		// is overwritten.
		new java.io.File("target/screenshots").mkdirs();
		try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screenshots/screen.png")) {
			bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshots/screen.png");
	}

	/** A finger down and up at X,Y of the window (screen pixels, as in the screenshot). */
	static void tap(View root, float x, float y) {
		// Both events share the down time, with the up event 50 ms later. The coordinates are
		// relative to root.
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A touch on the middle of the shown view with the text (tiles answer touches, not clicks). */
	static void touch(View root, String text) {
		// The text must be on a shown view, since withText returns null otherwise.
		touch(root, withText(root, text));
	}

	/** A touch on the middle of the view. */
	static void touch(View root, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// Window coordinates plus half the size give the centre: a 200×80 view at 100,40 is tapped
		// at 200,80.
		tap(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
	}

	/** The root views of the shown windows (the activity, drop-downs, dialogs), topmost first. */
	static ArrayList<View> windows() {
		ArrayList<View> out = new ArrayList<>();
		// Inserting each root at the front reverses the list, so the last added window comes
		// first.
		for (View r : android.view.WindowManagerGlobal.getInstance().getWindowViews())
			if (r.isShown())
				out.add(0, r);
		return out;
	}

	/** The view with that text in the topmost shown window that has one. */
	static TextView withTextOnTop(String text) throws Exception {
		// The first window from the top that holds the text wins, even when a lower one shows it
		// too.
		for (View r : windows())
			if (withText(r, text) != null)
				return withText(r, text);
		// an item of an open drop-down list that is not drawn yet is scrolled into view first
		for (View r : windows())
			for (View v : shown(r))
				if (v instanceof android.widget.AbsListView) {
					android.widget.AbsListView list = (android.widget.AbsListView) v;
					for (int i = 0; i < list.getCount(); i++)
						if (String.valueOf(list.getItemAtPosition(i)).trim().equalsIgnoreCase(text.trim())) {
							// Selecting the item scrolls it into view, and idle lets the list lay
							// it out before the search runs again. That search can still find
							// nothing.
							list.setSelection(i);
							idle();
							return withText(r, text);
						}
				}
		return null;
	}

	/** The shown edit fields, in order. */
	static ArrayList<EditText> fields(View root) {
		ArrayList<EditText> out = new ArrayList<>();
		for (View v : shown(root))
			if (v instanceof EditText)
				out.add((EditText) v);
		return out;
	}

	/** Clicks the view, or the nearest parent that handles clicks, or a sibling under it that does (a caption over its button). */
	static boolean click(View v) {
		// a view out of sight in a scroll view is scrolled into sight first, as a user would
		v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
		// p is v, an ancestor, a list item or a covering sibling, as clickable picks it.
		View p = clickable(v);
		if (p == null)
			return false;
		if (p.hasOnClickListeners() || p instanceof android.widget.Spinner)
			return p.performClick();
		// Otherwise clickable chose p because its parent is a list, so the cast holds. The list's
		// item click then runs with p's position and id.
		android.widget.AbsListView list = (android.widget.AbsListView) p.getParent();
		int at = list.getPositionForView(p);
		return list.performItemClick(p, at, list.getItemIdAtPosition(at));
	}

	/** The view a click on v reaches (v, a parent or a list's item, a sibling under it), or null. */
	static View clickable(View v) {
		// Ancestors are tried first, nearest first: one with a click listener, a Spinner, or a
		// direct child of a list.
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
			if (p.hasOnClickListeners() || p instanceof android.widget.Spinner || p.getParent() instanceof android.widget.AbsListView)
				return p;
		// Failing that, a sibling with a listener whose bounds contain v's (both in the parent's
		// coordinates) is taken, such as a button under its caption.
		ViewGroup parent = (ViewGroup) v.getParent();
		for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
			View s = parent.getChildAt(i);
			if (s.hasOnClickListeners() && s.getLeft() <= v.getLeft() && s.getRight() >= v.getRight()
					&& s.getTop() <= v.getTop() && s.getBottom() >= v.getBottom())
				return s;
		}
		return null;
	}
}
