/*
 * Backs a ViewPager with a plain list of prebuilt views and uses each view itself as its page key.
 * The pager adds a view to its container when it asks for that page and removes it when the page
 * is destroyed. The view stays in the list, so it can be shown again later.
 */
package com.dortalor.iplaymusic.musicplayer.home.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> pageViews = new ArrayList<View>();
    private Context context;

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    public int addView(View view) {
        return insertView(view, pageViews.size());
    }

    /**
     * A position past the list size throws IndexOutOfBoundsException, and nothing here notifies
     * the pager that the list changed.
     */
    public int insertView(View view, int position) {
        pageViews.add(position, view);
        return position;
    }

    public View getView(int position) {
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pageViews, so a later instantiateItem adds the same instance back.
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop a page whose view is no longer in the list; otherwise
        // the view's current index is reported as its new position.
        int index = pageViews.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
