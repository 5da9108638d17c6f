package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home;

/**
 * One top singer on the home screen: name and image URL.
 */
public class HomeTopSingerResponse {
	private String name;
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}
}
