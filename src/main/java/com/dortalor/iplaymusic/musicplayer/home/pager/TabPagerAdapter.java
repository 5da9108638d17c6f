/*
 * Supplies fixed tab titles for a pager whose page views are added through the inherited view
 * list.
 */
package com.dortalor.iplaymusic.musicplayer.home.pager;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.R;

public class TabPagerAdapter extends ViewPagerAdapter {
    // Return title for tab header
    private String[] titles;

    public TabPagerAdapter(Context context) {
        super(context);
        titles = new String[]{context.getString(R.string.top_music), context.getString(R.string.local)};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles has only two entries, so any third page added to the list would make this lookup
        // throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
