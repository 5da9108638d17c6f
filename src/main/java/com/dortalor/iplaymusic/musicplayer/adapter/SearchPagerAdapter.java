/*
 * Supplies two search pages to a ViewPager, built once in the constructor: SingerDetailFragment
 * under the youtube string title and DeviceSearchFragment under the music_device title. Titles and
 * fragments share the same index, so reordering one array means reordering the other.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.fragment.search.DeviceSearchFragment;
import com.dortalor.iplaymusic.musicplayer.singer.search.SingerDetailFragment;

import java.util.ArrayList;

public class SearchPagerAdapter extends FragmentStatePagerAdapter
{
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public SearchPagerAdapter(Context context, FragmentManager fm)
    {
        super(fm);
        fragments.add(new SingerDetailFragment());
        fragments.add(new DeviceSearchFragment());

        titles = new String[]
                {
                        context.getString(R.string.youtube),
                        context.getString(R.string.music_device)
                };
    }

    /**
     * Returns the live list so callers can reach the created fragment instances.
     */
    public ArrayList<Fragment> getFragments()
    {
        return fragments;
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int positon)
    {
        return fragments.get(positon);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position)
    {
        // A position outside 0 to 1 throws ArrayIndexOutOfBoundsException rather than returning
        // null.
        return titles[position];
    }
}
