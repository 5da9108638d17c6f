/*
 * Pairs a theme id with a url for one store banner; both start null and change only through the
 * setters.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.storeinfo;

public class ThemeBanner {
	private String theme_id;
	private String url;
	
	public String getTheme_id() {
		return theme_id;
	}

	public String getUrl() {
		return url;
	}

	public void setTheme_id(String theme_id) {
		this.theme_id = theme_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
