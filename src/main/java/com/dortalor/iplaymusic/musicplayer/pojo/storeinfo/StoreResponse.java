/*
 * Holds one store reply: a list of banners, a list of themes and a key string, each set and read
 * through plain accessors with no checks, so any of them may stay null.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.storeinfo;

import java.util.List;

public class StoreResponse {
	private List<ThemeBanner> banner;
	private String public_key;
	private List<Themes> themes;

	public List<ThemeBanner> getBanner() {
		return banner;
	}

	public String getPublic_key() {
		return public_key;
	}

	public List<Themes> getThemes() {
		return themes;
	}

	public void setBanner(List<ThemeBanner> banner) {
		this.banner = banner;
	}

	public void setPublic_key(String public_key) {
		this.public_key = public_key;
	}

	public void setThemes(List<Themes> themes) {
		this.themes = themes;
	}
}
