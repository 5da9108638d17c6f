/*
 * Holds one store theme: its id, title, description, banner and download url, sale percent and
 * sell status, plus status, time and feature numbers and purchased and active flags. Every field
 * is set and read through plain accessors with no checks, so strings may stay null and numbers and
 * flags start at zero and false.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.storeinfo;

public class Themes {
	private int status;
	private boolean active;
	private String url_download;
	private String theme_id;
	private String sell_status;
	/**
	 * Stored exactly as given; no range such as 0 to 100 is enforced here.
	 */
	private int sale_percent;
	private String title;
	private String des;
	private String banner;
	private int time;
	private boolean purchased;
	/**
	 * Read and written through getFeatured and setFeatured, whose names differ from this field's
	 * name.
	 */
	private int feature;
	/**
	 * Possible sell_status values; nothing in this class compares sell_status against them.
	 */
	public static final String THEME_NEW = "new";
	public static final String THEME_HOT = "hot";
	public static final String THEME_SALE = "sale";
	
	public String getBanner() {
		return banner;
	}
	
	public String getDes() {
		return des;
	}

	public int getFeatured() {
		return feature;
	}

	public int getSale_percent() {
		return sale_percent;
	}

	public String getSell_status() {
		return sell_status;
	}

	public int getStatus() {
		return status;
	}

	public String getTheme_id() {
		return theme_id;
	}

	public int getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl_download() {
		return url_download;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public boolean isPurchased() {
		return purchased;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setFeatured(int featured) {
		this.feature = featured;
	}

	public void setPurchased(boolean purchased) {
		this.purchased = purchased;
	}

	public void setSale_percent(int sale_percent) {
		this.sale_percent = sale_percent;
	}

	public void setSell_status(String sell_status) {
		this.sell_status = sell_status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTheme_id(String theme_id) {
		this.theme_id = theme_id;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl_download(String url_download) {
		this.url_download = url_download;
	}
}
