package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist;

/**
 * An online playlist or chart. A null playlistid marks a chart, whose videos are fetched by id;
 * otherwise the videos are fetched by playlistid.
 */
public class PlaylistCategory {
	private String id;
	private String playlistid;
	private String title;
	private String description;
	private String imgUrl;

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPlaylistid() {
		return playlistid;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPlaylistid(String playlistid) {
		this.playlistid = playlistid;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
