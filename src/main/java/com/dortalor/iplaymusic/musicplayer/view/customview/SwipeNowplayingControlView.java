/*
 * Drives the now-playing panel of the swipe screen: song and artist text, elapsed and total time,
 * a seek bar, a favorites toggle, and either a bar visualizer or two rotating circular album-art
 * views. onFinishInflate binds the child views and registers this view on the default EventBus.
 * initData must run next, before any event arrives, because it creates the visualizer effect and
 * the rotation animators that the event handler uses. After that, playback changes reach the view
 * through getEventBus, which reads the current song from PlayMusicLocalService. Effect type 0 from
 * PlayerPreferences selects the visualizer; any other value selects the album art.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ResourceHelper;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import iplay.visualplayer.effect.BarEffect;
import iplay.visualplayer.views.VisualizerSurfaceView;

public class SwipeNowplayingControlView
        extends RelativeLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private TextSwitcher artistNameSwitcher;
    private TextSwitcher songNameSwitcher;

    ImageButton addFavoriteButton;

    private TextView currentTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;
    VisualizerSurfaceView visualizerView;

    /**
     * Fade animations shared by both text switchers, loaded in initData before the switchers are
     * given them.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    private BarEffect visualEffect;
    CircleImageView albumArt1;
    CircleImageView albumArt2;
    /**
     * Both rotation animators are created in initData. Every event case that touches them assumes
     * initData has already run.
     */
    private ObjectAnimator albumArt1Rotation;
    private ObjectAnimator albumArt2Rotation;
    /**
     * Fallback cover bitmap taken from the current theme, set by applyTheme.
     */
    Bitmap defaultBitmap;
    /**
     * The song shown now. It is null when the service had no current index at initData, and the
     * favorites code checks for that before use.
     */
    SongEntity currentSong = null;
    Context context;
    /**
     * Id of the playlist named Favorites, -1 until initData looks it up.
     */
    long favoritesPlaylistId = -1;
    /**
     * In album-art mode, picks which circle view is visible: true shows albumArt1, false shows
     * albumArt2.
     */
    boolean albumArt1Shown = true;

    public SwipeNowplayingControlView(Context context) {
        super(context);
        this.context = context;
    }

    public SwipeNowplayingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The layout root must be this class, or the cast fails. LayoutInflater calls onFinishInflate
     * during the inflate, so the returned view has its children bound but still needs initData.
     */
    public static SwipeNowplayingControlView inflate2(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return (SwipeNowplayingControlView) inflater.inflate(R.layout.swipe_nowplaying_control_layout, null);
    }

    /**
     * Refreshes the panel for the song at the service's current index, resets progress to zero,
     * and starts background tasks for the favorite icon and the cover art. The rotation block
     * resumes a paused animator so the art keeps its angle, since start() would jump back to 0°.
     * Animator pause and resume only exist from API 19, so older versions can only call start().
     */
    private void updateNowPlaying() {
        currentSong = PlayMusicLocalService.getInstance().getSongs().get(
                PlayMusicLocalService.getInstance().getCurrentIndex());
        artistNameSwitcher.setText(currentSong.getNameArtist());
        totalTimeView.setText(TimeFormat.formatDuration(currentSong.getDurationSong()));
        songNameSwitcher.setText(currentSong.getNameSong());
        seekBar.setProgress(0);
        addFavoriteButton.setVisibility(View.VISIBLE);
        new FavoriteStateRefreshTask(this).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new CoverArtSwapTask(this).
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        if (Build.VERSION.SDK_INT >= 19) {
            if (albumArt1Rotation.isPaused()) {
                albumArt1Rotation.resume();
            } else if (!albumArt1Rotation.isStarted()) {
                albumArt1Rotation.start();
            }
            if (albumArt2Rotation.isPaused()) {
                albumArt2Rotation.resume();
            } else if (!albumArt2Rotation.isStarted()) {
                albumArt2Rotation.start();
            }
        } else {
            albumArt1Rotation.start();
            albumArt2Rotation.start();
        }
    }

    /**
     * Tints the seek bar and visualizer from the current theme and picks the fallback cover. The
     * seek bar's progress drawable must be a LayerDrawable whose progress layer is a ClipDrawable,
     * or the casts throw. Color.parseColor throws IllegalArgumentException on a malformed color
     * string.
     */
    private void applyTheme() {
        BaseThemePropertyEntity currentTheme =
                ThemeManager.getInstance(context).getCurrentTheme();
        String songProgressColor = currentTheme.getColorProgressSwipeSeekbarPlaying();
        String defaultSongIconName = currentTheme.getIconNameSwipeDefaultSong();
        String effectColor = currentTheme.getColorEffect();
        int colorEffect = Color.parseColor(effectColor);
        LayerDrawable layerDrawable
                = (LayerDrawable) seekBar.getProgressDrawable();
        ClipDrawable primaryProgress
                = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        primaryProgress.setColorFilter(Color.parseColor(songProgressColor), PorterDuff.Mode.SRC_IN);
        // The seek bar thumb can only be reached through getThumb from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            seekBar.getThumb().setColorFilter(
                    Color.parseColor(songProgressColor),
                    PorterDuff.Mode.SRC_IN);
        }
        visualEffect.setFillColor(colorEffect);
        // The built-in theme takes its icon from resources, other themes from their files
        defaultBitmap = currentTheme.getIdTheme().equals("00_0001") ?
                BitmapFactory.decodeResource(context.getResources(),
                        ResourceHelper.getDrawableId(context, defaultSongIconName))
                :
                BitmapUtils.decodeFilePath(context,
                        com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(
                                currentTheme.getIdTheme(),
                                defaultSongIconName), null);
    }

    /**
     * Sets up the animations, the visualizer effect and the rotation animators, applies the theme,
     * then fills the panel from the service's current song or clears it. Call it once after
     * inflation and before events are handled.
     */
    public void initData() {
        Log.e("SwipeNowplayingControl", "initData: ");
        this.inAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_in);
        this.outAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        seekBar.setProgress(0);
        // Progress runs from 0 to 100. onProgressChanged passes that value, together with the
        // player duration, to TimeFormat.computeBufferedMs.
        seekBar.setMax(100);
        favoritesPlaylistId = MediaStoreUtils.getPlaylistIdByName(
                context.getContentResolver(), "Favorites");
        songNameSwitcher.setFactory(new NowPlayingTitleViewFactory(this));
        artistNameSwitcher.setFactory(new NowPlayingArtistViewFactory(this));
        songNameSwitcher.setInAnimation(inAnimation);
        songNameSwitcher.setOutAnimation(outAnimation);
        artistNameSwitcher.setInAnimation(inAnimation);
        artistNameSwitcher.setOutAnimation(outAnimation);
        // Effect id 0 must produce a BarEffect, or the cast below throws.
        visualizerView.setEffectById(0);
        visualEffect = (BarEffect) visualizerView.getEffect();
        visualEffect.setSensivity(0.5F);
        visualEffect.setDamping(0.5F);
        visualEffect.setHueColor(false);
        visualEffect.setCenterSensivity(1);
        visualEffect.setCenterDamping(0.9F);
        visualEffect.setBarWidth(4.5F);
        visualEffect.setScale(0.7F);
        visualEffect.setSizeLogo(1.3f);
        PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
        // The bars pulse with the beat only while the service exists and is playing.
        if (playMusicLocalService != null && playMusicLocalService.isPlaying()) {
            visualEffect.setScaleBeat(true);
        } else {
            visualEffect.setScaleBeat(false);
        }
        // Effect type 0 shows the visualizer and hides both covers. Any other type hides and stops
        // the visualizer and lets albumArt1Shown pick the visible cover.
        if (PlayerPreferences.getSelectedEffectType(context) == 0) {
            albumArt1.setVisibility(GONE);
            albumArt2.setVisibility(GONE);
        } else {
            visualizerView.setVisibility(GONE);
            visualizerView.stopRendering();
            if (!albumArt1Shown) {
                albumArt1.setVisibility(View.GONE);
                albumArt2.setVisibility(View.VISIBLE);
            } else {
                albumArt1.setVisibility(View.VISIBLE);
                albumArt2.setVisibility(View.GONE);
            }
        }
        // One full turn takes 30000 ms, so the art turns 12° per second, linearly and without end.
        // The Animation constants used here have the same values as ValueAnimator's INFINITE and
        // RESTART.
        albumArt1Rotation =
                ObjectAnimator.ofFloat(albumArt1, "rotation", 0f, 360f);
        albumArt1Rotation.setDuration(30000);
        albumArt1Rotation.setInterpolator(new LinearInterpolator());
        albumArt1Rotation.setRepeatCount(Animation.INFINITE);
        albumArt1Rotation.setRepeatMode(Animation.RESTART);

        albumArt2Rotation =
                ObjectAnimator.ofFloat(albumArt2, "rotation", 0f, 360f);
        albumArt2Rotation.setDuration(30000);
        albumArt2Rotation.setInterpolator(new LinearInterpolator());
        albumArt2Rotation.setRepeatCount(Animation.INFINITE);
        albumArt2Rotation.setRepeatMode(Animation.RESTART);
        // Runs after visualEffect is assigned, because applyTheme sets its fill color.
        applyTheme();

        // An index of -1 means there is no current song. In that case the texts are cleared, the
        // favorite icon is reset and the button is hidden.
        if (playMusicLocalService != null && playMusicLocalService.getCurrentIndex() != -1) {
            currentSong = playMusicLocalService.getSongs().get(playMusicLocalService.getCurrentIndex());
            songNameSwitcher.setText(currentSong.getNameSong());
            artistNameSwitcher.setText(currentSong.getNameArtist());
            totalTimeView.setText(TimeFormat.formatDuration(currentSong.getDurationSong()));
            addFavoriteButton.setVisibility(VISIBLE);
            new FavoriteStateTask(this).
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new CoverArtLoadTask(this).
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Rotation starts only if the player is already playing, using the same
            // resume-or-start rule as updateNowPlaying.
            if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()) {
                if (Build.VERSION.SDK_INT >= 19) {
                    if (albumArt1Rotation.isPaused()) {
                        albumArt1Rotation.resume();
                    } else if (!albumArt1Rotation.isStarted()) {
                        albumArt1Rotation.start();
                    }
                    if (albumArt2Rotation.isPaused()) {
                        albumArt2Rotation.resume();
                    } else if (!albumArt2Rotation.isStarted()) {
                        albumArt2Rotation.start();
                    }
                } else {
                    albumArt1Rotation.start();
                    albumArt2Rotation.start();
                }
            }
        } else {
            currentSong = null;
            artistNameSwitcher.setText("");
            currentTimeView.setText("");
            totalTimeView.setText("");
            songNameSwitcher.setText("");
            addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
            addFavoriteButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * The default bus keeps this view as a subscriber until this runs, because onFinishInflate
     * registered it. Call it when the panel is discarded.
     */
    public void unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Receives every EventBusEntity posted on the default bus. The first switch maps command
     * strings to small numbers, and any other command leaves -1 and does nothing. With the default
     * thread mode, delivery happens on the posting thread, so these view updates need events
     * posted from the main thread.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        int command = -1;
        switch (eventBusEntity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
                command = 0;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_current_time":
                command = 1;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
                command = 2;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
                command = 3;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_detect_new_music":
                command = 4;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_deleted_song_from_favorites":
                command = 5;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_changed_effect_type":
                command = 6;
                break;
        }
        switch (command) {
            case 0:
                // A song change refreshes the panel only when swipe is enabled in preferences. For
                // example, an update-song-info event with swipe disabled leaves the old song
                // shown.
                if (PlayerPreferences.isSwipeEnabled(context)) {
                    if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                        visualEffect.setScaleBeat(true);
                    }
                    updateNowPlaying();
                }
                break;
            case 1:
                // The seek bar starts invisible after inflation and appears with the first time
                // update.
                if (seekBar.getVisibility() == INVISIBLE) {
                    seekBar.setVisibility(View.VISIBLE);
                }
                currentTimeView.setText(eventBusEntity.getCurrentTime());
                seekBar.setProgress(eventBusEntity.getCurrentProgress());
                break;
            case 2:
                // On play, visualizer mode turns beat scaling back on and starts drawing only
                // while the swipe layout is not hidden. Cover mode resumes or starts the
                // rotations.
                if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                    visualEffect.setScaleBeat(true);
                    if (!SwipeService.getInstance().getSwipeLayout().isHidden()) {
                        visualizerView.startRendering();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (albumArt1Rotation.isPaused()) {
                            albumArt1Rotation.resume();
                        } else if (!albumArt1Rotation.isStarted()) {
                            albumArt1Rotation.start();
                        }
                        if (albumArt2Rotation.isPaused()) {
                            albumArt2Rotation.resume();
                        } else if (!albumArt2Rotation.isStarted()) {
                            albumArt2Rotation.start();
                        }
                    } else {
                        albumArt1Rotation.start();
                        albumArt2Rotation.start();
                    }
                }
                break;
            case 3:
                // On pause, API 19 and above freeze the covers at their current angle. Older
                // versions cancel the rotation, so the next start() begins again from 0°.
                if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                    visualEffect.setScaleBeat(false);
                } else {
                    if (Build.VERSION.SDK_INT >= 19) {
                        albumArt1Rotation.pause();
                        albumArt2Rotation.pause();
                    } else {
                        albumArt1Rotation.cancel();
                        albumArt2Rotation.cancel();
                    }
                }
                break;
            case 4:
                // After new music is detected, rendering restarts only if the player is playing,
                // the visualizer exists and the swipe layout is visible.
                if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                    if (PlayMusicLocalService.getInstance() != null) {
                        if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()
                                && visualizerView != null && !SwipeService.getInstance().getSwipeLayout().isHidden()) {
                            visualizerView.startRendering();
                        }
                    }
                }
                break;
            case 5:
                // Resets the icon to the add state only when the current song is no longer in the
                // Favorites playlist. This case never sets the added state.
                if (currentSong != null &&
                        !MediaStoreUtils.isSongInPlaylist(context, favoritesPlaylistId, currentSong.getIdSong())) {
                    addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
                }
                break;
            case 6:
                // Switches the display mode while the panel is live. Visualizer mode hides both
                // covers and stops their rotations. Cover mode hides and stops the visualizer,
                // always shows albumArt1, shows albumArt2 only when albumArt1Shown is false, and
                // rotates only while the player is playing.
                if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                    visualizerView.setVisibility(View.VISIBLE);
                    if (PlayMusicLocalService.getInstance().isPlaying()) {
                        visualEffect.setScaleBeat(true);
                    } else {
                        visualEffect.setScaleBeat(false);
                    }
                    albumArt1.setVisibility(GONE);
                    albumArt2.setVisibility(GONE);
                    if (Build.VERSION.SDK_INT >= 19) {
                        albumArt1Rotation.end();
                        albumArt2Rotation.end();
                    } else {
                        albumArt1Rotation.cancel();
                        albumArt2Rotation.cancel();
                    }
                } else {
                    visualizerView.setVisibility(View.GONE);
                    visualizerView.stopRendering();
                    albumArt1.setVisibility(View.VISIBLE);
                    if (albumArt1Shown) {
                        albumArt2.setVisibility(View.GONE);
                    } else {
                        albumArt2.setVisibility(View.VISIBLE);
                    }
                    if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            if (albumArt1Rotation.isPaused()) {
                                albumArt1Rotation.resume();
                            } else if (!albumArt1Rotation.isStarted()) {
                                albumArt1Rotation.start();
                            }
                            if (albumArt2Rotation.isPaused()) {
                                albumArt2Rotation.resume();
                            } else if (!albumArt2Rotation.isStarted()) {
                                albumArt2Rotation.start();
                            }
                        } else {
                            albumArt1Rotation.start();
                            albumArt2Rotation.start();
                        }
                    }

                }
                break;
        }
    }

    public VisualizerSurfaceView getVisualizerSurfaceView() {
        return visualizerView;
    }

    @Override
    public void onClick(View v) {
        // Toggles the current song in the Favorites playlist, with a toast and an analytics event
        // for each direction. Nothing happens without both storage permissions or without a
        // current song, and no permission is requested here.
        if (v == addFavoriteButton) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (currentSong != null) {
                    long idSong = currentSong.getIdSong();
                    String pageName = "Swipe Screen";
                    String action;
                    // Membership is read from the media store at click time rather than from the
                    // icon, so the toggle always acts on the playlist's real state.
                    if (!MediaStoreUtils.isSongInPlaylist(context, favoritesPlaylistId, idSong)) {
                        MediaStoreUtils.addSongToPlaylist(
                                context, favoritesPlaylistId, idSong);
                        addFavoriteButton.setImageResource(R.drawable.ic_added_favorites);
                        ToastUtils.showShortToast(
                                context,
                                context.getString(R.string.this_song_was_added_to_favorites));
                        action = "Add Song To Favorite";
                        AnalyticsTracker2.getInstance(context).logEvent(context, pageName, pageName, action);
                    } else {
                        MediaStoreUtils.removeSongFromPlaylist(
                                context, favoritesPlaylistId, idSong);
                        addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
                        ToastUtils.showShortToast(
                                context,
                                context.getString(R.string.this_song_was_removed_from_favorites));
                        action = "Remove Song From Favorite";
                        AnalyticsTracker2.getInstance(context).logEvent(context, pageName, pageName, action);
                    }
                }
            }
        }
    }

    /**
     * Binds the child views once inflation finishes, attaches the click and seek listeners, and
     * hides the seek bar until the first time update. It then registers on the default bus; the
     * isRegistered check avoids the EventBusException that a second registration would raise.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        artistNameSwitcher =
                (TextSwitcher) findViewById(R.id.txv_swipe_nowplaying_control_layout__artistName);
        addFavoriteButton =
                (ImageButton) findViewById(R.id.imb_swipe_nowplaying_control_layout__addFavorite);
        currentTimeView =
                (TextView) findViewById(R.id.txv_swipe_nowplaying_control_layout__currentTime);
        totalTimeView =
                (TextView) findViewById(R.id.txv_swipe_nowplaying_control_layout__totalTime);
        seekBar =
                (SeekBar) findViewById(R.id.skb_swipe_nowplaying_control_layout__seekSong);
        songNameSwitcher =
                (TextSwitcher) findViewById(R.id.txv_swipe_nowplaying_control_layout__songName);
        visualizerView = (VisualizerSurfaceView)
                findViewById(R.id.vs_swipe_nowplaying_control_layout__visualEffect);
        albumArt1 = (CircleImageView) findViewById(R.id.cimv_swipe_nowplaying_control__albumArt1);
        albumArt2 = (CircleImageView) findViewById(R.id.cimv_swipe_nowplaying_control__albumArt2);
        addFavoriteButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setVisibility(INVISIBLE);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. The programmatic setProgress calls from time updates also reach
        // this callback and must not seek the player.
        if (fromUser) {
            int duration = PlayMusicLocalService.getInstance().getPlayer().getDuration();
            int computedMs = TimeFormat.computeBufferedMs(seekBar.getProgress(), duration);
            PlayMusicLocalService.getInstance().getPlayer().seekTo(computedMs);
            currentTimeView.setText(TimeFormat.formatDuration(computedMs));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Tells other subscribers that a drag has begun; the matching stop event is posted from
        // onStopTrackingTouch.
        EventBus.getDefault().post(
                new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_start_change_seekbar"));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventBus.getDefault().post(
                new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_stop_change_seekbar"));
        AnalyticsTracker2.getInstance(context).logEvent(context,
                "Swipe Screen", "Swipe Screen", "Change Progress Bar");
    }

    /**
     * Acts only in visualizer mode and while AppState.counter is 0. Disabling sets the view
     * INVISIBLE without stopping rendering, and a NullPointerException from startRendering is
     * printed and ignored.
     */
    public void setEnableEffect(boolean enableEffect) {
        if (PlayerPreferences.getSelectedEffectType(context) == 0 && AppState.counter == 0) {
            if (visualizerView != null) {
                if (enableEffect) {
                    visualizerView.setVisibility(View.VISIBLE);
                    try {
                        visualizerView.startRendering();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                } else {
                    visualizerView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
