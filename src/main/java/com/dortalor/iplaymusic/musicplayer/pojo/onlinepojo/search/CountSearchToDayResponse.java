package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search;

/**
 * Answer to getSearchNum: how many searches the device has made today.
 */
public class CountSearchToDayResponse {
	private int numSearch;

	public int getNumSearch() {
		return numSearch;
	}
}
