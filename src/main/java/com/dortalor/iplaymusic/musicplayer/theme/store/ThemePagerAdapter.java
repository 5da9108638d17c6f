/*
 * Supplies three store tabs to a ViewPager, using fragments whose titles come from the featured,
 * all and your_theme strings, in that order. The fragments are created once in the constructor and
 * kept in a list, so getItem returns the same instance for a position each time instead of
 * building a new one.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.store.theme.StoreThemeFragment;
import com.dortalor.iplaymusic.musicplayer.store.theme.StoreThemeGridFragment;
import com.dortalor.iplaymusic.musicplayer.store.theme.StoreThemeListFragment;

import java.util.ArrayList;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    /**
     * Parallel to titles: index i of each describes the same tab, so adding a tab means adding to
     * both.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public ThemePagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragments.add(new StoreThemeListFragment());
        fragments.add(new StoreThemeGridFragment());
        fragments.add(new StoreThemeFragment());
        titles = new String[]{context.getString(R.string.featured), context.getString(R.string.all), context.getString(R.string.your_theme)};
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position of 3 or more would overflow the array; getCount keeps the pager inside the
        // three tabs.
        return titles[position];
    }
}
