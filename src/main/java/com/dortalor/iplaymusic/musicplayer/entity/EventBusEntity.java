/*
 * Message object that pairs a command string with at most one kind of payload. Every constructor
 * takes the command first and then sets either one model object, a list, a long id, a boolean, or
 * one or two of the time, progress and image values. There are no setters, so the content is fixed
 * at construction. Fields a constructor does not touch keep their Java defaults (null, 0 or
 * false). A receiver therefore has to look at getCommand first and then read only the getter that
 * matches that command.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

public class EventBusEntity {

    /**
     * No constructor sets more than one of these eight model references. The other references stay
     * null, so a getter for the wrong type returns null rather than failing.
     */
    private AlbumEntity mAlbumEntity;
    private ArtistEntity mArtistEntity;
    private PlaylistEntity mPlaylistEntity;
    private PlaylistOnlineEntity mPlaylistOnlineEntity;
    private SongEntity mSongEntity;
    private VideoEntity mVideoEntity;
    private PlaylistCategory mPlaylistCategory;
    private Themes mThemes;

    /**
     * The constructor stores the caller's list reference without copying it, so changes the sender
     * makes afterwards are visible to whoever reads the event.
     */
    private ArrayList<Integer> permissionsResult;
    /**
     * This is meant to be one of the ON_ constants below, but nothing checks it. Any string,
     * including null, is stored as given.
     */
    private String command;
    /**
     * The time is held as ready-made text, not as a number. The constructors that set it neither
     * parse it nor validate it.
     */
    private String currentTime;
    /**
     * Every constructor without an int argument leaves this at 0, so a value of 0 cannot tell
     * "progress zero" apart from "no progress supplied".
     */
    private int currentProgress;
    private String imageUrl;
    /**
     * The value is 0 unless the long constructor set it; see that constructor for which arguments
     * reach it.
     */
    private long songId;
    /**
     * This stays false unless the (String, boolean) constructor set it.
     */
    private boolean isEnableSwipeView;

    /**
     * These command values are the only type marker an event carries, so each string must stay
     * distinct from the others. A Java name and its string need not match. For example,
     * ON_CLICK_SLIDING_EDGE carries on_cancel_sliding_without_drag, and it is the string, not the
     * name, that is stored in command.
     */
    public static final String ON_PLAY_VIDEO = "com.dortalor.iplaymusic.musicplayer.on_play_video";
    public static final String ON_REQUEST_PERMISSION = "com.dortalor.iplaymusic.musicplayer.on_request_permission";
    public static final String ON_PAUSE_VIDEO = "com.dortalor.iplaymusic.musicplayer.on_pause_video";
    public static final String ON_PERMISSION_RESULTS = "com.dortalor.iplaymusic.musicplayer.on_permission_results";
    public static final String ON_OPEN_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_open_swipe";
    public static final String ON_CLOSE_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_click_close_swipe";
    public static final String ON_OPEN_VIDEO_FROM_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_open_video_from_swipe";
    public static final String ON_OPEN_SWIPE_FROM_NOTIFY = "com.dortalor.iplaymusic.musicplayer.on_open_swipe_from_notify";
    public static final String ON_UPDATE_PLAYLIST_RECENT = "com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent";
    public static final String ON_PAUSE_SONG = "com.dortalor.iplaymusic.musicplayer.on_pause_song";
    public static final String ON_PLAY_SONG = "com.dortalor.iplaymusic.musicplayer.on_play_song";
    public static final String ON_NOTIFY_SONG_LOADED = "com.dortalor.iplaymusic.musicplayer.on_notify_song_loaded";
    public static final String ON_UPDATE_SONG_TO_PLAYLIST_FROM_NOWPLAYING = "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist_from_nowplaying";
    public static final String ON_UPDATE_VIDEO_TO_PLAYLIST_FROM_NOWPLAYING = "com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying";
    public static final String ON_ADD_SONG_TO_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist";
    public static final String ON_SUBCRIPTION_PACKAGE = "com.dortalor.iplaymusic.musicplayer.on_subcription_package";
    public static final String ON_PURCHASE_THEME = "com.dortalor.iplaymusic.musicplayer.on_purchase_theme";
    /**
     * The success and failure purchase commands are separate values, so a sender reports an
     * outcome by choosing one of them rather than by setting a flag.
     */
    public static final String ON_PURCHASE_THEME_SUSCESS = "com.dortalor.iplaymusic.musicplayer.on_purchase_theme_suscess";
    public static final String ON_PURCHASE_THEME_FAILED = "com.dortalor.iplaymusic.musicplayer.on_purchase_theme_failed";
    public static final String ON_DOWNLOAD_THEME_COMPLETED = "com.dortalor.iplaymusic.musicplayer.on_download_theme_completed";
    public static final String ON_DOWNLOAD_THEME_FAILED = "com.dortalor.iplaymusic.musicplayer.on_download_theme_failed";
    public static final String ON_DOWNLOAD_THEME_DOWLOADING = "com.dortalor.iplaymusic.musicplayer.on_download_theme_downloading";
    public static final String ON_ACCEPT_ANIMATION_TUTORIAL = "com.dortalor.iplaymusic.musicplayer.on_accept_animation_tutorial";
    public static final String ON_ADD_LOADING_TUTORIAL = "com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial";
    public static final String ON_ENABLE_SLEEP_TIMER = "com.dortalor.iplaymusic.musicplayer.on_enable_sleep_timer";
    public static final String ON_START_INIT_DATA_IN_MAIN = "com.dortalor.iplaymusic.musicplayer.on_start_init_data_in_main";
    public static final String ON_THEME_DELETED = "com.dortalor.iplaymusic.musicplayer.on_theme_deleted";
    public static final String ON_OPEN_DETAIL_THEME_FROM_RECOMMENDED = "com.dortalor.iplaymusic.musicplayer.on_open_detail_theme_from_recommended";
    public static final String ON_SET_ACTIVE_THEME_FROM_QUICK_THEME = "com.dortalor.iplaymusic.musicplayer.on_set_active_theme_from_quick_theme";
    public static final String ON_OPEN_STORE_FROM_QUICK_THEME = "com.dortalor.iplaymusic.musicplayer.on_open_store_from_quick_theme";
    public static final String ON_OPEN_DETAIL_THEME = "com.dortalor.iplaymusic.musicplayer.on_open_detail_theme";
    public static final String ON_OPEN_DETAIL_SUB_PACKAGE = "com.dortalor.iplaymusic.musicplayer.on_open_detail_sub_package";
    public static final String ON_SET_ACTIVE_THEME = "com.dortalor.iplaymusic.musicplayer.on_set_active_theme";
    public static final String ON_UPDATE_STATE_UI = "com.dortalor.iplaymusic.musicplayer.on_update_state_ui";
    public static final String ON_PLAY_LIST_SHUFFLE = "com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle";
    public static final String ON_HOME_TUTORIAL_PRESSED = "com.dortalor.iplaymusic.musicplayer.on_home_tutorial_pressed";
    public static final String ON_HOME_PRESSED = "com.dortalor.iplaymusic.musicplayer.on_home_pressed";
    public static final String ON_CHANGED_SWIPE_SHOW_TYPE = "com.dortalor.iplaymusic.musicplayer.on_changed_swipe_show_type";
    public static final String ON_CHANGED_EFFECT_TYPE = "com.dortalor.iplaymusic.musicplayer.on_changed_effect_type";
    public static final String ON_OPEN_ALBUM = "com.dortalor.iplaymusic.musicplayer.on_open_album";
    public static final String ON_OPEN_ARTIST = "com.dortalor.iplaymusic.musicplayer.on_open_artist";
    public static final String ON_UPDATE_FILTER_ALLSONG_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_update_filter_allsong_swipe";
    public static final String ON_CHANGE_REPEAT_FROM_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_swipe";
    public static final String ON_CHANGE_REPEAT_FROM_APP = "com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_app";
    public static final String ON_CHANGE_SHUFFLE_FROM_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_swipe";
    public static final String ON_CHANGE_SHUFFLE_FROM_APP = "com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_app";
    /**
     * The string value here reads on_move_floating_to_top, so anything matching on the literal
     * text must use that value, not the constant's name.
     */
    public static final String ON_MOVE_YOUTUBE_VIDEO_TO_FLOATING = "com.dortalor.iplaymusic.musicplayer.on_move_floating_to_top";
    public static final String ON_MOVE_FLOATING_TO_BOTTOM_BAR = "com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar";
    public static final String ON_UPDATE_SONG_INFO = "com.dortalor.iplaymusic.musicplayer.on_update_song_info";
    public static final String ON_UPDATE_VIDEO_INFO = "com.dortalor.iplaymusic.musicplayer.on_update_video_info";
    public static final String ON_MUSIC_TAG_CHANGED = "com.dortalor.iplaymusic.musicplayer.on_music_tag_changed";
    public static final String ON_MORE_ITEM_ONLINE = "com.dortalor.iplaymusic.musicplayer.on_more_item_online";
    public static final String ON_DELETED_SONG_FROM_FAVORITES = "com.dortalor.iplaymusic.musicplayer.on_deleted_song_from_favorites";
    public static final String ON_ADDED_SONG_TO_FAVORITES = "com.dortalor.iplaymusic.musicplayer.on_added_song_to_favorites";
    public static final String ON_EDIT_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_edit_playlist";
    public static final String ON_RENAME_LOCAL_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_rename_playlist";
    public static final String ON_RENAME_ONLINE_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_rename_online_playlist";
    public static final String ON_DELETE_ONLINE_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_delete_online_playlist";
    public static final String ON_DELETE_LOCAL_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_delete_playlist";
    public static final String ON_ADDED_SONG_TO_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_added_song_to_playlist";
    public static final String ON_UPDATE_CURRENT_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_update_current_playlist";
    public static final String ON_UPDATE_CURRENT_VIDEOLIST = "com.dortalor.iplaymusic.musicplayer.on_update_current_video_list";
    public static final String ON_SWIPE_IN_ONLINE = "com.dortalor.iplaymusic.musicplayer.on_swipe_to_online";
    public static final String ON_SWIPE_OUT_ONLINE = "com.dortalor.iplaymusic.musicplayer.on_swipe_out_online";
    public static final String ON_DETECH_NEW_MUSIC = "com.dortalor.iplaymusic.musicplayer.on_detect_new_music";
    public static final String ON_CREATE_PLAYLIST_SUSCESS = "com.dortalor.iplaymusic.musicplayer.on_create_playlist_suscess";
    public static final String ON_CLICK_DETAIL_HOT_PLAYLIST_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_click_detail_hot_playlist";
    public static final String ON_SCROLL_HOT_PLAYLIST_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_hot_playlist_swipe";
    public static final String ON_CLICK_DETAIL_MY_PLAYLIST_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_click_detail_my_playlist_swipe";
    public static final String ON_SCROLL_MY_PLAYLIST_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_my_playlist_swipe";
    public static final String ON_CLICK_TOP_MUSIC_BUTTON = "com.dortalor.iplaymusic.musicplayer.on_click_top _music_bottom";
    public static final String ON_CLICK_SLIDING_EDGE = "com.dortalor.iplaymusic.musicplayer.on_cancel_sliding_without_drag";
    public static final String ON_SHOW_POPUP_SONG_MORE = "com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more";
    public static final String ON_HIDE_POPUP_SONG_MORE = "com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more";
    public static final String ON_PICK_MUSIC_FOLDER = "com.dortalor.iplaymusic.musicplayer.on_pick_music_folder";
    public static final String ON_CLICK_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_click_playlist";
    public static final String ON_BACK_FROM_DETAIL_PLAYLIST = "com.dortalor.iplaymusic.musicplayer.on_back_from_detail_playlist";
    public static final String ON_CHANGE_LANGUAGE_SUGGEST = "com.dortalor.iplaymusic.musicplayer.on_change_language_suggest";
    public static final String ON_SHOW_POPUP_REMOVE_ADS = "com.dortalor.iplaymusic.musicplayer.on_show_remove_ads_popup";
    public static final String ON_DELETE_SONG_FROM_DEVICE = "com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device";
    public static final String ON_OPEN_ALBUM_DETAIL_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_open_album_detail_swipe";
    public static final String ON_SCROLL_ALBUM_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_album_swipe";
    public static final String ON_OPEN_EDIT_TAG = "com.dortalor.iplaymusic.musicplayer.on_open_edit_tag";
    /**
     * The value is on_scroll_genres_swipe even though the name says all songs; renaming either
     * side changes which events match.
     */
    public static final String ON_SCROLL_ALLSONG_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_genres_swipe";
    public static final String ON_SCROLL_LIST_TO_CURRENT_PLAY_POSITION = "com.dortalor.iplaymusic.musicplayer.on_scroll_list_to _current_play_position";
    public static final String ON_OPEN_ARTIST_DETAIL_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_open_artist_detail_swipe";
    public static final String ON_SCROLL_ARTIST_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_artist_swipe";
    public static final String ON_DETAIL_USER_PLAYLIST_ONLINE = "com.dortalor.iplaymusic.musicplayer.on_detail_user_playlist_online";
    public static final String ON_DETAIL_PLAYLIST_ONLINE = "com.dortalor.iplaymusic.musicplayer.on_detail_playlist_online";
    public static final String ON_DETAIL_SINGER_ONLINE = "com.dortalor.iplaymusic.musicplayer.on_detail_singer_online";
    public static final String ON_OPEN_PLAYLIST_DETAIL_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_open_playlist_detail_swipe";
    public static final String ON_SCROLL_PLAYLIST_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_playlist_swipe";
    public static final String ON_SCROLL_HOME_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_home_swipe";
    public static final String ON_SCROLL_SINGER_ONLINE_SWIPE = "com.dortalor.iplaymusic.musicplayer.on_scroll_singer_online_swipe";
    /**
     * The start and stop seekbar commands are plain markers and carry no payload of their own
     * unless a payload constructor is used with them.
     */
    public static final String ON_START_CHANGE_SEEKBAR = "com.dortalor.iplaymusic.musicplayer.on_start_change_seekbar";
    public static final String ON_STOP_CHANGE_SEEKBAR = "com.dortalor.iplaymusic.musicplayer.on_stop_change_seekbar";
    public static final String ON_UPDATE_CURRENT_TIME = "com.dortalor.iplaymusic.musicplayer.on_update_current_time";
    public static final String ON_DRAW_OVERLAY_PERMISSION_DENIED = "com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_denied";
    public static final String ON_DRAW_OVERLAY_PERMISSION_GRANTED = "com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_granted";
    public static final String ON_REQUEST_DRAW_OVERLAY_PERMISSION = "com.dortalor.iplaymusic.musicplayer.on_request_draw_overlay_permission";
    public static final String ON_TRENDING_KEYWORD_CLICKED = "com.dortalor.iplaymusic.musicplayer.on_trending_keyword_clicked";

    /**
     * Command-only event: every getter other than getCommand returns null, 0 or false.
     */
    public EventBusEntity(String command) {
        this.command = command;
    }

    /**
     * This is the only constructor that sets isEnableSwipeView; an event built any other way
     * reports false.
     */
    public EventBusEntity(String command, boolean isEnableSwipeView) {
        this.command = command;
        this.isEnableSwipeView = isEnableSwipeView;
    }

    /**
     * Sets the time text only; currentProgress stays 0 and imageUrl stays null.
     */
    public EventBusEntity(String command, String currentTime) {
        this.command = command;
        this.currentTime = currentTime;
    }

    /**
     * Fills both the text and the numeric position, e.g. (cmd, "01:30", 90) makes getCurrentTime
     * return "01:30" and getCurrentProgress return 90.
     */
    public EventBusEntity(String command, String currentTime, int currentProgress) {
        this.command = command;
        this.currentTime = currentTime;
        this.currentProgress = currentProgress;
    }

    /**
     * Watch the overloads: a call with an int second argument, such as new EventBusEntity(cmd, 5),
     * lands here and sets currentProgress, not songId. The long constructor is chosen only for a
     * long argument such as 5L or a long variable.
     */
    public EventBusEntity(String command, int currentProgress) {
        this.command = command;
        this.currentProgress = currentProgress;
    }

    /**
     * Both trailing parameters are Strings: the second argument is the time and the third is the
     * image URL. Swapping them compiles and silently puts each value in the wrong field.
     */
    public EventBusEntity(String command, String currentTime, String imageUrl) {
        this.command = command;
        this.currentTime = currentTime;
        this.imageUrl = imageUrl;
    }

    /**
     * A null list is stored as null, and receivers calling getPermissionsResult must allow for
     * that.
     */
    public EventBusEntity(String command, ArrayList<Integer> permissionsResult) {
        this.command = command;
        this.permissionsResult = permissionsResult;
    }

    /**
     * The object-payload constructors differ only by parameter type, so a bare null as the second
     * argument matches several of them and does not compile. A null held in a typed variable
     * selects the constructor for that type.
     */
    public EventBusEntity(String command, Themes mThemes) {
        this.command = command;
        this.mThemes = mThemes;
    }

    public EventBusEntity(String command, PlaylistCategory mPlaylistCategory) {
        this.command = command;
        this.mPlaylistCategory = mPlaylistCategory;
    }

    public EventBusEntity(String command, VideoEntity mVideoEntity) {
        this.command = command;
        this.mVideoEntity = mVideoEntity;
    }

    public EventBusEntity(String command, SongEntity mSongEntity) {
        this.command = command;
        this.mSongEntity = mSongEntity;
    }

    /**
     * An int argument would widen to long only if no int overload existed. Because the (String,
     * int) overload does exist, ints go to currentProgress, and this constructor is reached only
     * with a long.
     */
    public EventBusEntity(String command, long songId) {
        this.command = command;
        this.songId = songId;
    }

    public EventBusEntity(String command, AlbumEntity mAlbumEntity) {
        this.command = command;
        this.mAlbumEntity = mAlbumEntity;
    }

    public EventBusEntity(String command, ArtistEntity mArtistEntity) {
        this.command = command;
        this.mArtistEntity = mArtistEntity;
    }

    public EventBusEntity(String command, PlaylistEntity mPlaylistEntity) {
        this.command = command;
        this.mPlaylistEntity = mPlaylistEntity;
    }

    public EventBusEntity(String command, PlaylistOnlineEntity mPlaylistOnlineEntity) {
        this.command = command;
        this.mPlaylistOnlineEntity = mPlaylistOnlineEntity;
    }

    /**
     * Each getter returns exactly what its constructor stored, and null for any model that
     * constructor did not set.
     */
    public AlbumEntity getAlbumEntity() {
        return mAlbumEntity;
    }

    public ArtistEntity getArtistEntity() {
        return mArtistEntity;
    }

    public String getCommand() {
        return command;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the same list object the sender passed in, so modifying it here also changes the
     * sender's copy.
     */
    public ArrayList<Integer> getPermissionsResult() {
        return permissionsResult;
    }

    public PlaylistCategory getPlaylistCategory() {
        return mPlaylistCategory;
    }

    public PlaylistOnlineEntity getPlaylistOnlineEntity() {
        return mPlaylistOnlineEntity;
    }

    public PlaylistEntity getPlaylistEntity() {
        return mPlaylistEntity;
    }

    public SongEntity getSongEntity() {
        return mSongEntity;
    }

    /**
     * Returns 0 when the event was not built with the long constructor.
     */
    public long getSongId() {
        return songId;
    }

    public VideoEntity getVideoEntity() {
        return mVideoEntity;
    }

    public Themes getThemes() {
        return mThemes;
    }

    /**
     * Returns 0 both when progress was passed as 0 and when no progress was given at all.
     */
    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Returns false unless the event was built with the (String, boolean) constructor.
     */
    public boolean isEnableSwipeView() {
        return isEnableSwipeView;
    }
}
