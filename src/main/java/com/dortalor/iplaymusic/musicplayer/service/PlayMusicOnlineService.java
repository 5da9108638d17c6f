/*
 * Plays a list of online videos in a YouTube player web view that is shown inside a floating
 * overlay window. The page reports back through the JavascriptInterface methods, which store the
 * player state and times that isPlaying, isStopped and the time getters read; a state of 0
 * advances or stops playback, and a state of 1 schedules moving the player into the floating
 * layout. Callers set the list with setVideoList and an index with setCurrentIndex before
 * loadAndPlay, while playNext and playPrevious walk the list in order or through a shuffled index
 * list. EventBus messages link it to activities, the seekbar and SwipeService, and a static
 * instance set in onCreate and cleared in onDestroy lets them reach it.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.FullScreenVideoActivity;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.receiver.NotifyReceiver;
import com.dortalor.iplaymusic.musicplayer.view.youtube.YoutubePlayerWebView;
import com.dortalor.iplaymusic.musicplayer.view.youtube.scripts.YoutubeHtmlBuilder;
import com.dortalor.iplaymusic.musicplayer.view.youtube.scripts.YoutubeJsCommands;

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

public class PlayMusicOnlineService extends Service implements FloatingViewListener {

    /**
     * Built in onCreate and shared with the package-level runnables, which show, hide and pause it
     * directly.
     */
    YoutubePlayerWebView playerWebView;
    /**
     * Its contents are replaced in place by setVideoList, so the list handed out by getVideoList
     * stays the same object.
     */
    ArrayList<VideoEntity> videoList = new ArrayList();
    /**
     * -1 means no video is selected; stopAndReset returns it to -1, and showNotification and
     * loadAndPlay need it to point into videoList.
     */
    int currentIndex = -1;
    int totalTime = 0;
    int currentTime = 0;
    /**
     * Set by loadAndPlay so that the next playing report takes the hide-into-floating path even
     * while the swipe layout is closed.
     */
    private boolean pendingOpen;
    RelativeLayout floatingLayout;
    private NotifyReceiver notifyReceiver;
    /**
     * True while no floating window manager is attached; createFloatingView clears it, and
     * removeFloatingView or a missing overlay permission sets it again.
     */
    boolean floatingReady = true;
    private static PlayMusicOnlineService instance;
    /**
     * Last state sent by the page; its default 0 makes isStopped true before any report arrives.
     */
    private int playerState;
    private FloatingViewManager floatingView;
    /**
     * When true, a playing report is followed by a pause 300 ms later; onOpenFullScreen sets it
     * and seekAndPlay clears it.
     */
    private boolean resumeOnReady;
    /**
     * Created while the service is being constructed on the main thread, so posted runnables run
     * there even when posted from the JavaScript callbacks.
     */
    Handler handler = new Handler();
    /**
     * Moves the player out of wherever it is shown and, only while AppState.counter is 1, back
     * into the floating layout; posted 100 ms after a state of 1 or -1 and 1000 ms after the
     * seekbar is released.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerWebView.isPlayerVisible()) {
                playerWebView.hide();
            }
            if (AppState.counter == 1) {
                if (floatingReady) {
                    createFloatingView();
                }
                playerWebView.showInParent(0, floatingLayout);
            }
        }
    };
    /**
     * A permutation of videoList indices; shuffleCursor points at the next entry to read.
     */
    ArrayList<Integer> shuffleIndexList = new ArrayList();
    int shuffleCursor = 0;


    public PlayMusicOnlineService() {
        // Registered for "notify_close" in onCreate and unregistered in onDestroy.
        notifyReceiver = new NotifyReceiver();
    }

    /**
     * The service is only started, never bound, so no binder is returned.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static PlayMusicOnlineService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so other components can reach the service as soon as it exists.
        instance = this;
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("notify_close");
        registerReceiver(notifyReceiver, filter);
        // Inflated without a parent; it only reaches a window through addViewToWindow in
        // createFloatingView.
        floatingLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.floating_youtube_layout, null);
        playerWebView = YoutubePlayerWebView.inflatePlayer(this);
        playerWebView.setupPlayer(this);
    }

    final void createFloatingView() {
        if (floatingReady) {
            // Cleared before the permission check; the early return below sets it again and
            // drops the unattached floatingView, so a later call retries creation.
            floatingReady = false;
            floatingView = new FloatingViewManager(this, this);
            floatingView.setFixedTrashIconImage(R.drawable.ic_floating_remove_icon);
            floatingView.setActionTrashIconImage(R.drawable.ic_floating_remove_border);
            // Screen size and density feed buildFloatingConfig's conversion of the stored start
            // position.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // Must run after the manager is created, since it sets the manager's display mode.
            applyDisplayMode();
            FloatingViewManager.Options config = buildFloatingConfig(metrics);
            if (Build.VERSION.SDK_INT >= 23) {
                // Without the overlay permission the floating player cannot be added, so ask for it instead.
                if (!Settings.canDrawOverlays(this)) {
                    try {
                        // Before that preference is set nothing is opened, but the method still
                        // returns without a window.
                        if (PlayerPreferences.isAnimationTutorialShown(this)) {
                            Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(myIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    floatingReady = true;
                    floatingView = null;
                    return;
                } else {
                    floatingView.addViewToWindow(floatingLayout, config);
                }
            } else {
                floatingView.addViewToWindow(floatingLayout, config);
            }

        }
    }

    /**
     * An empty or unknown stored value leaves the manager's own display mode unchanged.
     */
    private void applyDisplayMode() {
        String displayMode = PreferenceManager.getDefaultSharedPreferences(this).getString("settings_display_mode", "");
        if ("Always".equals(displayMode)) {
            floatingView.setDisplayMode(1);
        } else if ("FullScreen".equals(displayMode)) {
            floatingView.setDisplayMode(3);
        } else if ("Hide".equals(displayMode)) {
            floatingView.setDisplayMode(2);
        }
    }

    /**
     * A key with a missing or unknown value keeps the field's default from new FloatingViewManager.Options().
     */
    private FloatingViewManager.Options buildFloatingConfig(DisplayMetrics metrics) {
        FloatingViewManager.Options config = new FloatingViewManager.Options();
        SharedPreferences defaultSharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(this);
        String strValue = defaultSharedPreferences.getString("settings_shape", "");
        if ("Circle".equals(strValue)) {
            config.shape = 1.0f;
        } else if ("Rectangle".equals(strValue)) {
            config.shape = 1.4142f;
        }

        // The stored margin is parsed as an integer, so a non-numeric value throws
        // NumberFormatException; with no stored value the option's default is written back.
        config.overMargin = Integer.parseInt(defaultSharedPreferences.getString("settings_margin", String.valueOf(config.overMargin)));

        strValue = defaultSharedPreferences.getString("settings_move_direction", "");
        if ("Default".equals(strValue)) {
            config.moveDirection = 0;
        } else if ("Left".equals(strValue)) {
            config.moveDirection = 1;
        } else if ("Right".equals(strValue)) {
            config.moveDirection = 2;
        } else if ("Fix".equals(strValue)) {
            config.moveDirection = 3;
        }

        String strX = defaultSharedPreferences.getString("settings_init_x", "");
        String strY = defaultSharedPreferences.getString("settings_init_y", "");
        // Both fractions must be stored, otherwise the start position keeps its default.
        if (!TextUtils.isEmpty(strX) && !TextUtils.isEmpty(strY)) {
            // Example: density 2 gives a size of 64, so a width of 1080 with x "0.5" places the
            // view at 540 - 64 = 476.
            int floatingViewSize = (int) (48 + 8 * metrics.density);
            config.floatingViewX = (int) (metrics.widthPixels * Float.parseFloat(strX) - floatingViewSize);
            config.floatingViewY = (int) (metrics.heightPixels * Float.parseFloat(strY) - floatingViewSize);
        }

        config.animateInitialMove = defaultSharedPreferences.getBoolean("settings_animation", config.animateInitialMove);
        return config;
    }

    /**
     * Pauses, shows the notification in mode 2 as togglePlayPause does on pause, tells listeners
     * the video paused, then removes the window; showNotification needs a valid currentIndex.
     */
    @Override
    public void onFinishFloatingView() {
        AnalyticsTracker2.getInstance(this).sendEvent(this, "Floating Video", "Floating Video", "Move Bottom To Remove Floating");
        playerWebView.pause();
        showNotification(this, 2);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_video"));
        playerWebView.hide();
        removeFloatingView();
    }

    @Override
    public void onClickFloatingView() {
        AnalyticsTracker2.getInstance(this).sendEvent(this, "Floating Video", "Floating Video", "Click Floating Video");
        Intent i = new Intent(this, MainActivity.class);
        // NEW_TASK is needed to start an activity from the service context, and SINGLE_TOP reuses
        // MainActivity if it is already on top.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("open_now_playing_online");
        startActivity(i);
    }

    /**
     * @param seekInSecond second units of movie time
     */
    public void seekAndPlay(float seekInSecond) {
        // Cleared so the playing report caused by this play is not followed by the delayed pause.
        setResumeOnReady(false);
        // If the player is not on screen, the floating window is built when needed and the player
        // placed in it before seeking.
        if (!playerWebView.isPlayerVisible()) {
            if (floatingReady) {
                createFloatingView();
            }
            playerWebView.showInParent(0, floatingLayout);
        }
        playerWebView.seekTo(seekInSecond, true);
        playerWebView.play();
        // Runs 500 ms later so that the on_update_video_info listeners read isStopped, currentTime,
        // totalTime and currentIndex as the page reported them after the seek.
        handler.postDelayed(new VideoInfoUpdater(this), 500);
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Mode 1 is passed after starting playback and mode 2 after pausing; the title and artist come
     * from videoList at currentIndex, so currentIndex must not be -1.
     */
    public void showNotification(Context context, int mode) {
        String title = videoList.get(currentIndex).getTitle();
        String artist = videoList.get(currentIndex).getArtist();
        // All four broadcasts use request code 0 but differ by action, so each button gets its own
        // PendingIntent.
        PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, 0,
                new Intent("notify_prev"), 0);

        PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(context, 0,
                new Intent("notify_play"), 0);

        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, 0,
                new Intent("notify_next"), 0);

        PendingIntent pendingIntentCancel = PendingIntent.getBroadcast(context, 0,
                new Intent("notify_close"), 0);

        PendingIntent pIntent;
        // With swipe enabled, tapping the notification sends a broadcast; otherwise it opens
        // MainActivity on the now-playing screen.
        if (PlayerPreferences.isSwipeEnabled(this)) {
            Intent intent = new Intent("open_from_notification");
            pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent openPlayer = new Intent(context, MainActivity.class);
            openPlayer.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openPlayer.setAction("open_now_playing_online");
            pIntent = PendingIntent.getActivity(context, 0, openPlayer,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        new NotificationCoverTask(
                this, context, mode, pendingIntentPrev,
                pendingIntentPlay, pendingIntentNext,
                title, artist, pIntent, pendingIntentCancel).execute();
    }

    /**
     * The shuffle list is not rebuilt here; createShuffleIndexList must follow a list change so
     * shuffled indices fit the new size.
     */
    public void setVideoList(ArrayList<VideoEntity> listVideos) {
        videoList.clear();
        videoList.addAll(listVideos);
    }

    public void setResumeOnReady(boolean resumeOnReady) {
        this.resumeOnReady = resumeOnReady;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start attempts to attach the floating window, which does nothing while one is
        // attached; START_STICKY asks the system to restart the service after it is killed.
        createFloatingView();
        return START_STICKY;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Called from the page's JavaScript, off the main thread, so every view change is posted to
     * the handler.
     */
    @JavascriptInterface
    public void showPlayerState(int playerState) {
        this.playerState = playerState;
        Log.e("PlayMusicOnlineService", "Music Online Player State: " + playerState);
        switch (playerState) {
            case 0:
                // With AppState.counter at 1 a finished video continues with playNext; otherwise
                // playback stops and the floating window is removed.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AppState.counter == 1) {
                            playNext();
                        } else {
                            stopPlayback();
                        }
                    }
                });
                break;
            case 1:
                // The hide path runs when swipe is off, no SwipeService exists, its layout is open
                // or an open is pending; only an enabled swipe whose layout is closed with nothing
                // pending stops the video and asks for the swipe view instead.
                if (!PlayerPreferences.isSwipeEnabled(this) || SwipeService.getInstance() == null || SwipeService.getInstance()
                        .getSwipeLayout()
                        .isOpened() || pendingOpen) {
                    handler.postDelayed(hideRunnable, 100);
                    // Used after fullscreen so the video is paused again once it reports playing.
                    if (resumeOnReady) handler.postDelayed(new PauseVideoRunnable(this), 300);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopAndReset();
                            AppState.setOpenSwipeView(false);
                            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_swipe_from_youtube"));
                        }
                    });

                }

                break;
            case 5:
                break;
            // This state only reattaches the player to the floating layout, without any pause.
            case -1:
                handler.postDelayed(hideRunnable, 100);
                break;
            default:
                break;

        }
    }

    /**
     * Same as stopPlayback plus clearing the selection and pausing the page; currentIndex -1 is
     * what other code checks to see that online playback is inactive.
     */
    public void stopAndReset() {
        currentIndex = -1;
        stopPlayback();
        playerWebView.pause();
        handler.removeCallbacks(hideRunnable);
        if (playerWebView.isPlayerVisible()) {
            playerWebView.hide();
        }
        removeFloatingView();

    }

    public void stopPlayback() {
        // Drops foreground status together with its notification before the player and floating
        // window go.
        stopForeground(true);
        handler.removeCallbacks(hideRunnable);
        if (playerWebView.isPlayerVisible()) {
            playerWebView.hide();
        }
        removeFloatingView();
    }

    /**
     * Safe to call repeatedly; resetting floatingReady lets the next createFloatingView build a
     * fresh manager.
     */
    public void removeFloatingView() {
        if (floatingView != null) {
            floatingReady = true;
            floatingView.removeAllViewToWindow();
            floatingView = null;
        }
    }

    public boolean isPlaying() {
        return playerState == 1;
    }

    public boolean isStopped() {
        return playerState == 0;
    }

    public ArrayList<VideoEntity> getVideoList() {
        return videoList;
    }

    /**
     * Teardown continues after a failure in the view cleanup because that step's exceptions are
     * caught and printed.
     */
    @Override
    public void onDestroy() {
        AnalyticsTracker2.getInstance(this).sendEvent(this, "Service", "Play Music Online Service", "Service Die");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, not only the player's.
        notificationManager.cancelAll();
        try {
            playerWebView.hide();
            removeFloatingView();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }

        } catch (EventBusException e) {
            e.printStackTrace();
        }
        unregisterReceiver(notifyReceiver);
        handler.removeCallbacks(hideRunnable);
        // Cleared last so getInstance returns null once the service is gone.
        instance = null;
        super.onDestroy();
    }


    public YoutubePlayerWebView getPlayerWebView() {
        return playerWebView;
    }

    /**
     * Both time callbacks run on the JavaScript thread and only store the value for getTotalTime
     * and getCurrentTime.
     */
    @JavascriptInterface
    public void onTotalTimeVideo(int totalTime) {
        this.totalTime = totalTime;
    }

    @JavascriptInterface
    public void onCurrentTimeVideoChanged(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setPendingOpen(boolean pendingOpen) {
        this.pendingOpen = pendingOpen;
    }

    /**
     * Seekbar drag start cancels a pending hide so the player is not moved mid-drag, and release
     * schedules it again after 1000 ms; closing the swipe view or moving the floating view to the
     * top rebuilds the floating player 300 ms later.
     */
    @Subscribe
    public void getEvenbus(EventBusEntity mess) {

        switch (mess.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_start_change_seekbar":
                if (AppState.counter == 1) {
                    handler.removeCallbacks(hideRunnable);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_stop_change_seekbar":
                if (AppState.counter == 1) {
                    handler.postDelayed(hideRunnable, 1000);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_click_close_swipe":
            case "com.dortalor.iplaymusic.musicplayer.on_move_floating_to_top":
                handler.postDelayed(new ReloadFloatingRunnable(this), 300);
                break;
        }
    }

    @Override
    public void onOpenFullScreen() {
        // The floating window is removed before fullscreen opens, and resumeOnReady makes the next
        // playing report pause after 300 ms.
        playerWebView.pause();
        playerWebView.hide();
        removeFloatingView();
        setResumeOnReady(true);
        Intent intent = new Intent(this, FullScreenVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Produces a random order of 0..size-1, for example [2, 0, 1] for three videos, and restarts
     * reading at its first entry.
     */
    public void createShuffleIndexList() {
        shuffleIndexList.clear();
        for (int i = 0; i < videoList.size(); i++) {
            shuffleIndexList.add(i);
        }
        Collections.shuffle(shuffleIndexList);
        shuffleCursor = 0;
        Log.e("PlayMusicOnlineService", "createShuffleIndexList: " + shuffleIndexList.toString());
    }

    /**
     * Does not wrap, so a cursor at the end of the list throws IndexOutOfBoundsException.
     */
    public int nextShuffledIndex() {
        int curIndex = shuffleIndexList.get(shuffleCursor);
        shuffleCursor++;
        return curIndex;
    }

    public void playPrevious() {
        // Marking the online player active lets hideRunnable and the end-of-video handling treat
        // it as the one to show and continue.
        AppState.counter = 1;
        if (NetworkUtils.isConnected(this)) {
            // When hidden, the player goes into the floating layout if the swipe layout is open;
            // otherwise, with main sliding state 0, listeners are asked to move the floating view
            // to the bottom bar.
            if (!playerWebView.isPlayerVisible()) {
                if (floatingReady) {
                    createFloatingView();
                }
                if (SwipeService.getInstance() != null && SwipeService.getInstance().getSwipeLayout().isOpened()) {
                    playerWebView.showInParent(0, floatingLayout);
                } else if (PlayerPreferences.getMainSlidingState(this) == 0) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar"));
                }
            }

            if(PlayerPreferences.isShuffle(this)) {
                // Reads the entry before the one last read and leaves the cursor just past it; a
                // cursor below 0 wraps to the last entry. Example: four entries and cursor 2 read
                // entry 0 and leave 1.
                shuffleCursor = shuffleCursor - 2;
                if (shuffleCursor < 0 || shuffleCursor >= shuffleIndexList.size())
                    shuffleCursor = shuffleIndexList.size() - 1;
                currentIndex = shuffleIndexList.get(shuffleCursor);
                shuffleCursor++;
            } else {
                // Index 0 and -1 both wrap to the last video.
                if(currentIndex>0) currentIndex--;
                else currentIndex = videoList.size()-1;
            }
            String videoIdPlay = videoList.get(currentIndex).getVideoId();
            // The page is loaded for the video first, then the load command is sent to it.
            playerWebView.loadHtml(YoutubeHtmlBuilder.buildHtml(videoIdPlay));
            playerWebView.loadVideo(YoutubeJsCommands.loadVideoCommand(videoIdPlay));
            showNotification(this, 1);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_info"));
        } else
            ToastUtils.showShortToast(this, getResources().getString(R.string.error_not_connect_internet));
    }

    public void playNext() {
        AppState.counter = 1;
        if (NetworkUtils.isConnected(this)) {
            if (!playerWebView.isPlayerVisible()) {
                if (floatingReady) {
                    createFloatingView();
                }
                if (SwipeService.getInstance() != null && SwipeService.getInstance().getSwipeLayout().isOpened()) {
                    playerWebView.showInParent(0, floatingLayout);
                } else if (PlayerPreferences.getMainSlidingState(this) == 0) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar"));
                }
            }
            if(PlayerPreferences.isShuffle(this)) {
                // Once the cursor reaches the end it wraps to 0; with four entries, cursor 4 reads
                // entry 0 and leaves the cursor at 1.
                if (shuffleCursor == shuffleIndexList.size() || shuffleCursor < 0) shuffleCursor = 0;
                currentIndex = shuffleIndexList.get(shuffleCursor);
                shuffleCursor++;
            } else {
                // The last index and -1 both wrap to 0.
                if(currentIndex<videoList.size()-1) currentIndex++;
                else currentIndex = 0;
            }
            String videoIdPlay = videoList.get(currentIndex).getVideoId();
            playerWebView.loadHtml(YoutubeHtmlBuilder.buildHtml(videoIdPlay));
            playerWebView.loadVideo(YoutubeJsCommands.loadVideoCommand(videoIdPlay));
            showNotification(this, 1);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_info"));
        } else
            ToastUtils.showShortToast(this, getResources().getString(R.string.error_not_connect_internet));

    }

    /**
     * @return false if there is not connection
     */
    public boolean playNextIfConnected() {
        // Picks the next video exactly as playNext does, but neither shows the player nor posts
        // on_update_video_info; the return value reports whether a network connection was found.
        AppState.counter = 1;
        if (NetworkUtils.isConnected(this)) {
            if(PlayerPreferences.isShuffle(this)) {
                if (shuffleCursor == shuffleIndexList.size() || shuffleCursor < 0) shuffleCursor = 0;
                currentIndex = shuffleIndexList.get(shuffleCursor);
                shuffleCursor++;
            } else {
                if(currentIndex<videoList.size()-1) currentIndex++;
                else currentIndex = 0;
            }
            String videoIdPlay = videoList.get(currentIndex).getVideoId();
            playerWebView.loadHtml(YoutubeHtmlBuilder.buildHtml(videoIdPlay));
            playerWebView.loadVideo(YoutubeJsCommands.loadVideoCommand(videoIdPlay));
            showNotification(this, 1);
            return true;
        } else {
            ToastUtils.showShortToast(this, getResources().getString(R.string.error_not_connect_internet));
            return false;
        }
    }

    public void loadAndPlay() {


        // Plays the video at currentIndex without advancing, so setCurrentIndex must have chosen a
        // valid index.
        if (NetworkUtils.isConnected(this)) {
            AppState.counter = 1;
            if (!playerWebView.isPlayerVisible()) {
                // With swipe enabled and its layout not open, listeners are asked to open the
                // video in the swipe view instead of the floating window.
                if (PlayerPreferences.isSwipeEnabled(this) && (SwipeService.getInstance() == null || !SwipeService
                        .getInstance()
                        .getSwipeLayout()
                        .isOpened())) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_video_from_swipe"));
                } else {
                    if (floatingReady) {
                        createFloatingView();
                    }
                    if (SwipeService.getInstance() != null && SwipeService.getInstance().getSwipeLayout().isOpened()) {
                        playerWebView.showInParent(0, floatingLayout);
                    } else if (PlayerPreferences.getMainSlidingState(this) == 0) {
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar"));
                    }
                }
            }

            String videoid = videoList.get(currentIndex).getVideoId();
            playerWebView.loadHtml(YoutubeHtmlBuilder.buildHtml(videoid));
            playerWebView.loadVideo(YoutubeJsCommands.loadVideoCommand(videoid));
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_info"));
            // Ensures the coming playing report moves the player into the floating layout rather
            // than stopping it.
            setPendingOpen(true);
            // A local track in progress is stopped so only one player runs at a time.
            if (PlayMusicLocalService.getInstance().getCurrentIndex() != -1)
                PlayMusicLocalService.getInstance().stopAndReset();
            showNotification(this, 1);
        } else
            ToastUtils.showShortToast(this, getResources().getString(R.string.error_not_connect_internet));
    }

    public void togglePlayPause() {
        AppState.counter = 1;
        if (!playerWebView.isPlayerVisible()) {
            if (floatingReady) {
                createFloatingView();
            }
            if (SwipeService.getInstance() != null && SwipeService.getInstance().getSwipeLayout().isOpened()) {
                playerWebView.showInParent(0, floatingLayout);
            } else if (PlayerPreferences.getMainSlidingState(this) == 0) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar"));
            }
        }
        // States 2 and -1 resume playback and state 1 pauses; any other state only makes the
        // player visible.
        switch(playerState) {
            case 2:
            case -1:
                playerWebView.play();
                showNotification(this, 1);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_video"));
                break;

            case 1:
                playerWebView.pause();
                showNotification(this, 2);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_video"));
                break;
        }
    }
}
