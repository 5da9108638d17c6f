package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home;

/**
 * One new song (tophit): YouTube video id, title, artist and thumbnail URL.
 */
public class NewSongsResponse {
	private String videoid;
	private String title;
	private String artist;
	private String imgUrl;

	public String getArtist() {
		return artist;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getVideoid() {
		return videoid;
	}
}
