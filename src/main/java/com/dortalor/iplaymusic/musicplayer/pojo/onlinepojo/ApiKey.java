package com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo;

/**
 * Answer to getApiKey: the key the YouTube player is initialized with.
 */
public class ApiKey {
	private String apkKey;

	public String getApkKey() {
		return apkKey;
	}
}
