package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home;

/**
 * One home slide: the YouTube video it plays, title, description and image URL.
 */
public class SlideShowResponse {
	private String video_id;
	private String title;
	private String desc;
	private String imgUrl;

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getVideo_id() {
		return video_id;
	}
}
