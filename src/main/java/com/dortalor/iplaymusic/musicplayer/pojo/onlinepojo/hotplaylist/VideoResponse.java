package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist;

/**
 * One video of a playlist or chart: YouTube video id, title, description, artists and thumbnail
 * URL.
 */
public class VideoResponse {
	private String videoid;
	private String title;
	private String description;
	private String artists;
	private String imgUrl;

	public String getArtists() {
		return artists;
	}

	public String getDescription() {
		return description;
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
