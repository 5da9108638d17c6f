/*
 * Feeds a FragmentStatePagerAdapter with a fixed list that holds a single
 * NowPlayingControlFragment, so getCount returns 1.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortalor.iplaymusic.musicplayer.fragment.NowPlayingControlFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        // The fragment is built once here, and getItem returns that same instance every time it is
        // asked.
        fragments.add(new NowPlayingControlFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
