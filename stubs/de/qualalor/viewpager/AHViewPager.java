// Stand-in for the B4A library class de.qualalor.viewpager.AHViewPager (AHViewPager): a real androidx ViewPager showing the pages of an AHPageContainer; raises eventName_PageChanged(position).
package de.qualalor.viewpager;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AHViewPager extends ViewWrapper<ViewPager> {
    /** A ViewPager whose swiping can be turned off. */
    static class Pager extends ViewPager {
        boolean pagingEnabled = true;

        Pager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return pagingEnabled && super.onTouchEvent(ev);
        }
    }

    @Override
    protected ViewPager newView(Context context) {
        return new Pager(context);
    }

    @Override
    protected void innerInitialize(final BA ba, final String eventName) {
        super.innerInitialize(ba, eventName);
        if (eventName.length() == 0 || !ba.subExists(eventName + "_pagechanged"))
            return;
        getObject().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ba.raiseEvent(getObject(), eventName + "_pagechanged", position);
            }
        });
    }

    public void setPageContainer(AHPageContainer container) {
        getObject().setAdapter(container.getObject());
    }

    public int getCurrentPage() {
        return getObject().getCurrentItem();
    }

    /** Shows the page, scrolling to it when smooth. */
    public void GotoPage(int page, boolean smooth) {
        getObject().setCurrentItem(page, smooth);
    }

    public void setPagingEnabled(boolean enabled) {
        ((Pager) getObject()).pagingEnabled = enabled;
    }
}
