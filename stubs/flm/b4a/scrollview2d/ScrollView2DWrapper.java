// Stand-in for the B4A library class flm.b4a.scrollview2d.ScrollView2DWrapper (ScrollView2D): a real HorizontalScrollView around a vertical ScrollView, holding one absolute-layout panel whose size sets both scroll ranges.
package flm.b4a.scrollview2d;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ScrollView2DWrapper extends ViewWrapper<HorizontalScrollView> {
    @Override
    protected HorizontalScrollView newView(Context context) {
        HorizontalScrollView h = new HorizontalScrollView(context);
        ScrollView v = new ScrollView(context);
        v.addView(new InnerPanel(context), new FrameLayout.LayoutParams(0, 0));
        h.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return h;
    }

    /** Creates the scroll view with an inner panel of the given size. */
    public void Initialize(BA ba, int width, int height, String eventName) {
        Initialize(ba, eventName);
        PanelWrapper p = getPanel();
        p.setWidth(width);
        p.setHeight(height);
    }

    /** The inner panel that holds the scrolled views. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) ((ViewGroup) getObject().getChildAt(0)).getChildAt(0));
        return p;
    }

    public void SmoothScrollTo(int x, int y) {
        getObject().smoothScrollTo(x, 0);
        ((ScrollView) getObject().getChildAt(0)).smoothScrollTo(0, y);
    }

    /** A BALayout that is as large as its layout params say (the scroll views measure it without limit). */
    private static class InnerPanel extends BALayout {
        InnerPanel(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null)
                setMeasuredDimension(lp.width >= 0 ? lp.width : getMeasuredWidth(), lp.height >= 0 ? lp.height : getMeasuredHeight());
        }
    }
}
