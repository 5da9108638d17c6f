/*
 * Carries one trending search term, read through its getter only.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search;

/**
 * One trending search keyword.
 */
public class TrendingKeyWordResponse {
	private String keyword;

	public String getKeyword() {
		return keyword;
	}
}
