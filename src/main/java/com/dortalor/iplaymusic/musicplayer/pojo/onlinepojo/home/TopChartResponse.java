package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home;

/**
 * One chart. chartsid is numeric here; it becomes the text id of a PlaylistCategory.
 */
public class TopChartResponse {
	private int chartsid;
	private String title;
	private String desc;
	private String imgUrl;

	public int getChartsid() {
		return chartsid;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}
}
