/*
 * Robolectric tests of two scroll view wrappers. Each test adds plain views, lays the wrapper's
 * ScrollView out at a fixed size with show, and then checks positions, sizes and scroll offsets.
 */
package wrappers;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class ScrollViewsTest {
	private Activity activity;
	private BA ba;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The BA takes the activity as its context, which the wrappers use when they build their
		// views.
		ba = new BA(activity, null, null, "wrappers", "wrappers.ScrollViewsTest");
	}

	/**
	 * Attaches the view to a fresh content root, then measures it with EXACTLY specs and lays it
	 * out directly, so sizes can be read without waiting for a frame.
	 */
	private void show(View v, int w, int h) {
		FrameLayout root = new FrameLayout(activity);
		activity.setContentView(root);
		root.addView(v, new FrameLayout.LayoutParams(w, h));
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, w, h);
	}

	@Test
	public void miScrollViewStacksViewsWithMarginsAndScrolls() {
		MiScrollView sv = new MiScrollView();
		sv.Initialize(ba);
		View a = new View(activity), b = new View(activity);
		sv.addView(a, 100, 300, 0, 10, 0, 0);
		sv.addView(b, 100, 300, 0, 10, 0, 0);
		// Two 300-high views give 600; the two 100 widths also add up, to 200, and the top margins
		// are not counted.
		assertEquals(600, sv.getCummulativeHeight());
		assertEquals(200, sv.getCummulativeWidth());
		ScrollView scroll = (ScrollView) sv.getScrollView();
		show(scroll, 200, 200);
		// 620 is 600 plus the two 10-pixel top margins; b starts at 10 + 300 + 10 = 320.
		assertEquals(620, sv.getMeasuredHeight());
		assertEquals(320, b.getTop());
		assertEquals(300, b.getHeight());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) b.getLayoutParams();
		assertEquals(10, lp.topMargin);

		sv.scrollTo(0, 150);
		// Runs the main looper's queued work before the scroll offset is read.
		ShadowLooper.idleMainLooper();
		assertEquals(150, scroll.getScrollY());
		sv.scrollToBottom();
		ShadowLooper.idleMainLooper();
		// The bottom offset is 620 of content minus the 200-high viewport, which is 420.
		assertEquals(420, scroll.getScrollY());

		sv.removeAllViews();
		assertEquals(0, sv.getCummulativeHeight());
		assertEquals(0, ((ViewGroup) scroll.getChildAt(0)).getChildCount());
	}

	@Test
	public void customScrollViewStacksViewsVertically() {
		CustomScrollView sv = new CustomScrollView();
		sv.init(ba);
		View a = new View(activity), b = new View(activity);
		// The assertions read the fourth argument as the width and the fifth as the height: b
		// starts at 80, which is a's height, and the content is 80 + 90 = 170 high. a's left edge
		// stays at 0.
		sv.addView(a, 50, 50, 120, 80);
		sv.addView(b, 50, 50, 120, 90);
		ScrollView scroll = (ScrollView) sv.getScrollView();
		show(scroll, 300, 100);
		assertEquals(0, a.getLeft());
		assertEquals(80, b.getTop());
		assertEquals(120, b.getWidth());
		assertEquals(170, scroll.getChildAt(0).getHeight());
	}
}
