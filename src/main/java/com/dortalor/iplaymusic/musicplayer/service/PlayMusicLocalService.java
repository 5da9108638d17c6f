/*
 * Runs local-file music playback as a background media service. playSong resets the shared
 * MediaPlayer, points it at a file path and prepares it asynchronously. onPrepared then takes
 * audio focus, marks the MediaSession as playing and starts the player silently so a fade-in timer
 * and a progress runnable can take over. When a track finishes, onCompletion reads the repeat and
 * shuffle preferences to pick the next index in songs, either in order or through shuffleOrder and
 * shuffleCursor, or to stop at the end. The static flag AppState.counter is set to 0 by the local
 * play paths; pause and focus handling read it to decide whether this player or
 * PlayMusicOnlineService is controlled. Commands arrive from the session callback, notification
 * broadcasts and EventBus, and play and pause changes are echoed on EventBus and in the
 * notification.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.common.ArtworkCache;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.receiver.LockScreenReceiver;
import com.dortalor.iplaymusic.musicplayer.receiver.NotifyReceiver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own audio-focus, completion and prepared listener, so the single player field and
 * the focus flags below are changed from these system callbacks as well as from the public control
 * methods.
 */
public class PlayMusicLocalService extends MediaBrowserServiceCompat implements AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Assigned in onCreate; getInstance returns null until the service has been created once.
     */
    private static PlayMusicLocalService instance;

    // Khởi tạo Handler để update thông tin
    Handler handler = new Handler();

    // List bài hát
    ArrayList<SongEntity> songs = new ArrayList<>();

    // index of the current song
    int currentIndex = -1;

    /**
     * A permutation of indices into songs built by reshuffle and walked by onCompletion through
     * shuffleCursor; it has to be rebuilt whenever songs changes size, as the delete-song event
     * does when shuffle is on.
     */
    ArrayList<Integer> shuffleOrder = new ArrayList<>();
    /**
     * Position of the next shuffleOrder entry to play; once it equals shuffleOrder.size(),
     * onCompletion wraps it to 0 under repeat all or stops playback under repeat off.
     */
    int shuffleCursor = 0;
    /**
     * Set when a transient focus loss paused a playing player; the next focus gain resumes through
     * a delayed runnable and clears it, and it is checked before pausedByFocusLoss.
     */
    private boolean pausedByTransientLoss;
    /**
     * Set when a permanent focus loss paused a playing player; a later focus gain resumes through
     * togglePlayPause and clears it.
     */
    private boolean pausedByFocusLoss;

    //Equalizer, Bass, Virtualizer
    private Equalizer equalizer = null;
    private BassBoost bassBoost = null;
    private Virtualizer virtualizer = null;

    /**
     * True while a can-duck focus loss has lowered the local volume to 0.3; a focus gain with only
     * this flag set restores volume without toggling playback.
     */
    private boolean ducked = false;

    /**
     * True from a successful prepareAsync in playSong until onPrepared, or until a reset drops the
     * pending preparation.
     */
    private boolean preparing = false;

    /**
     * Created in setupMediaSession during onCreate; updatePlaybackState and onPrepared use it
     * directly, and onDestroy releases it.
     */
    MediaSessionCompat mediaSession;

    public static PlayMusicLocalService getInstance() {
        return instance;
    }
    public int getCurrentIndex() {
        return this.currentIndex;
    }

    //**********************************************************************************************
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context before the service is attached, so resources and getString calls
        // in this service resolve through the context returned by LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * One player reused for every track: playSong resets it, togglePlayPause replaces it after an
     * IllegalStateException, and onDestroy releases and nulls it. The audio effects are bound to
     * its session id, so a replacement needs initPlayer again.
     */
    MediaPlayer player = new MediaPlayer();

    /**
     * The returned object can change after togglePlayPause recovers from an error, so a reference
     * kept by a caller may point at a released player.
     */
    public MediaPlayer getPlayer() {
        return this.player;
    }

    /**
     * Lets callers tell a player still loading from an idle one, since isPlaying is false in both
     * cases.
     */
    public boolean isPreparing() {
        return this.preparing;
    }
    /**
     * Returns the live list rather than a copy, so changes made by callers alter what onCompletion
     * and showNotification index into.
     */
    public ArrayList<SongEntity> getSongs() {
        return this.songs;
    }

    /**
     * Returns null if effect creation failed in initPlayer or after releaseEffects.
     */
    public Equalizer getEqualizer() {
        return this.equalizer;
    }
    public BassBoost getBassBoost() {
        return this.bassBoost;
    }
    public Virtualizer getVirtualizer() {
        return this.virtualizer;
    }

    private NotifyReceiver notifyReceiver = new NotifyReceiver();
    private LockScreenReceiver screenReceiver = new LockScreenReceiver();

    int repeatMode = 1;

    // fade out
    private CountDownTimer fadeOutTimer = new FadeOutTimer(this, 300, 30);

    // fade in
    private CountDownTimer fadeInTimer = new FadeInTimer(this, 300, 30);

    /**
     * Registered for ACTION_HEADSET_PLUG in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver headsetReceiver = new HeadsetStateReceiver(this);

    /**
     * Posted on handler by startProgressUpdates and removed when a new song starts, playback
     * stops, the service is destroyed or a seek-bar drag begins.
     */
    public Runnable progressUpdater = new PlaybackProgressUpdater(this);

    /**
     * Receives the MediaSession transport controls and media buttons; attached to the session in
     * setupMediaSession.
     */
    private MediaSessionCompat.Callback sessionCallback = new MediaSessionCallback(this);

    @Override
    public void onCreate() {
        Log.e("music service", "onCreate: ");
        super.onCreate();
        // Published first, so the static accessor already returns this service when the receivers
        // registered below deliver broadcasts.
        instance = this;
        try {
            // The isRegistered check avoids the EventBusException that EventBus throws when the
            // same subscriber registers a second time.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        // Listeners and effects are attached before the session exists; the effects use the audio
        // session id of the player created with this object.
        initPlayer();

        setupMediaSession();
        try {
            // These action strings match the broadcast intents that showNotification builds, which
            // is how the notification buttons and tap reach notifyReceiver.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("open_from_notification");
            intentFilter.addAction("notify_play");
            intentFilter.addAction("notify_next");
            intentFilter.addAction("notify_prev");
            intentFilter.addAction("notify_close");
            registerReceiver(notifyReceiver, intentFilter);

            IntentFilter headsetIntentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(headsetReceiver, headsetIntentFilter);

            // Screen on/off filter
            IntentFilter screenOffFilter = new IntentFilter();
            screenOffFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenOffFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenOffFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(screenReceiver, screenOffFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the current player at creation and again after togglePlayPause replaces a failed
     * player: it sets this service as completion and prepared listener, keeps the CPU awake during
     * playback, then binds new effect instances to the player's audio session and applies the
     * saved preferences.
     */
    private void initPlayer() {

        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);

        // stay awake even the system goes into sleep mode
        player.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);

        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // Equalizer
        try {
            // Priority 0 with the player's session id ties each effect to this player's output;
            // old instances must go through releaseEffects before new ones are created for another
            // player.
            equalizer = new Equalizer(0, player.getAudioSessionId());
            bassBoost = new BassBoost(0, player.getAudioSessionId());
            virtualizer = new Virtualizer(0, player.getAudioSessionId());
            if (PlayerPreferences.isEqualizerEnabled(this)) {
                equalizer.setEnabled(true);
                // The stored preference is narrowed to short because Equalizer.usePreset takes a
                // short preset index.
                equalizer.usePreset((short) PlayerPreferences.getEqualizer(this));
            } else
                equalizer.setEnabled(false);

            if (PlayerPreferences.isBassBoostEnabled(this)) {
                bassBoost.setEnabled(true);
                bassBoost.setStrength(PlayerPreferences.getBassBoost(this));
            } else
                bassBoost.setEnabled(false);

            // The virtualizer's on/off switch is read from the preference accessor
            // isVisualizerEnabled.
            if (PlayerPreferences.isVisualizerEnabled(this)) {
                virtualizer.setEnabled(true);
                virtualizer.setStrength(PlayerPreferences.getVirtualizer(this));
            } else
                virtualizer.setEnabled(false);
        } catch (Exception e) {
            // An exception part-way leaves the later effects null or unconfigured, so the effect
            // getters may return null.
            e.printStackTrace();
        }

        // Effect type 0 triggers ArtworkCache.prepare; the on_changed_effect_type event repeats
        // the same check when the setting changes.
        int selectedType = PlayerPreferences.getSelectedEffectType(this);
        if (selectedType == 0) {
            ArtworkCache.prepare(this);
        }
    }

    /**
     * Frees the native effect resources and nulls the fields, so a following initPlayer starts
     * from scratch and the getters never hand out released objects.
     */
    private void releaseEffects() {
        if (equalizer != null) equalizer.release();
        if (bassBoost != null) bassBoost.release();
        if (virtualizer != null) virtualizer.release();
        equalizer = null;
        bassBoost = null;
        virtualizer = null;
    }

    /**
     * The advertised transport actions form a constant set, independent of the current playback
     * state.
     */
    private long getPlaybackActions() {
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                | PlaybackStateCompat.ACTION_PLAY
                | PlaybackStateCompat.ACTION_PAUSE;
        return actions;
    }

    /**
     * Pauses whichever player is active. With AppState.counter at 0 the local player is paused
     * without a fade, subscribers are told, PauseTransportRunnable is posted one second later and
     * the notification is refreshed if a song is loaded; otherwise only the online service is
     * touched.
     */
    final void pausePlayback() {
        if (AppState.counter == 0) {
            if (player.isPlaying()) player.pause();
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_song"));

            // new Handler() binds to the calling thread's Looper, so the runnable runs on that
            // thread one second later.
            new Handler().postDelayed(new PauseTransportRunnable(this), 1000);
            // currentIndex -1 means no song is loaded, and showNotification would index songs with
            // it.
            if (currentIndex != -1) {
                showNotification(this, "Pause");
            }
        }
        else { // Nghe nhạc quốc tế
            // The online pause goes through a toggle, so it is guarded by isPlaying; calling it
            // while already paused leaves the online player untouched.
            if (PlayMusicOnlineService.getInstance().isPlaying())
                PlayMusicOnlineService.getInstance().togglePlayPause();
        }
    }


    /**
     * Creates and configures the MediaSession and sets the service's session token.
     */
    private void setupMediaSession() {
        // Create a MediaSessionCompat
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        // The MediaButtonReceiver component lets hardware media buttons reach this session; the
        // string is only the session's debug tag.
        mediaSession = new MediaSessionCompat(getApplicationContext(), "SwipeMusicService", mediaButtonReceiver, null);

        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        // Request code 0 and no flags: an existing PendingIntent for the same intent is reused as
        // it is.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
        mediaSession.setMediaButtonReceiver(pi);

        // Set the session's token so that client activities can communicate with it.
        setSessionToken(mediaSession.getSessionToken());
    }

    /**
     * Requests permanent focus on the music stream with this service as listener; a refusal makes
     * onPrepared and togglePlayPause return without starting playback.
     */
    final boolean requestAudioFocus2() {
        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        final int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private AsyncTask<Void, Void, Void> loadTask;
    /**
     * Cancels any earlier MetadataUpdateTask before starting a new one, so rapid song switches do
     * not leave several running; cancel(true) may interrupt its background thread.
     */
    private void startLoadingSongs() {

        if (loadTask != null) loadTask.cancel(true);
        loadTask = new MetadataUpdateTask(this);
        loadTask.execute();
    }

    /**
     * Holds the SongStatsTask started by playSong so the next playSong can cancel it.
     */
    private AsyncTask<Void, Void, Void> songInfoTask;

    /**
     * The index is not checked; it must lie within songs, or be -1 for no song, before
     * showNotification or onCompletion use it.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * hiển thị thông báo khi phát nhạc từ thiết bị
     */

    public void showNotification(Context context, String contentText) {
        // Title and artist come from songs at currentIndex, so the index must be valid here; an
        // out-of-range index throws IndexOutOfBoundsException from ArrayList.get.
        String titleText = songs.get(currentIndex).getNameSong();
        String authorText = songs.get(currentIndex).getNameArtist();

        PendingIntent p_next;
        PendingIntent p_prev;
        PendingIntent p_play;
        PendingIntent p_close;
        PendingIntent actionPending;


        // All four broadcasts use request code 0 but differ by action, so each gets its own
        // PendingIntent; their actions are the ones onCreate registers notifyReceiver for.
        p_prev = PendingIntent.getBroadcast(context, 0, new Intent("notify_prev"), 0);
        p_play = PendingIntent.getBroadcast(context, 0, new Intent("notify_play"), 0);
        p_next = PendingIntent.getBroadcast(context, 0, new Intent("notify_next"), 0);
        p_close = PendingIntent.getBroadcast(context, 0, new Intent("notify_close"), 0);

        // With swipe enabled, a tap on the notification is sent as a broadcast to notifyReceiver
        // instead of opening MainActivity; FLAG_UPDATE_CURRENT refreshes an existing PendingIntent
        // of the same identity.
        if (PlayerPreferences.isSwipeEnabled(this)) {
            Intent actionIntent = new Intent("open_from_notification");
            actionPending = PendingIntent.getBroadcast(context, 0, actionIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent myIntent = new Intent(context, MainActivity.class);
            // SINGLE_TOP reuses a MainActivity already at the top of its task, which then receives
            // this intent with the open_now_playing_local action.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            myIntent.setAction("open_now_playing_local");
            actionPending = PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The notification is built in ShowNotificationTask, an AsyncTask, so it appears after
        // this method has returned; contentText is the label, such as Playing or Pause, passed by
        // callers.
        new ShowNotificationTask(this, context, contentText, p_prev, p_play, p_next,
                titleText, authorText, actionPending, p_close).execute();
    }

    /**
     * Switches the shared player to songPath. It stops progress ticks, drops any pending
     * preparation by resetting the player, makes local playback current with AppState.counter = 0,
     * starts a fresh SongStatsTask and stops the online service if it holds a song. It then sets
     * the data source and calls prepareAsync, so onPrepared starts playback later. If loading
     * fails, it shows a toast and calls fadeOut.
     */
    public void playSong(String songPath) {
        handler.removeCallbacks(progressUpdater);
        preparing = false;
        try {
            // reset is needed before setDataSource on a player that already had a source; its own
            // failures are ignored so loading still goes ahead.
            player.reset();
        } catch (Exception ignored) {
        }
        try {
            AppState.counter = 0;
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer" +
                    ".on_update_song_info"));

            // Cancels the previous song's SongStatsTask before starting one for this song.
            if (songInfoTask != null) {
                songInfoTask.cancel(true);
            }

            songInfoTask = new SongStatsTask(this);
            songInfoTask.execute();

            // The online service is stopped only when its current index is not -1.
            if (PlayMusicOnlineService.getInstance().getCurrentIndex() != -1) {
                PlayMusicOnlineService.getInstance().stopAndReset();
            }

            // The notification is posted before the source is set, so it reads Playing while the
            // file is still preparing.
            showNotification(this, "Playing");

            String datasource = null;
            datasource = songPath;

            try {
                player.setDataSource(datasource);
                player.prepareAsync();
                // Set only after prepareAsync returns without throwing; onPrepared, playSong,
                // stopAndReset or the error recovery in togglePlayPause clears it.
                preparing = true;

                player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // Metadata loading starts only on the success path, and the return skips the
                // fadeOut below.
                startLoadingSongs();
                return;
            } catch (IOException e) {
                // An IOException from setDataSource means the path could not be opened.
                ToastUtils.showShortToast(getApplicationContext(), getString(R.string.mp3_not_found));
                e.printStackTrace();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                e.printStackTrace();

                ToastUtils.showShortToast(this,
                        getString(R.string.cannot_play) + " " + songs.get(currentIndex).getNameSong());
                }
            // Reached only after loading failed in one of the catches above.
            fadeOut();
        } catch (IllegalArgumentException | IllegalStateException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing if the player is already playing. Otherwise it starts at zero volume and lets
     * fadeInTimer raise it; if the timer cannot start, volume jumps straight to full so playback
     * is not left silent. Progress ticks are posted here only when called from onPrepared.
     */
    void startPlaying(boolean calledFromOnPrepared) {
        if (!player.isPlaying()) {
            // start silent and fade in
            player.setVolume(0f, 0f);
            player.start();
            try {
                fadeInTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
                player.setVolume(1f, 1f);
            }

            if (calledFromOnPrepared) {
                startProgressUpdates();
            }
        }
    }

    /**
     * Position is reported as unknown with speed 0, so controllers get the state and the action
     * set but no seek position.
     */
    final void updatePlaybackState(int state) {
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();

        stateBuilder.setActions(getPlaybackActions());
        stateBuilder.setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);

        mediaSession.setPlaybackState(stateBuilder.build());
    }

    /**
     * Marks local playback current through AppState.counter, then starts a new NextSongFadeTimer
     * for each call, handing it a one-element float array set to 1.
     */
    public void fadeOut() {
        AppState.counter = 0;
        float[] myArray = new float[1];
        myArray[0] = 1;

        final CountDownTimer timer = new NextSongFadeTimer(this, 300, 30, myArray);
        timer.start();
    }

    /**
     * Same as fadeOut but with a PreviousSongFadeTimer.
     */
    public void fadeIn() {
        AppState.counter = 0;
        float[] myArray = new float[1];
        myArray[0] = 1;

        final CountDownTimer timer = new PreviousSongFadeTimer(this, 300, 30, myArray);
        timer.start();
    }

    /**
     * Returns the service to its no-song state: the player is reset rather than released, so
     * playSong can reuse it; currentIndex becomes -1, the notification and progress ticks stop,
     * and audio focus is given up.
     */
    public void stopAndReset() {
        player.reset();
        preparing = false;
        currentIndex = -1;
        hideNotification();

        handler.removeCallbacks(progressUpdater);

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Pauses with a fade if the player is playing, otherwise requests focus and resumes with a
     * fade-in; each branch posts the matching EventBus command, schedules a runnable one second
     * later and refreshes the notification. If one of these calls throws IllegalStateException,
     * the player is released and replaced, and new effects are built for its audio session, so the
     * song has to be played again.
     */
    public void togglePlayPause() {
        try {
            AppState.counter = 0;
            if (player.isPlaying()) {
                if (player == null) {
                    return;
                }
                pauseWithFade();

                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_song"));
                new Handler().postDelayed(new PauseControlRunnable(this), 1000);
                showNotification(this, "Pause");


            } else {
                if (player == null) {
                    return;
                }
                // Without focus the call returns silently, leaving the player paused and no event
                // posted.
                if (!requestAudioFocus2()) {
                    return;
                }
                startPlaying(false);

                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_song"));
                new Handler().postDelayed(new PlayTransportRunnable(this), 1000);
                showNotification(this, "Playing");
            }
        } catch (IllegalStateException e) {
            player.release();
            player = new MediaPlayer();
            preparing = false;
            // The old effects are tied to the released player's session id, so they are freed
            // before initPlayer builds new ones on the new player.
            releaseEffects();
            initPlayer();
            e.printStackTrace();
        }
    }

    public void hideNotification() {
        // stopForeground(true) removes the foreground notification; the service itself keeps
        // running.
        stopForeground(true);
    }

    public void startProgressUpdates() {
        // Each call adds another delayed post, so callers remove progressUpdater first, as
        // playSong and the seek-bar start event do.
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Fills shuffleOrder with 0 to songs.size()-1 in random order and rewinds the cursor; three
     * songs might give [2, 0, 1], which onCompletion then plays in that order. An empty songs list
     * gives an empty order.
     */
    public void reshuffle() {
        shuffleOrder.clear();

        for (int i = 0; i < songs.size(); i++) {
            shuffleOrder.add(i);
        }
        Collections.shuffle(shuffleOrder);
        shuffleCursor = 0;
    }

    /**
     * start fading now
     */
    final void pauseWithFade() {
        // Only a playing player is faded; if fadeOutTimer cannot start, the player is muted and
        // paused at once.
        if (player.isPlaying()) {
            try {
                fadeOutTimer.start();
            } catch (Exception e) {
                e.printStackTrace();
                player.setVolume(0f, 0f);
                player.pause();
            }

        }
    }

    /**
     * Applies focus changes to the player AppState.counter selects, local when 0 and online
     * otherwise. A loss pauses the active player only if it is playing and records the reason. A
     * gain resumes according to the first set flag, in the order transient loss, focus loss,
     * ducked; with no flag set it pauses a playing player. Every gain then clears ducked and puts
     * the local player back at full volume.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (pausedByTransientLoss) {
                    if (AppState.counter == 0) {
                        if (!player.isPlaying()) {
                            // Resuming is deferred by one second through LocalServiceRunnable; the
                            // flag clears only when the player was found not playing, so a gain
                            // while already playing keeps it set.
                            handler.postDelayed(new LocalServiceRunnable(this), 1000);
                            pausedByTransientLoss = false;
                        }
                    } else {
                        if (!PlayMusicOnlineService.getInstance().isPlaying()) {
                            // The online case is deferred by one second through
                            // OnlineServiceStopRunnable, with the same rule for clearing the flag.
                            handler.postDelayed(new OnlineServiceStopRunnable(this), 1000);
                            pausedByTransientLoss = false;
                        }
                    }
                } else if (pausedByFocusLoss) {
                    if (AppState.counter == 0) {
                        if (!player.isPlaying()) {
                            // A permanent loss resumes at once through togglePlayPause, which also
                            // requests focus again.
                            togglePlayPause();
                            pausedByFocusLoss = false;
                        }
                    } else {
                        if (!PlayMusicOnlineService.getInstance().isPlaying()) {
                            PlayMusicOnlineService.getInstance().togglePlayPause();
                            pausedByFocusLoss = false;
                        }
                    }
                } else if (ducked) {

                } else {
                    if (AppState.counter == 0) {
                        if (player.isPlaying()) {
                            togglePlayPause();
                        }
                    } else {
                        if (PlayMusicOnlineService.getInstance().isPlaying())
                            PlayMusicOnlineService.getInstance().togglePlayPause();
                    }
                }
                ducked = false;
                player.setVolume(1.0f, 1.0f);
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                // another app is about to play, should stop playing completely.
                if (AppState.counter == 0) {
                    // The break leaves pausedByFocusLoss unset when nothing was playing, so a
                    // later gain does not start playback.
                    if (!player.isPlaying()) break;
                    togglePlayPause();
                } else {
                    if (!PlayMusicOnlineService.getInstance().isPlaying()) break;
                    PlayMusicOnlineService.getInstance().togglePlayPause();
                }
                pausedByFocusLoss = true;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // another app is about to play. We should pause playing media
                if (AppState.counter == 0) {
                    if (!player.isPlaying()) break;
                    togglePlayPause();
                } else {
                    if (!PlayMusicOnlineService.getInstance().isPlaying()) break;
                    PlayMusicOnlineService.getInstance().togglePlayPause();
                }
                pausedByTransientLoss = true;
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (player != null) {
                    // Ducking lowers only the local player's volume to 30 percent; an online
                    // player is left as it is.
                    player.setVolume(0.3f, 0.3f);
                }
                ducked = true;
                break;
        }
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Picks what follows a finished track from the repeat preference. Mode 1 replays the same
     * index; mode 2 advances through shuffleOrder or to the next index and wraps to the start; any
     * other value advances likewise but, at the end, posts a pause event, sets currentIndex to 0
     * and shows a Pause notification instead of playing. Example: four songs, repeat all, shuffle
     * off, currentIndex 3: 3 is not below 3, so index 0 plays.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("PlayMusicLocalService", "onCompletion: complete song " + currentIndex);

        // An out-of-range index falls back to the last song of the list
        try {
            if (PlayerPreferences.getRepeatMode(this) == 1) {
                playSong(songs.get(currentIndex).getSongpath());
                Log.e("PlayMusicLocalService", "onCompletion: repeat one next song " + currentIndex);
            } else if (PlayerPreferences.getRepeatMode(this) == 2) {
                if (PlayerPreferences.isShuffle(this)) {
                    // Under repeat all the cursor wraps: with shuffleOrder [2, 0, 1] and cursor 3,
                    // it resets to 0 and song 2 plays next.
                    if (shuffleCursor == shuffleOrder.size()) {
                        shuffleCursor = 0;
                    }
                    currentIndex = shuffleOrder.get(shuffleCursor);
                    shuffleCursor++;

                    playSong(songs.get(currentIndex).getSongpath());
                    Log.e("PlayMusicLocalService", "onCompletion: repeat all - shuffle on next song " + currentIndex);
                } else {
                    if (currentIndex < (songs.size() - 1)) {
                        currentIndex++;
                        playSong(songs.get(currentIndex).getSongpath());
                        Log.e("PlayMusicLocalService", "onCompletion: repeat all - shuffle off next song and not end of list" + currentIndex);
                    } else {
                        currentIndex = 0;
                        playSong(songs.get(currentIndex).getSongpath());
                        Log.e("PlayMusicLocalService", "onCompletion: repeat all - shuffle off next song end of list" + currentIndex);
                    }
                }
            } else {
                if (PlayerPreferences.isShuffle(this)) {
                    // Under repeat off, reaching the end of shuffleOrder stops playback instead of
                    // wrapping, and both the cursor and currentIndex go back to 0.
                    if (shuffleCursor == shuffleOrder.size()) {
                        shuffleCursor = 0;
                        currentIndex = 0;
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_song"));
                        new Handler().postDelayed(new PauseTransportFallbackRunnable(this), 1000);
                        showNotification(this, "Pause");
                        Log.e("PlayMusicLocalService", "onCompletion: repeat off, shuffle on and stop media " + currentIndex);
                    } else {
                        currentIndex = shuffleOrder.get(shuffleCursor);
                        shuffleCursor++;
                        playSong(songs.get(currentIndex).getSongpath());
                        Log.e("PlayMusicLocalService", "onCompletion: repeat off, shuffle on and not end of list " + currentIndex);

                    }
                } else {
                    if (currentIndex < (songs.size() - 1)) {
                        currentIndex++;
                        playSong(songs.get(currentIndex).getSongpath());
                        Log.e("PlayMusicLocalService", "onCompletion: repeat off, shuffle off and not end of list" + currentIndex);

                    } else {
                        currentIndex = 0;
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_song"));
                        new Handler().postDelayed(new PlaybackPauseTask(this), 1000);
                        showNotification(this, "Pause");

                        Log.e("PlayMusicLocalService", "onCompletion: repeat off, shuffle off and stop media " + currentIndex);
                    }
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
            try {
                // An empty list gives -1, so nothing is played and currentIndex stays -1.
                currentIndex = songs.size() - 1;
                if (currentIndex >= 0) {
                    playSong(songs.get(currentIndex).getSongpath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down what onCreate set up: notifications are cancelled, EventBus is unsubscribed, the
     * effects and the player are released, focus is abandoned, pending progress ticks are removed,
     * the session is released and the three receivers are unregistered before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        Log.e("music service", "onDestroy: ");
        AnalyticsTracker2.getInstance(PlayMusicLocalService.this).logEvent(this,
                "Service",
                "Play Music Local Service",
                "Service Die");

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(ns);
        // cancelAll removes every notification this app has posted, not only this service's.
        mNotificationManager.cancelAll();

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        currentIndex = -1;
        // The effects are released before the player whose audio session they are attached to.
        releaseEffects();
        player.release();

        player = null;
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);

        handler.removeCallbacks(progressUpdater);

        mediaSession.release();

        unregisterReceiver(screenReceiver);

        unregisterReceiver(notifyReceiver);
        unregisterReceiver(headsetReceiver);

        // Clears ArtworkCache's static references so they do not outlive the service.
        ArtworkCache.current = null;
        ArtworkCache.pending = null;

        super.onDestroy();
    }

    /**
     * Returning null refuses every MediaBrowser client connection; onLoadChildren below never
     * sends a result.
     */
    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /**
     * Completes the preparation started in playSong: preparing is cleared first, then playback
     * starts only if focus is granted, with the session activated and STATE_PLAYING reported
     * before startPlaying. On refusal the song stays prepared but silent.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        if (!requestAudioFocus2()) {
            return;
        }
        mediaSession.setActive(true);

        updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);

        startPlaying(true);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; every start command
     * also runs SwipeServiceCheckTask.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        new SwipeServiceCheckTask(this).execute();

        return START_STICKY;
    }

    /**
     * Dispatches EventBus commands by their string, and commands not listed here are ignored; with
     * no threadMode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {

            case "com.dortalor.iplaymusic.musicplayer.on_changed_effect_type":
                int selectedType = PlayerPreferences.getSelectedEffectType(this);
                if (selectedType == 0) {
                    ArtworkCache.prepare(this);
                }
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device":
                if (songs.size() == 0) {
                    return;
                }
                // Removes the first song whose id matches, keeping currentIndex on the same song
                // when an earlier entry goes. Example: songs A, B, C with currentIndex 2 and B
                // deleted gives currentIndex 1, still C.
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getIdSong().equals(event.getSongId())) {
                        songs.remove(i);
                        if (currentIndex > i) {
                            if (currentIndex > 0) {
                                currentIndex--;
                            }
                        }
                        // Deleting the current song when it is last, for example index 2 of three,
                        // leaves 2 past the end of two entries, so it becomes 1.
                        if (currentIndex >= songs.size()) {
                            currentIndex = songs.size() - 1;
                        }
                        if (PlayerPreferences.isShuffle(this)) {
                            // The shuffle order is rebuilt because its indices refer to the old
                            // positions, and the cursor restarts at 0.
                            reshuffle();
                        }
                        EventBus.getDefault().post(new
                                EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                        // The break ends the search after the first match, so the loop never
                        // continues over indices shifted by the removal.
                        break;
                    }
                }
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_set_active_theme_from_quick_theme":
                int delay;
                // Waits 3 seconds on Android O and later and 2 seconds before that, then runs
                // SwipeServiceStopRunnable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    delay = 3000;
                } else {
                    delay = 2000;
                }
                        handler.postDelayed(new SwipeServiceStopRunnable(PlayMusicLocalService.this),
                                delay);
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_start_change_seekbar":
                // Progress ticks stop while the user drags the seek bar and restart on release,
                // but only while local playback is current.
                if (AppState.counter == 0) {
                    handler.removeCallbacks(progressUpdater);
                }
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_stop_change_seekbar":
                if (AppState.counter == 0) {
                    startProgressUpdates();
                }
                break;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("music service", "onTaskRemoved: ");
        super.onTaskRemoved(rootIntent);
    }
}
