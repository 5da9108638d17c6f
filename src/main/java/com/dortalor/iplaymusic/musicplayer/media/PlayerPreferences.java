/*
 * Stores player settings, screen flags and cached lists in the private SharedPreferences file
 * named iPlayMusic, with static setters and getters for the key constants below. Plain values go
 * through putInt and putBoolean. Lists and the selected language are turned into JSON with Gson
 * and read back through the TypeToken subclasses in this package, which keep the element type so
 * Gson builds typed entities. Every setter uses apply(), so a getter called right afterwards
 * already sees the new value while the disk write finishes in the background. Getters supply a
 * default or a freshly built fallback when a key was never written, so no setup call is needed
 * first.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.dortalor.iplaymusic.musicplayer.entity.LanguageEntity;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PlayerPreferences {

	/**
	 * These strings are the names stored on disk; changing one leaves data saved under the old
	 * name unreadable by the getters.
	 */
	public static final String SHUFFLE = "shuffle";
	public static final String REPEAT = "repeat";
	public static final String REFERRER = "referrer";
	public static final String TIMER_SETUP = "timer_setup";
	public static final String BASSBOOST = "bassboost";
	public static final String VIRTUALIZER = "virtualizer";
	public static final String EQUALIZER = "equalizer";
	public static final String ENABLEEQUALIZER = "enable_equalizer";
	public static final String ENABLEBASSBOOST = "enable_bassboost";
	public static final String ENABLE_SLEEP_TIMER = "enable_sleeptimer";
	public static final String ENABLE_SWIPE = "enable_swipe";
	public static final String ENABLE_MENU_SWIPE = "enable_menu_swipe";
	public static final String ALLSONGS_FILTER_TYPE = "allsong_filter_type";
	public static final String ALLSONGS_BY_PLAYCOUNT = "allsong_by_playcount";
	public static final String ALLSONGS_BY_LASTPLAY = "allsong_by_lastPlay";
	public static final String SELECTED_EFFECT_TYPE = "selected_effect_type";
	public static final String IS_MAIN_ACTIVITY_RUNNING = "is_main_activity_running";
	public static final String IS_SETTING_ACTIVITY_RUNNING = "is_setting_activity_running";
	/**
	 * Each activity-running flag is written by its set method and reads as false until first
	 * written.
	 */
	public static final String IS_EQUALIZER_ACTIVITY_RUNNING = "is_equalizer_activity_running";
	public static final String IS_STORE_ACTIVITY_RUNNING = "is_store_activity_running";
	public static final String IS_SEARCH_ACTIVITY_RUNNING = "is_search_activity_running";
	public static final String MAIN_SLIDING_STATE = "main_sliding_state";
	public static final String MUSIC_FOLDER = "music_folder";
	public static final String MUSIC_SCANNED = "music_scanned";
	public static final String ENABLEVISUALIZER = "enable_visualizer";
	public static final String SELECTED_SHOW_TYPE = "selected_show_type";
	/**
	 * The constant name differs from its stored value; setSortedPlaylists and getSortedPlaylists
	 * both go through the constant, so they stay in step.
	 */
	public static final String PLAYLIST_LIB_SORTED = "playlist_sorted";
	public static final String USER_PLAYLIST_ONLINE = "user_playlist_online";
	public static final String ACTIVE_THEME_NAME = "active_theme_name";
	public static final String LANGUAGE_SELECTED = "selected_language";
	public static final String SUGGEST_LANGUAGE = "show_suggest_language";
	public static final String RATE_APP = "RateApp";
	public static final String RATE_APP_COUNT = "Number_Count_RateApp";
	public static final String NUMBER_COUNT_IAPPOPUP="Number_Count_iapPopup";
	public static final String KILL_SWIPE_BY_CONFLICT_LIB = "kill_swipe_by_conflict_lib";

	//Tutorial
	public static final String IS_ANIMATION_TUTORIAL = "is_animation_tutorial";

	public static final String IS_VIDEO_OFF_DIALOG = "video_off_dialog";
	public static final String MUSIC_TYPE_SELECTED = "music_type_selected";

	/**
	 * Serializes the whole list and replaces any earlier one. Because getSortedPlaylists falls
	 * back only when the key is missing, saving an empty list stores [] and later reads return an
	 * empty list instead of the MediaStore playlists.
	 */
	public static void setSortedPlaylists(Context context,
			ArrayList<PlaylistEntity> sortedPlaylists) {

		Gson gson = new Gson();
		String json = gson.toJson(sortedPlaylists);

		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PLAYLIST_LIB_SORTED, json);
		editor.apply();
	}

	/**
	 * The mode is an int code chosen by callers; getRepeatMode returns 0 until one is saved.
	 */
	public static void setRepeatMode(Context context, int mode) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(REPEAT, mode);
		editor.apply();
	}

	/**
	 * The entity is stored as JSON and decoded with SelectedLanguageType, so its fields must stay
	 * serializable by Gson for the round trip to work.
	 */
	public static void setSelectedLanguage(Context context,
			LanguageEntity country) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		String json = gson.toJson(country);
		editor.putString(LANGUAGE_SELECTED, json);
		editor.apply();
	}

	/**
	 * Overwrites any earlier referrer; getReferrer returns the string exactly as saved here.
	 */
	public static void setReferrer(Context context, String ref) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(REFERRER, ref);
		editor.apply();
	}

	/**
	 * Replaces the cached play-count list. Once this key exists, getAllSongsByPlayCount stops
	 * falling back to MediaStoreUtils.getRecentSongs.
	 */
	public static void setAllSongsByPlayCount(Context context,
			ArrayList<SongEntity> songs) {
		Gson gson = new Gson();
		String json = gson.toJson(songs);

		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ALLSONGS_BY_PLAYCOUNT, json);
		editor.apply();
	}

	/**
	 * Read back by isSleepTimerEnabled, which treats a missing key as false.
	 */
	public static void setSleepTimerEnabled(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ENABLE_SLEEP_TIMER, b);
		editor.apply();

	}

	/**
	 * Stored as a full int, but getBassBoost narrows it to short, so only values from -32768 to
	 * 32767 come back unchanged.
	 */
	public static void setBassBoost(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(BASSBOOST, value);
		editor.apply();
	}

	/**
	 * Until this is called, getActiveThemeName returns its built-in default name.
	 */
	public static void setActiveThemeName(Context context, String themeName) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ACTIVE_THEME_NAME, themeName);
		editor.apply();
	}

	/**
	 * Replaces the cached last-play list; from then on getAllSongsByLastPlay decodes this list and
	 * no longer uses the recent-songs fallback.
	 */
	public static void setAllSongsByLastPlay(Context context,
			ArrayList<SongEntity> songs) {
		Gson gson = new Gson();
		String json = gson.toJson(songs);

		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ALLSONGS_BY_LASTPLAY, json);
		editor.apply();
	}

	/**
	 * isShuffle reads this back and treats a missing key as false.
	 */
	public static void setShuffle(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SHUFFLE, b);
		editor.apply();
	}

	/**
	 * getEqualizer returns 0 until a value is saved here.
	 */
	public static void setEqualizer(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(EQUALIZER, value);
		editor.apply();
	}

	/**
	 * Returns false until setEqualizerEnabled(true) has been called.
	 */
	public static boolean isEqualizerEnabled(Context context) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(ENABLEEQUALIZER, false);
		return b;
	}

	/**
	 * The chained editor form has the same effect as the longer setters; getRateAppCount returns 1
	 * until this is called.
	 */
	public static void setRateAppCount(Context context, int value) {
		context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.edit().putInt(RATE_APP_COUNT, value).apply();
	}

	/**
	 * Feeds isAutoRestartEnabled: writing true makes it return false even while swipe stays
	 * enabled.
	 */
	public static void setKillSwipeByConflictLib(Context context, boolean value) {
		context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.edit().putBoolean(KILL_SWIPE_BY_CONFLICT_LIB, value).apply();
	}

	public static void setEqualizerEnabled(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ENABLEEQUALIZER, b);
		editor.apply();
	}

	public static boolean isShuffle(Context context) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(SHUFFLE, false);
		return b;
	}

	/**
	 * Like bass boost, the int is narrowed to short when getVirtualizer reads it back.
	 */
	public static void setVirtualizer(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(VIRTUALIZER, value);
		editor.apply();
	}

	/**
	 * Once written, getUserOnlinePlaylists returns exactly this list and no longer adds its
	 * default Favorites entry, so that entry survives only if the caller keeps it in the list.
	 */
	public static void setUserOnlinePlaylists(Context context,
			ArrayList<PlaylistOnlineEntity> list) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		Gson gson = new Gson();
		editor.putString(USER_PLAYLIST_ONLINE, gson.toJson(list));
		editor.apply();

	}

	/**
	 * isBassBoostEnabled reads this back and treats a missing key as false.
	 */
	public static void setBassBoostEnabled(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ENABLEBASSBOOST, b);
		editor.apply();
	}

	/**
	 * isVisualizerEnabled reads this back and treats a missing key as false.
	 */
	public static void setVisualizerEnabled(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ENABLEVISUALIZER, b);
		editor.apply();
	}

	/**
	 * getIapPopupCount returns 1, not 0, when this key was never written.
	 */
	public static void setIapPopupCount(Context context, int value) {
		context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.edit().putInt(NUMBER_COUNT_IAPPOPUP, value).apply();
	}

	/**
	 * Replaces the stored path list as a whole; nothing here merges it with paths from an earlier
	 * scan.
	 */
	public static void setScannedMusicPaths(Context context,
			ArrayList<String> list) {

		Gson gson = new Gson();
		String json = gson.toJson(list);

		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MUSIC_SCANNED, json);
		editor.apply();
	}

	/**
	 * After the first save getMusicFolders stops adding its default Root folder, so an empty list
	 * saved here reads back empty.
	 */
	public static void setMusicFolders(Context context,
			ArrayList<MusicFolderEntity> list) {

		Gson gson = new Gson();
		String json = gson.toJson(list);

		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(MUSIC_FOLDER, json);
		editor.apply();
	}

	/**
	 * isRateApp reads this back and treats a missing key as false.
	 */
	public static void setRateApp(Context context, boolean b) {
		context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.edit().putBoolean(RATE_APP, b).apply();
	}

	/**
	 * getTimerSetup returns -1 until a value is saved, so callers can treat -1 as not yet set as
	 * long as they never store -1 themselves.
	 */
	public static void setTimerSetup(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(TIMER_SETUP, value);
		editor.apply();
	}

	/**
	 * getSelectedShowType returns 0 until a value is saved here.
	 */
	public static void setSelectedShowType(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SELECTED_SHOW_TYPE, value);
		editor.apply();
	}

	/**
	 * Swipe reads as enabled until false is written here. Writing false also makes
	 * isAutoRestartEnabled and shouldAskOverlayPermission return false.
	 */
	public static void setSwipeEnabled(Context context, boolean b) {
		context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.edit().putBoolean(ENABLE_SWIPE, b).apply();
	}

	/**
	 * getAllSongsFilterType returns 0 until a type is saved here.
	 */
	public static void setAllSongsFilterType(Context context, int type) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(ALLSONGS_FILTER_TYPE, type);
		editor.apply();

	}

	/**
	 * isAnimationTutorialShown treats a missing key as false.
	 */
	public static void setAnimationTutorialShown(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_ANIMATION_TUTORIAL, b);
		editor.apply();

	}

	/**
	 * getSelectedEffectType defaults to 1 rather than 0, so a fresh install reads effect type 1.
	 */
	public static void setSelectedEffectType(Context context, int value) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(SELECTED_EFFECT_TYPE, value);
		editor.apply();
	}

	/**
	 * Only ever writes true, and no method in this class clears SUGGEST_LANGUAGE, so once marked
	 * it stays marked until the preferences are cleared.
	 */
	public static void markSuggestLanguageShown(Context context) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(SUGGEST_LANGUAGE, true);
		editor.apply();
	}

	/**
	 * The flag lives on disk and outlasts the process, so if false is never written back,
	 * isMainActivityRunning keeps returning true on later launches.
	 */
	public static void setMainActivityRunning(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_MAIN_ACTIVITY_RUNNING, b);
		editor.apply();
	}

	/**
	 * isVideoOffDialog treats a missing key as false.
	 */
	public static void setVideoOffDialog(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_VIDEO_OFF_DIALOG, b);
		editor.apply();
	}

	/**
	 * getMusicTypeSelected returns 0 until a type is saved here.
	 */
	public static void setMusicTypeSelected(Context context, int musicType) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MUSIC_TYPE_SELECTED, musicType);
		editor.apply();
	}

	public static void setSettingActivityRunning(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_SETTING_ACTIVITY_RUNNING, b);
		editor.apply();

	}

	/**
	 * getMainSlidingState returns 0 until a state is saved here.
	 */
	public static void setMainSlidingState(Context context, int state) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(MAIN_SLIDING_STATE, state);
		editor.apply();
	}

	public static void setEqualizerActivityRunning(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_EQUALIZER_ACTIVITY_RUNNING, b);
		editor.apply();

	}

	public static void setStoreActivityRunning(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_STORE_ACTIVITY_RUNNING, b);
		editor.apply();

	}

	// shares its key with setStoreActivityRunning
	public static void setStoreActivityActive(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_STORE_ACTIVITY_RUNNING, b);
		editor.apply();

	}

	/**
	 * Same on-disk rule as the other running flags: the value persists until this is called again
	 * with false.
	 */
	public static void setSearchActivityRunning(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IS_SEARCH_ACTIVITY_RUNNING, b);
		editor.apply();

	}

	/**
	 * isMenuSwipeEnabled treats a missing key as true, so menu swipe starts on.
	 */
	public static void setMenuSwipeEnabled(Context context, boolean b) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(ENABLE_MENU_SWIPE, b);
		editor.apply();

	}

	public static boolean isSleepTimerEnabled(Context context) {
		SharedPreferences settings = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(ENABLE_SLEEP_TIMER, false);
		return b;
	}

	/**
	 * Returns 0 until setRepeatMode saves a mode.
	 */
	public static int getRepeatMode(Context context) {
		int b = context.getSharedPreferences("iPlayMusic",
				Context.MODE_PRIVATE).getInt(REPEAT, 0);
		return b;
	}

	public static LanguageEntity getSelectedLanguage(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// A null default lets the method tell a missing key from any stored JSON string.
		String json = settings.getString(LANGUAGE_SELECTED, null);
		LanguageEntity country;

		if (json != null) {
			Type type = new SelectedLanguageType().getType();
			country = gson.fromJson(json, type);

		} else {
			// The English default is built on each call and never saved, so it stays the answer
			// until setSelectedLanguage stores a choice.
			country = new LanguageEntity("English", "en");
		}
		return country;
	}

	public static boolean isSuggestLanguageShown(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(SUGGEST_LANGUAGE, false);
		return b;
	}

	public static int getSelectedEffectType(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// The default here is 1, matching the rule noted at setSelectedEffectType.
		return settings.getInt(SELECTED_EFFECT_TYPE, 1);
	}

	public static ArrayList<PlaylistOnlineEntity> getUserOnlinePlaylists(
			Context context) {
		ArrayList<PlaylistOnlineEntity> playlists;
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// A null default marks the key as never written, which selects the Favorites fallback
		// below.
		String json = settings.getString(USER_PLAYLIST_ONLINE, null);

		if (json != null) {
			Type type = new UserOnlinePlaylistsType().getType();
			playlists = gson.fromJson(json, type);

		} else {
			// The fallback holds one playlist with id 0, named Favorites and with no songs. It is
			// not written back, so changes to it are lost unless the list is passed to
			// setUserOnlinePlaylists.
			playlists = new ArrayList<PlaylistOnlineEntity>();
			PlaylistOnlineEntity tmp = new PlaylistOnlineEntity(0, "Favorites",
					new ArrayList<>());
			playlists.add(tmp);
		}
		return playlists;
	}

	public static boolean isVideoOffDialog(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(IS_VIDEO_OFF_DIALOG, false);
		return b;
	}

	public static int getMusicTypeSelected(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return settings.getInt(MUSIC_TYPE_SELECTED, 0);
	}

	public static int getMainSlidingState(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		return settings.getInt(MAIN_SLIDING_STATE, 0);
	}

	public static boolean isMenuSwipeEnabled(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(ENABLE_MENU_SWIPE, true);
		return b;
	}

	public static ArrayList<String> getScannedMusicPaths(Context context) {
		ArrayList<String> scannedMusic;
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = settings.getString(MUSIC_SCANNED, null);

		// Without a saved scan this returns a new empty list, never null.
		if (json != null) {
			Type type = new ScannedMusicType().getType();
			scannedMusic = gson.fromJson(json, type);
		} else {
			scannedMusic = new ArrayList<String>();
		}
		return scannedMusic;
	}

	public static ArrayList<MusicFolderEntity> getMusicFolders(Context context) {
		ArrayList<MusicFolderEntity> folders;
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = settings.getString(MUSIC_FOLDER, null);

		// The Root fallback applies only when the key is missing, not when the saved list is
		// empty.
		if (json != null) {
			Type type = new MusicFoldersType().getType();
			folders = gson.fromJson(json, type);

		} else {
			// The default holds one folder named Root at the external storage directory path; it
			// is built on each call and not persisted.
			folders = new ArrayList<MusicFolderEntity>();
			MusicFolderEntity f = new MusicFolderEntity();
			f.setFolderName("Root");
			f.setFolderPath(Environment.getExternalStorageDirectory().getPath());
			folders.add(f);
		}
		return folders;
	}

	public static ArrayList<SongEntity> getAllSongsByPlayCount(Context context) {
		ArrayList<SongEntity> songs;
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = settings.getString(ALLSONGS_BY_PLAYCOUNT, null);
		if (json != null) {

			Type type = new SongsByPlayCountType().getType();
			songs = gson.fromJson(json, type);
		} else {
			// With nothing saved, both this method and getAllSongsByLastPlay return
			// MediaStoreUtils.getRecentSongs, so the two orders start out the same until either
			// list is saved.
			songs = MediaStoreUtils.getRecentSongs(context);
		}
		return songs;
	}

	public static ArrayList<SongEntity> getAllSongsByLastPlay(Context context) {
		ArrayList<SongEntity> songs;
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = settings.getString(ALLSONGS_BY_LASTPLAY, null);
		if (json != null) {

			Type type = new SongsByLastPlayType().getType();
			songs = gson.fromJson(json, type);
		} else {
			// The same recent-songs fallback as getAllSongsByPlayCount; only a save through
			// setAllSongsByLastPlay stops it.
			songs = MediaStoreUtils.getRecentSongs(context);
		}
		return songs;
	}

	/**
	 * Until a sorted list is saved, this falls back to MediaStoreUtils.getPlaylists.
	 */
	public static ArrayList<PlaylistEntity> getSortedPlaylists(Context context) {
		ArrayList<PlaylistEntity> playlists;
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		Gson gson = new Gson();
		// Only a missing key triggers the MediaStore fallback below; a saved empty list is decoded
		// as empty.
		String json = settings.getString(PLAYLIST_LIB_SORTED, null);
		if (json != null) {

			Type type = new SortedPlaylistsType().getType();
			playlists = gson.fromJson(json, type);
		} else {
			playlists = MediaStoreUtils.getPlaylists(context);
		}
		return playlists;
	}

	public static int getIapPopupCount(Context context) {
		// Starts at 1 when never written, matching getRateAppCount.
		return context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.getInt(NUMBER_COUNT_IAPPOPUP, 1);
	}

	public static boolean isKillSwipeByConflictLib(Context context) {
		return context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.getBoolean(KILL_SWIPE_BY_CONFLICT_LIB, false);
	}

	/**
	 * The swipe service comes back after being destroyed only while swipe is enabled and the
	 * conflict library has not turned it off, the same rule RestartServiceReceiver applies.
	 */
	public static boolean isAutoRestartEnabled(Context context) {
		// Example: on a fresh install swipe reads as true and the conflict flag as false, so this
		// returns true; after setKillSwipeByConflictLib(true) it returns false whatever the swipe
		// setting is.
		return isSwipeEnabled(context) && !isKillSwipeByConflictLib(context);
	}

	/**
	 * The overlay permission screen is worth opening only while the user keeps swipe enabled.
	 */
	public static boolean shouldAskOverlayPermission(Context context) {
		return isSwipeEnabled(context);
	}

	public static int getTimerSetup(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// A missing key yields -1, outside any value the setter is likely to store, so callers can
		// detect "never set".
		int b = settings.getInt(TIMER_SETUP, -1);
		return b;
	}

	public static short getBassBoost(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		int b = settings.getInt(BASSBOOST, 0);
		// The cast keeps only the low 16 bits: a stored 40000 comes back as -25536.
		return (short) b;
	}

	public static boolean isSwipeEnabled(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Defaults to true, which is why swipe-based features count as on before the user ever
		// changes the setting.
		boolean b = settings.getBoolean(ENABLE_SWIPE, true);
		return b;
	}

	public static int getEqualizer(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Returns 0 until setEqualizer saves a value.
		return settings.getInt(EQUALIZER, 0);
	}

	public static String getReferrer(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Returns the referrer saved by setReferrer, or the empty default when none was saved.
		return settings.getString(REFERRER, "");
	}

	public static boolean isBassBoostEnabled(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(ENABLEBASSBOOST, false);
		return b;
	}

	public static boolean isVisualizerEnabled(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(ENABLEVISUALIZER, false);
		return b;
	}

	public static boolean isAnimationTutorialShown(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Returns false until setAnimationTutorialShown(true) is called.
		boolean b = settings.getBoolean(IS_ANIMATION_TUTORIAL, false);
		return b;
	}

	public static boolean isMainActivityRunning(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Reports what was last written to disk, not whether the activity is actually alive now.
		boolean b = settings.getBoolean(IS_MAIN_ACTIVITY_RUNNING, false);
		return b;
	}

	public static boolean isSettingActivityRunning(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(IS_SETTING_ACTIVITY_RUNNING, false);
		return b;
	}

	public static boolean isEqualizerActivityRunning(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(IS_EQUALIZER_ACTIVITY_RUNNING, false);
		return b;
	}

	public static boolean isStoreActivityRunning(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Reads the key that both setStoreActivityRunning and setStoreActivityActive write.
		boolean b = settings.getBoolean(IS_STORE_ACTIVITY_RUNNING, false);
		return b;
	}

	public static boolean isStoreActivityActive(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Same key as isStoreActivityRunning, so the two getters always return the same value.
		boolean b = settings.getBoolean(IS_STORE_ACTIVITY_RUNNING, false);
		return b;
	}

	public static boolean isSearchActivityRunning(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		boolean b = settings.getBoolean(IS_SEARCH_ACTIVITY_RUNNING, false);
		return b;
	}

	public static boolean isRateApp(Context context) {
		return context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.getBoolean(RATE_APP, false);
	}

	public static int getRateAppCount(Context context) {
		// Starts at 1 when never written, the same default as getIapPopupCount.
		return context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE)
				.getInt(RATE_APP_COUNT, 1);
	}

	public static short getVirtualizer(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		int b = settings.getInt(VIRTUALIZER, 0);
		// Narrowed to short as in getBassBoost; values outside the short range wrap around.
		return (short) b;
	}

	public static String getActiveThemeName(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// The literal is the built-in theme name returned until setActiveThemeName stores another.
		return settings.getString(ACTIVE_THEME_NAME, "00_0001");
	}

	public static int getSelectedShowType(Context context) {

		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Returns 0 until setSelectedShowType saves a value.
		return settings.getInt(SELECTED_SHOW_TYPE, 0);

	}

	public static int getAllSongsFilterType(Context context) {
		final String PREFS_NAME = "iPlayMusic";
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Returns 0 until setAllSongsFilterType saves a type.
		return settings.getInt(ALLSONGS_FILTER_TYPE, 0);
	}

}
