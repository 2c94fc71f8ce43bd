/*
 * Wraps a ScrollView around a vertical LinearLayout for B4A code, adding children with size and
 * margins, scrolling via the UI queue and summing requested child sizes. Initialize must run
 * first; removeAllViews clears children and resets the sums.
 */
package wrappers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@BA.ShortName("MiScrollView")
public class MiScrollView
{

	private ScrollView scrollView;
	private LinearLayout scrollViewLayout;
	private static BA ba;
	/**
	 * Running sums of the width and height passed to addView, margins excluded: views of height
	 * 100 and 50 give 150.
	 */
	private long height;
	private long width;

	public void Initialize(BA ba)
	{
		MiScrollView.ba = ba;
		height = 0;
		width = 0;
		addBaseLayout(ba);
	}

	private void addBaseLayout(BA ba)
	{
		scrollViewLayout = new LinearLayout(ba.context);
		scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
		scrollView = new ScrollView(ba.context);
		scrollViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		scrollView.addView(scrollViewLayout);
	}

	public void setColor(int color)
	{
		scrollView.setBackgroundColor(color);
	}


	public void addView(View view, int width, int height, int mleft, int mtop, int mright, int mbottom)
	{
		scrollViewLayout.addView(view, new BALayout.LayoutParams(0, 0, width, height));
		// The cast expects the LinearLayout to hold LinearLayout.LayoutParams for the attached
		// child; margins are set on them and reapplied so the next layout uses them.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(mleft, mtop, mright, mbottom);
		view.setLayoutParams(params);

		this.height += height;
		this.width += width;
	}

	public View getScrollView()
	{
		return scrollView;
	}

	public void smoothScrollToPosition(final int x, final int y)
	{
		// Posting queues the scroll behind work already pending on the view, such as laying out
		// newly added children.
		scrollView.post(new Runnable()
		{
			@Override
			public void run() {
				scrollView.smoothScrollTo(x, y);
			}
		});
	}

	public void scrollTo(final int x, final int y)
	{
		scrollView.post(new Runnable()
		{
			@Override
			public void run() {
				scrollView.scrollTo(x, y);
			}
		});
	}

	public void scrollToBottom()
	{
		scrollView.post(new Runnable()
		{
			@Override
			public void run() {
				scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	public void removeAllViews()
	{
		scrollViewLayout.removeAllViews();
		height = 0;
		width = 0;
	}

	/**
	 * Gives the inner layout's size from its last measure pass, 0 before the first one.
	 */
	public int getMeasuredHeight()
	{
		return scrollViewLayout.getMeasuredHeight();
	}

	public int getMeasuredWidth()
	{
		return scrollViewLayout.getMeasuredWidth();
	}

	public long getCummulativeHeight()
	{
		return height;
	}

	public long getCummulativeWidth()
	{
		return width;
	}



}
