// Stand-in for the B4A library class de.qualalor.viewpager.AHPageContainer (AHViewPager's page container): the pages of a pager, as a real androidx PagerAdapter over their views.
package de.qualalor.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class AHPageContainer extends AbsObjectWrapper<AHPageContainer.Pages> {
    /** The pages' views and titles, in order. */
    public static class Pages extends PagerAdapter {
        final ArrayList<View> views = new ArrayList<View>();
        final ArrayList<String> titles = new ArrayList<String>();

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            if (v.getParent() instanceof ViewGroup)
                ((ViewGroup) v.getParent()).removeView(v);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** A page that moved (AddPageAt) is placed again. */
        @Override
        public int getItemPosition(Object object) {
            int i = views.indexOf(object);
            return i < 0 ? POSITION_NONE : i;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    public void Initialize(BA ba) {
        setObject(new Pages());
    }

    public void AddPage(View page, String title) {
        AddPageAt(page, title, getObject().views.size());
    }

    public void AddPageAt(View page, String title, int index) {
        getObject().views.add(index, page);
        getObject().titles.add(index, title);
        getObject().notifyDataSetChanged();
    }
}
