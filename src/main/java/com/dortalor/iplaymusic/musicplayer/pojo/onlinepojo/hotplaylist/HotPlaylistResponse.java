package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist;

import java.util.ArrayList;

/**
 * One playlist category with its first playlists. count is the total number of categories, used
 * for paging; categoryid selects the category's full playlist list.
 */
public class HotPlaylistResponse {
	private String title;
	private int categoryid;
	private int count;
	private ArrayList<PlaylistCategory> data;

	public int getCategoryid() {
		return categoryid;
	}

	public int getCount() {
		return count;
	}

	public ArrayList<PlaylistCategory> getData() {
		return data;
	}

	public String getTitle() {
		return title;
	}
}
