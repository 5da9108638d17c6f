package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home;

/**
 * One hot track: YouTube video id, title, artists and thumbnail URL. The key is artists, not
 * artist as in NewSongsResponse.
 */
public class TrackHotResponse {
	private String videoid;
	private String title;
	private String artists;
	private String imgUrl;

	public String getArtists() {
		return artists;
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
