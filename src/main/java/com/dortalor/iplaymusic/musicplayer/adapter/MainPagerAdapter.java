/*
 * Supplies a view pager with four fixed pages. The constructor builds one fragment per page and
 * looks up a matching title string, and the pager then reads the count, page and title by index.
 * The fragments list and the titles array share positions, so index 0 holds both the home fragment
 * and its title. Reordering one without the other mislabels the tabs.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.fragment.home.HomeFragment;
import com.dortalor.iplaymusic.musicplayer.fragment.home.HotPlaylistFragment;
import com.dortalor.iplaymusic.musicplayer.fragment.home.PlaylistOnlineFragment;
import com.dortalor.iplaymusic.musicplayer.fragment.home.SingerFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Each fragment is created once in the constructor and handed out by index, so getItem returns
     * the same instance every time it is asked for that position.
     */
    private ArrayList<Fragment> fragments;

    private String[] titles;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HotPlaylistFragment());
        fragments.add(new SingerFragment());
        fragments.add(new PlaylistOnlineFragment());
        titles = new String[]{
                context.getString(R.string.home),
                context.getString(R.string.hot_playlist),
                context.getString(R.string.singers),
                context.getString(R.string.my_playlist)
        };
    }


    /**
     * Returns the live list itself, so callers can reach a page's fragment directly by index.
     */
    public ArrayList<Fragment> getFragments() {
        return fragments;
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
        // Titles holds exactly four entries, so a position outside 0..3 throws.
        return titles[position];
    }
}
