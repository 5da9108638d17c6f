/*
 * Runs as a background Android service that puts six edge trigger views on screen and forwards
 * their swipe and selection callbacks to an inflated SwipeLayout. The views are sized from
 * dimension resources scaled by a stored preference. Taps on the layout's angle-view items arrive
 * in onViewClicked, keyed by an Integer view tag. They drive repeat, shuffle, next, previous and
 * play/pause on the local or online playback service singletons, post EventBus scroll commands, or
 * close the layout and run a launcher after a delay. EventBus commands and orientation changes
 * re-apply the chosen show type, which switches between edge views and BubblesService. onCreate
 * builds every view and the layout that the callbacks dereference, onStartCommand publishes the
 * static instance, and onDestroy tears everything down and may schedule a restart.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.animation.SpinAnimator;
import com.dortalor.iplaymusic.musicplayer.receiver.HomeKeyWatcher;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ConnectivityToggles;
import com.dortalor.iplaymusic.musicplayer.media.DeviceInfo;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.OverlayPermissionChecker;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.view.swipe.OnViewClickListener;
import com.dortalor.iplaymusic.musicplayer.view.swipe.SwipeLayout;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.prefs.SwipePrefs;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.EdgeView;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.SwipeListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * The same instance serves as the edge listener on all six EdgeViews and as the click listener on
 * the angle view; both are wired up in onCreate.
 */
public class SwipeService extends Service implements OnViewClickListener, SwipeListener {

    /**
     * Created in onCreate. The top, middle and bottom views are laid out with side 1 and the left,
     * center and right views with side 2 in layoutEdgeViews.
     */
    private EdgeView topEdgeView;
    private EdgeView middleEdgeView;
    private EdgeView bottomEdgeView;
    private EdgeView leftEdgeView;
    private EdgeView centerEdgeView;
    private EdgeView rightEdgeView;
    /**
     * Pixel lengths read from dimension resources in onCreate; they are base lengths that
     * layoutEdgeViews scales before use.
     */
    private int largeSize;
    private int mediumSize;
    private int smallSize;
    SwipeLayout swipeLayout;
    /**
     * Registered in onCreate for Wi-Fi, ringer-mode and Bluetooth state actions, and unregistered
     * in onDestroy.
     */
    private NetworkStateReceiver connectivityReceiver = new NetworkStateReceiver(this);
    private HomeKeyWatcher phoneStateReceiver;
    private AudioManager audioManager;
    /**
     * Assigned only in onStartCommand and cleared in onDestroy, so getInstance returns null before
     * the first start command and after destruction.
     */
    private static SwipeService instance;

    public static SwipeService getInstance() {
        return instance;
    }

    /**
     * Area 0 shows all six views, 1 only the side-1 group and 2 only the side-2 group. Any other
     * value shows nothing and hides nothing, so views already shown stay shown.
     */
    private void setEdgeViewsVisible(int swipeArea) {
        if (swipeArea == 0) {
            topEdgeView.show();
            middleEdgeView.show();
            bottomEdgeView.show();
            leftEdgeView.show();
            centerEdgeView.show();
            rightEdgeView.show();
            return;
        }
        if (swipeArea == 1) {
            topEdgeView.show();
            middleEdgeView.show();
            bottomEdgeView.show();
            return;
        }
        if (swipeArea == 2) {
            leftEdgeView.show();
            centerEdgeView.show();
            rightEdgeView.show();
        }
    }

    // The first argument selects the screen side (1 or 2)
    private void layoutEdgeViews(float smallSizeScale) {
        // Each length is multiplied by (1 + scale) and truncated to int. For example, with
        // smallSize 16 px and scale 0.5, 16 + 8 gives 24. The bottom and right views then use 24 *
        // 2 = 48 and 24 * 4 = 96, and the doubling and quadrupling happen after truncation.
        this.topEdgeView.setEdgeBounds(1, 0, 0, (int) (this.smallSize + (this.smallSize * smallSizeScale)), (int) (this.largeSize + (this.largeSize * smallSizeScale)));
        this.topEdgeView.updateLayout();
        this.middleEdgeView.setEdgeBounds(1, 0, 0, (int) (this.mediumSize + (this.mediumSize * smallSizeScale)), (int) (this.smallSize + (this.smallSize * smallSizeScale)));
        this.middleEdgeView.updateLayout();
        this.bottomEdgeView.setEdgeBounds(1, 0, 0, (int) (this.smallSize + (this.smallSize * smallSizeScale)) * 2, (int) (this.smallSize + (this.smallSize * smallSizeScale)) * 4);
        this.bottomEdgeView.updateLayout();
        this.leftEdgeView.setEdgeBounds(2, 0, 0, (int) (this.smallSize + (this.smallSize * smallSizeScale)), (int) (this.largeSize + (this.largeSize * smallSizeScale)));
        this.leftEdgeView.updateLayout();
        this.centerEdgeView.setEdgeBounds(2, 0, 0, (int) (this.mediumSize + (this.mediumSize * smallSizeScale)), (int) (this.smallSize + (this.smallSize * smallSizeScale)));
        this.centerEdgeView.updateLayout();
        this.rightEdgeView.setEdgeBounds(2, 0, 0, (int) (this.smallSize + (this.smallSize * smallSizeScale)) * 2, (int) (this.smallSize + (this.smallSize * smallSizeScale)) * 4);
        this.rightEdgeView.updateLayout();
    }

    /**
     * Sets the color on all six views, including hidden ones, so a later show uses the current
     * color.
     */
    private void setEdgeViewsColor(int color) {
        this.topEdgeView.setColor(color);
        this.middleEdgeView.setColor(color);
        this.bottomEdgeView.setColor(color);
        this.leftEdgeView.setColor(color);
        this.centerEdgeView.setColor(color);
        this.rightEdgeView.setColor(color);
    }

    /**
     * Leaves only leftEdgeView and centerEdgeView shown and hides the other four, whatever
     * swipe_area selected.
     */
    private void restoreLeftEdgeViews() {
        this.topEdgeView.hide();
        this.middleEdgeView.hide();
        this.bottomEdgeView.hide();
        this.leftEdgeView.show();
        this.centerEdgeView.show();
        this.rightEdgeView.hide();
    }

    private void hideAllEdgeViews() {
        this.topEdgeView.hide();
        this.middleEdgeView.hide();
        this.bottomEdgeView.hide();
        this.leftEdgeView.hide();
        this.centerEdgeView.hide();
        this.rightEdgeView.hide();
    }

    /**
     * Show type 0 gives transparent edges and type 1 the tinted color resource, both on the left
     * and center views only. Any other type hides every edge view and starts BubblesService if it
     * is not already running. getEventBus and onConfigurationChanged repeat this branching, so
     * changes to one belong in all three.
     */
    private void applyThemeColor() {
        int showMode = PlayerPreferences.getSelectedShowType(this);
        if (showMode == 0) {
            restoreLeftEdgeViews();
            setEdgeViewsColor(getResources().getColor(android.R.color.transparent));
            return;
        }
        if (showMode == 1) {
            restoreLeftEdgeViews();
            setEdgeViewsColor(getResources().getColor(R.color.blue_786977EC));
            return;
        }
        hideAllEdgeViews();
        if (!RunningServiceChecker.isServiceRunning(this, BubblesService.class)) {
            startService(new Intent(this, BubblesService.class));
        }
    }

    /**
     * The scale reaches the angle layout and the background alpha only while swiping is enabled
     * and the layout is in switch mode; otherwise the callback has no effect.
     */
    @Override
    public void onProgressChanged(float scale) {
        if (swipeLayout.isSwipeEnabled() && swipeLayout.isSwitchMode()) {
            swipeLayout.getAngleLayout().setAngleLayoutScale(scale);
            swipeLayout.setSwipeBackgroundViewAlpha(scale);
        }
    }

    /**
     * Only Integer tags are handled, and other tags are ignored. Tags are paired (0/18, 1/19,
     * 2/20, 3/21, 4/22), and both tags of a pair take the same branch.
     */
    @Override
    public void onViewClicked(View v) {
        PlayMusicLocalService localService = PlayMusicLocalService.getInstance();
        PlayMusicOnlineService onlineService = PlayMusicOnlineService.getInstance();
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            switch ((int) tag) {
                case 0:
                case 18:
                    // Cycles the stored repeat mode 0 → 1 → 2 → 0, logging "repeat one" for 1,
                    // "repeat all" for 2 and "disable" for 0. Any other stored value returns
                    // without a change or an analytics event.
                    if (PlayerPreferences.getRepeatMode(this) == 0) {
                        PlayerPreferences.setRepeatMode(this, 1);
                        AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Repeat Button", "enable repeat one");
                        break;
                    } else if (PlayerPreferences.getRepeatMode(this) == 1) {
                        PlayerPreferences.setRepeatMode(this, 2);
                        AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Repeat Button", "enable repeat all");
                        break;
                    } else if (PlayerPreferences.getRepeatMode(this) == 2) {
                        PlayerPreferences.setRepeatMode(this, 0);
                        AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Repeat Button", "disable repeat");
                        break;
                    } else {
                        return;
                    }
                case 1:
                case 19:
                    // 0 means local playback, anything else online playback
                    if (AppState.counter == 0) {
                        // For local playback the next action calls fadeOut, and only when a
                        // current index exists. An index of -1 does nothing, yet the "Click Next
                        // Button" event below is still sent on every path of this case.
                        if (localService.getCurrentIndex() != -1) {
                            localService.fadeOut();
                        }
                    } else if (ConnectivityToggles.isKeyguardLocked(this)) {
                        ToastUtils.showShortToast(this, getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
                    } else if (onlineService.getCurrentIndex() != -1) {
                        onlineService.playNext();
                    }
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Next Button");
                    break;
                case 2:
                case 20:
                    // With a current local song, a pause or play event is logged from the player
                    // state before togglePlayPause. Only the play path increments the swipe play
                    // counter.
                    if (AppState.counter == 0) {
                        if (localService.getCurrentIndex() != -1) {
                            if (localService.getPlayer().isPlaying()) {
                                AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Play Button", "pause song");
                            } else {
                                AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Play Button", "play song");
                                String total = SwipePreferences.getString(this, "total_play_song_in_swipe");
                                // The counter is stored as a string, and an empty value means
                                // nothing has been counted yet. It starts at "1"; otherwise it is
                                // parsed and incremented, so "4" becomes "5". The new value is
                                // then sent to AnalyticsTracker.
                                if (total.equals("")) {
                                    SwipePreferences.putString(this, "total_play_song_in_swipe", "1");
                                } else {
                                    SwipePreferences.putString(this, "total_play_song_in_swipe", "" + (Integer.parseInt(total) + 1));
                                }
                                AnalyticsTracker.getInstance(this).logEvent("total_play_song_in_swipe", SwipePreferences.getString(this, "total_play_song_in_swipe"));
                            }
                            localService.togglePlayPause();
                            break;
                        }
                        // No current index here. If local playback still reports playing, nothing
                        // is done; otherwise a fresh queue is built and started.
                        if (localService.isPlaying()) {
                            return;
                        }
                        AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Play Button", "play song");
                        String total =  SwipePreferences.getString(this, "total_play_song_in_swipe");
                        if (total.equals("")) {
                            SwipePreferences.putString(this, "total_play_song_in_swipe", "1");
                        } else {
                            SwipePreferences.putString(this, "total_play_song_in_swipe", "" + (Integer.parseInt(total) + 1));
                        }
                        AnalyticsTracker.getInstance(this).logEvent("total_play_song_in_swipe", SwipePreferences.getString(this, "total_play_song_in_swipe"));
                        // The local list is cleared and refilled by the stored filter type 0–3.
                        // Any other type leaves it empty, which ends in the "no song" toast below.
                        localService.getSongs().clear();
                        switch (PlayerPreferences.getAllSongsFilterType(this)) {
                            case 0:
                                localService.getSongs().addAll(PlayerPreferences.getAllSongsByPlayCount(this));
                                break;
                             case 1:
                                 localService.getSongs().addAll(PlayerPreferences.getAllSongsByLastPlay(this));
                                 break;
                             case 2:
                                 localService.getSongs().addAll(MediaStoreUtils.getRecentSongs(this));
                                 break;
                             case 3:
                                 localService.getSongs().addAll(MediaStoreUtils.getSongs(this));
                                 break;
                        }
                        // Playback starts at index 0 before reshuffle is called. The
                        // on_update_current_playlist post then lets subscribers refresh their view
                        // of the queue.
                        if (localService.getSongs().size() != 0) {
                            localService.setCurrentIndex(0);
                            localService.playSong(localService.getSongs().get(localService.getCurrentIndex()).getSongpath());
                            if (PlayerPreferences.isShuffle(this)) {
                                localService.reshuffle();
                            }
                            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                            break;
                        } else {
                            ToastUtils.showShortToast(this, getString(R.string.no_song_for_play));
                            return;
                        }
                    }
                    // Reached only for online playback, because every local path above ends in
                    // break or return. A stopped online service is loaded and played, and its
                    // shuffle index list is rebuilt when shuffle is on; otherwise play and pause
                    // are toggled.
                    if (ConnectivityToggles.isKeyguardLocked(this)) {
                        ToastUtils.showShortToast(this, getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
                    } else if (onlineService.getCurrentIndex() != -1) {
                        if (onlineService.isStopped()) {
                            onlineService.loadAndPlay();
                            if (PlayerPreferences.isShuffle(this)) {
                                onlineService.createShuffleIndexList();
                            }
                        } else {
                            onlineService.togglePlayPause();
                        }
                    }
                    break;
                case 3:
                case 21:
                    // Mirrors the next case: local playback calls fadeIn when an index exists, and
                    // online playback calls playPrevious unless the keyguard is locked.
                    if (AppState.counter == 0) {
                        if (localService.getCurrentIndex() != -1) {
                            localService.fadeIn();
                        }
                    } else if (ConnectivityToggles.isKeyguardLocked(this)) {
                        ToastUtils.showShortToast(this, getString(R.string.unfortunately_youtube_s_terms_of_use_do_not_allow_us_to_play_videos_when_the_screen_is_locked));
                    } else if (onlineService.getCurrentIndex() != -1) {
                        onlineService.playPrevious();
                    }
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Prev Button");
                    break;
                case 4:
                case 22:
                    // Turning shuffle on reshuffles the local list at once. Turning it off only
                    // clears the preference and leaves the current order untouched.
                    if (PlayerPreferences.isShuffle(this)) {
                        PlayerPreferences.setShuffle(this, false);
                        AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Shuffle Button", "disable shuffle");
                    } else {
                        PlayerPreferences.setShuffle(this, true);
                        localService.reshuffle();
                        AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Shuffle Button", "enalbe shuffle");
                    }
                    break;
                // Cases 5–8 and 23–26 only post scroll commands for EventBus subscribers; cases
                // 23–26 send no analytics event.
                case 5:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_genres_swipe"));
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click All Song Button");
                    break;
                case 6:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_album_swipe"));
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Album Button");
                    break;
                case 7:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_artist_swipe"));
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Artist Button");
                    break;
                case 8:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_playlist_swipe"));
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Playlist Button");
                    break;
                // Cases 9, 10 and 12–15 close the angle layout first and run their launcher 500 ms
                // later on a Handler bound to the calling thread's looper.
                case 9:
                     AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Share Button");
                    swipeLayout.getAngleLayout().close();
                    new Handler().postDelayed(new SwipeServiceStarter(this), 500L);
                    break;
                case 10:
                     AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Open Settings Button");
                    swipeLayout.getAngleLayout().close();
                    new Handler().postDelayed(new SettingActivityLauncher(this), 500L);
                    break;
                case 11:
                     AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Volume Button");
                    // Converts the music stream volume to a percentage and truncates it, so 7 of
                    // 15 gives 46.67 and is shown as 46.
                    int volume = (int) ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0f /
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 1.0f) * 100.0f);
                    swipeLayout.showVolumeProgress(volume);
                    break;
                case 12:
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Mobile Data Button");
                    swipeLayout.getAngleLayout().close();
                    new Handler().postDelayed(new MobileDataLauncher(this), 500L);
                    break;
                case 13:
                    AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Air Plane Button");
                    swipeLayout.getAngleLayout().close();
                    new Handler().postDelayed(new AirplaneModeLauncher(this), 500L);
                    break;
                case 14:
                     AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Open Store Button");
                    swipeLayout.getAngleLayout().close();
                    new Handler().postDelayed(new StoreActivityLauncher(this), 500L);
                    break;
                case 15:
                     AnalyticsTracker2.getInstance(this).sendEvent(this, "Swipe Screen", "Swipe Screen", "Click Open App Button");
                    swipeLayout.getAngleLayout().close();
                    new Handler().postDelayed(new MainActivityLauncher(this), 500L);
                    break;
                case 23:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_home_swipe"));
                    break;
                case 24:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_hot_playlist_swipe"));
                    break;
                case 25:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_singer_online_swipe"));
                    break;
                case 26:
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_scroll_my_playlist_swipe"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onViewSelected(View v, boolean collapse) {
        if (swipeLayout.isSwitchMode()) {
            int state = ((EdgeView) v).getState();
            if (state == 1) {
                swipeLayout.startSwipe();
            } else if (state == 2) {
                swipeLayout.stopSwipe();
            }
            if (collapse) {
                swipeLayout.getAngleLayout().openCollapsed();
            } else {
                swipeLayout.getAngleLayout().openExpanded();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    public SwipeLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public void onSwipeStart() {
        swipeLayout.startSwipe();
    }

    @Override
    public void onSwipeEnd() {
        swipeLayout.stopSwipe();
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_open_swipe_from_notify":
                // A notification-triggered open resets the swipe state only in switch mode and
                // when DeviceInfo allows showing it.
                if (swipeLayout.isSwitchMode() && DeviceInfo.canShowSwipe(this)) {
                    swipeLayout.resetSwipeState();
                    return;
                }
                return;
            case "com.dortalor.iplaymusic.musicplayer.on_changed_swipe_show_type":
                // Same branching as applyThemeColor, except that types 0 and 1 also stop a running
                // BubblesService so the bubbles and edge views are not both active.
                int show = PlayerPreferences.getSelectedShowType(this);
                if (show == 0) {
                    restoreLeftEdgeViews();
                    setEdgeViewsColor(getResources().getColor(android.R.color.transparent));
                    if (BubblesService.getInstance() != null) {
                        BubblesService.getInstance().stopSelf();
                        return;
                    }
                    return;
                } else if (show == 1) {
                    restoreLeftEdgeViews();
                    setEdgeViewsColor(getResources().getColor(R.color.blue_786977EC));
                    if (BubblesService.getInstance() != null) {
                        BubblesService.getInstance().stopSelf();
                        return;
                    }
                    return;
                } else {
                    hideAllEdgeViews();
                    if (!RunningServiceChecker.isServiceRunning(this, BubblesService.class)) {
                        startService(new Intent(this, BubblesService.class));
                        return;
                    } else {
                        return;
                    }
                }
            default:
                return;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int state = PlayerPreferences.getSelectedShowType(this);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideAllEdgeViews();
            if (BubblesService.getInstance() != null) {
                BubblesService.getInstance().stopSelf();
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (state == 0 || state == 1) {
                restoreLeftEdgeViews();
            } else {
                hideAllEdgeViews();
                if (!RunningServiceChecker.isServiceRunning(this, BubblesService.class)) {
                    startService(new Intent(this, BubblesService.class));
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // Registers with EventBus first, guarding against double registration, then starts either
        // playback service that is not running. onViewClicked calls both services through their
        // getInstance methods.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        if (!RunningServiceChecker.isServiceRunning(this, PlayMusicLocalService.class)) {
            startService(new Intent(this, PlayMusicLocalService.class));
            AnalyticsTracker2.getInstance(this).sendEvent(this, "Service", "Play Music Local Service", "Restart Service");
        }
        if (!RunningServiceChecker.isServiceRunning(this, PlayMusicOnlineService.class)) {
            startService(new Intent(this, PlayMusicOnlineService.class));
            AnalyticsTracker2.getInstance(this).sendEvent(this, "Service", "Play Music Online Service", "Restart Service");
        }
        Log.e("SwipeService", "onCreate: swipe service");
        super.onCreate();
        // Sizes must be read before layoutEdgeViews, which uses them below.
        mediumSize = getResources().getDimensionPixelSize(R.dimen._40sdp);
        largeSize = getResources().getDimensionPixelSize(R.dimen._80sdp);
        smallSize = getResources().getDimensionPixelSize(R.dimen._8sdp);
        // The stored progress, 5 by default, is divided by 10. The default gives a scale of 0.5,
        // so each edge length grows by half; 10 would double every length.
        float smallSizeProgress = ((float) SwipePrefs.getInstance(this).getInt("swipe_area_progress", 5)) / 10.0f;
        topEdgeView = new EdgeView(getBaseContext());
        topEdgeView.setOnEdgeSlidingListener(this);
        middleEdgeView = new EdgeView(getBaseContext());
        middleEdgeView.setOnEdgeSlidingListener(this);
        bottomEdgeView = new EdgeView(getBaseContext());
        bottomEdgeView.setOnEdgeSlidingListener(this);
        leftEdgeView = new EdgeView(getBaseContext());
        leftEdgeView.setOnEdgeSlidingListener(this);
        centerEdgeView = new EdgeView(getBaseContext());
        centerEdgeView.setOnEdgeSlidingListener(this);
        rightEdgeView = new EdgeView(getBaseContext());
        rightEdgeView.setOnEdgeSlidingListener(this);
        layoutEdgeViews(smallSizeProgress);
        // On API 23 and later without overlay permission, the system overlay-permission screen is
        // opened, but only when swiping is enabled. FLAG_ACTIVITY_NEW_TASK is required because a
        // service starts the activity outside any task. In that case no edge view is shown.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            try {
                if (PlayerPreferences.isSwipeEnabled(this)) {
                    startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setEdgeViewsVisible(SwipePrefs.getInstance(this).getInt("swipe_area"));
        }
        // Inflated without a parent. Registering this service as the angle click listener is how
        // onViewClicked receives taps.
        swipeLayout = (SwipeLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.swipe_layout, null);
        swipeLayout.getAngleLayout().getAngleView().setOnAngleClickListener(this);
        // When overlays are allowed, this runs after the visibility step above and overrides it.
        // Show types 0 and 1 leave only the left and center edges visible, whatever swipe_area
        // chose.
        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this)) {
            applyThemeColor();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.media.RINGER_MODE_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        registerReceiver(connectivityReceiver, filter);
        // The home-key receiver must be created before it is registered; it is unregistered in
        // onDestroy.
        phoneStateReceiver = new HomeKeyWatcher(this);
        phoneStateReceiver.createHomeKeyReceiver();
        phoneStateReceiver.register();
        // Fetched last. It is used only by the volume case in onViewClicked.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
    }

    @Override
    public void onDestroy() {
        Log.e("SwipeService", "onDestroy: ");
        AnalyticsTracker2.getInstance(this).sendEvent(this, "Service", "Swipe Service", "Service Die");
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        instance = null;
        swipeLayout.release();
        swipeLayout = null;
        phoneStateReceiver.unregister();
        hideAllEdgeViews();
        unregisterReceiver(connectivityReceiver);
        SpinAnimator.getInstance().clear();
        // A restart is scheduled only when the auto-restart preference is on and overlays can be
        // drawn.
        if (PlayerPreferences.isAutoRestartEnabled(this) && OverlayPermissionChecker.canDrawOverlays(this)) {
            Log.e("SwipeService", "onDestroy: ");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Schedule this service to start again shortly
                Intent restartIntent = new Intent(getApplicationContext(), this.getClass());
                restartIntent.setPackage(getPackageName());
                // The one-shot PendingIntent with request code 1 targets this same service class,
                // and the alarm fires 200 ms of elapsed realtime later. Below API 26, a restart
                // broadcast is sent instead for a receiver to act on.
                PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartIntent, PendingIntent.FLAG_ONE_SHOT);
                ((AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE)).set(
                        AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 200L, restartServicePendingIntent);
                AnalyticsTracker2.getInstance(this).sendEvent(this, "Service", "Swipe Service", "Restart Service API 26");
            } else {
                sendBroadcast(new Intent("com.dortalor.iplaymusic.musicplayer.ACTION_RESTART_SERVICE"));
                Log.e("SwipeService", "onDestroy: send receiver");
            }
            Log.e("SwipeService", "onDestroy: restart swipe");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        instance = this;
        if (intent != null) {
            new Handler().postDelayed(new SwipeAutoShowTask(this, intent), 500L);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("SwipeService", "onTaskRemoved: ");
        stopSelf();
    }
}
