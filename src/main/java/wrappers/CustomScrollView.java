/*
 * Builds a white Android ScrollView holding a vertical LinearLayout and lets B4A code add child
 * views to that inner layout. init must run before addView or getScrollView, since both fields
 * stay null until then.
 */
package wrappers;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

@BA.ShortName("CustomScrollView")
public class CustomScrollView {

    private ScrollView scrollView;
	private LinearLayout scrollViewLayout;

    /**
     * Static, so all instances share one BA and each init call overwrites it for every instance.
     */
    public static BA ba;

    public void init(BA ba)
    {
        CustomScrollView.ba = ba;
        scrollViewLayout = new LinearLayout(ba.context);
        scrollViewLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView = new ScrollView(ba.context);

        scrollViewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        scrollView.addView(scrollViewLayout);
        scrollView.setBackgroundColor(Color.WHITE);
    }

    public void addView(View view, int left, int top, int width, int height)
    {
        scrollViewLayout.addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public View getScrollView()
    {
        return scrollView;
    }
}
