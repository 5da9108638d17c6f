package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer;

/**
 * One singer of the singer list: name and image URL. The list is indexed by the name's first
 * letter, so the name must not be empty.
 */
public class SingerResponse {
	private String name;
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}
}
