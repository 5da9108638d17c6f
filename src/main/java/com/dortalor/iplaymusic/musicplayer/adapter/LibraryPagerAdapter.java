/*
 * Supplies the four library pages to a ViewPager: all songs, albums, singers and playlists.
 * Fragments are created once in the constructor and kept in a list, and titles come from string
 * resources in the same order, so index i of both describes the same page.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.allsong.AlbumFragment;
import com.dortalor.iplaymusic.musicplayer.allsong.AllSongFragment;
import com.dortalor.iplaymusic.musicplayer.allsong.PlaylistFragment;
import com.dortalor.iplaymusic.musicplayer.allsong.SingerFragment;

import java.util.ArrayList;

public class LibraryPagerAdapter extends FragmentStatePagerAdapter
{
	private String[] titles;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	public LibraryPagerAdapter(Context context, FragmentManager fm)
	{
		super(fm);
		fragments.add(new AllSongFragment());
		fragments.add(new AlbumFragment());
		fragments.add(new SingerFragment());
		fragments.add(new PlaylistFragment());

		// Titles must stay in the same order as the fragments list, because getPageTitle indexes
		// this array with the pager position.
		titles = new String[]
				{
						context.getString(R.string.all_songs),
						context.getString(R.string.albums),
						context.getString(R.string.singers),
						context.getString(R.string.playlists)
				};
	}


	/**
	 * Returns the live list, letting callers reach the created fragment instances directly.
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


	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles[position];
	}
}
