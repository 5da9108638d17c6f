package com.dortalor.iplaymusic.musicplayer.pojo.buytheme;

/**
 * Answer to buytheme2: the download URL of the theme zip.
 */
public class BuyThemeResponse {
	private String link_download;

	public String getLink_download() {
		return link_download;
	}
}
