/*
 * A bottom-bar strip that shows the current local song or online video, with its art, title and
 * artist, a play/pause morph button, next and previous buttons, and a seek bar with a maximum of
 * 100. AppState.counter picks the mode: 0 sends refreshes, clicks and drag seeks to the local
 * service, and any other value sends them to the online service (onStopTrackingTouch acts only for
 * exactly 1). refreshPlayback has to run once after inflation, because it is the only place the
 * two service fields are fetched. After that, display updates arrive as EventBus commands handled
 * by getEventBus while the view is attached. User input flows the other way: clicks and drags call
 * the services directly and post drag start and stop commands.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.view.customview.morph.MenuMorphDrawable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view is its own click and seek-bar listener, so a single onClick compares the clicked view
 * against each button.
 */
public class NowPlayingBottomBarView extends RelativeLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Assigned only in refreshPlayback, so refreshPlayback has to run before getEventBus, onClick
     * or the seek callbacks use these service fields.
     */
    private PlayMusicLocalService localService;
    private PlayMusicOnlineService onlineService;
    private SongEntity currentSong = null;
    private VideoEntity currentVideo = null;

    /**
     * Kept because the views are built later in onFinishInflate, and because Glide, preferences
     * and analytics calls all need a Context.
     */
    private Context context;

    private ImageView albumArt;
    private TextView songName;
    private TextView artistName;
    private ImageButton playPauseButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private SeekBar seekBar;
    private MenuMorphDrawable playPauseDrawable;
    /**
     * Created on the constructing thread's looper and handed to disableViewTemporarily for each
     * button click.
     */
    private Handler handler = new Handler();

    /**
     * Hosts the online player's web view; it starts GONE and is shown only in video mode under the
     * sliding-state conditions.
     */
    private RelativeLayout videoContainer;

    /**
     * This code-only constructor does not inflate anything, and the framework calls
     * onFinishInflate only after XML inflation, so the views stay null when the view is created
     * this way.
     */
    public NowPlayingBottomBarView(Context context) {
        super(context);
        this.context = context;

    }

    public NowPlayingBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates the layout into this view itself as root, then finds the children by id. The seek
     * bar starts INVISIBLE until the first time update arrives, and the play/pause image is
     * replaced by a MenuMorphDrawable bound to that button, built with dpToPx(context, 35) and a
     * gray color.
     */
    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.nowplaying_bottombar_layout, this);

        albumArt = (ImageView) view.findViewById(R.id.imv_nowplaying_bottombar_layout__albumArt);
        songName = (TextView) view.findViewById(R.id.txv_nowplaying_bottombar_layout__songName);
        artistName = (TextView) view.findViewById(R.id.txv_nowplaying_bottombar_layout__artistName);
        playPauseButton = (ImageButton) view.findViewById(R.id.imb_nowplaying_bottombar_layout__playPause);
        nextButton = (ImageButton) view.findViewById(R.id.imb_nowplaying_bottombar_layout__next);
        prevButton = (ImageButton) view.findViewById(R.id.imb_nowplaying_bottombar_layout__prev);
        seekBar = (SeekBar) view.findViewById(R.id.skb_nowplaying_bottombar_layout__seek);
        seekBar.setVisibility(INVISIBLE);
        videoContainer = (RelativeLayout) view.findViewById(R.id.rll_nowplaying_bottombar_layout__videoContent);
        videoContainer.setVisibility(GONE);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playPauseDrawable = new MenuMorphDrawable(context,
                playPauseButton,
                MenuMorphDrawable.dpToPx(context, 35),
                context.getResources().getColor(R.color.gray_939393));
        playPauseButton.setImageDrawable(playPauseDrawable);

    }

    //Play song
    private void setPlayingState() {
        playPauseDrawable.setState(2);
    }

    //Pause song
    private void setPausedState() {
        playPauseDrawable.setState(1);
    }

    /**
     * Shows the local service's current song and returns without changes when the index is -1.
     * Passing true also resets the seek bar to 0: on_update_song_info passes true, while
     * refreshPlayback and on_update_state_ui pass false and keep the current progress.
     */
    private void setSongInfo(boolean zeroPlaybackPosition) {
        int trackSelected = localService.getCurrentIndex();
        if (trackSelected != -1) {
            if (zeroPlaybackPosition) {
                //Set progress = 0
                seekBar.setProgress(0);
            }
            currentSong = localService.getSongs().get(localService.getCurrentIndex());
            songName.setText(currentSong.getNameSong());
            artistName.setText(currentSong.getNameArtist());
            // Songs have no video, so the container is hidden even if video mode had shown it
            // earlier.
            videoContainer.setVisibility(GONE);
            // Null art shows the default image directly. Otherwise Glide loads the art as a bitmap
            // with the default image as placeholder, and an exception thrown while setting up the
            // load is only printed.
            if (currentSong.getAlbumArt() != null) {
                try {
                    Glide.with(context).load(currentSong.getAlbumArt()).asBitmap()
                            .animate(R.anim.alpha_in)
                            .placeholder(R.drawable.img_default_song)
                            .into(albumArt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                albumArt.setImageResource(R.drawable.img_default_song);
            }
        }
    }

    /**
     * The video counterpart of setSongInfo, reading from the online service with the same -1 and
     * progress-reset rules.
     */
    private void setVideoInfo(boolean zeroPlaybackPosition) {
        int trackSelected = onlineService.getCurrentIndex();
        if (trackSelected != -1) {

            if (zeroPlaybackPosition) {
                //Set progress = 0
                seekBar.setProgress(0);
            }

            currentVideo = onlineService.getVideoList().get(onlineService.getCurrentIndex());
            songName.setText(currentVideo.getTitle());
            artistName.setText(currentVideo.getArtist());
            //Add video view
            if (PlayerPreferences.getMainSlidingState(context) == 0 && SwipeService.getInstance() != null && SwipeService.getInstance().getSwipeLayout().isHidden()) {
                videoContainer.setVisibility(VISIBLE);
                if (onlineService.getPlayerWebView().isPlayerVisible()) onlineService.getPlayerWebView().hide();
                onlineService.getPlayerWebView().showInParent(3, videoContainer);
            }

            // Unlike song art, the video image is loaded without asBitmap.
            if (currentVideo.getImgUrl() != null) {
                try {
                    Glide.with(context).load(currentVideo.getImgUrl())
                            .animate(R.anim.alpha_in)
                            .placeholder(R.drawable.img_default_song)
                            .into(albumArt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                albumArt.setImageResource(R.drawable.img_default_song);
            }
        }
    }

    /**
     * The entry point to call after inflation: it fetches both service singletons, resets progress
     * to 0 of 100, and fills in the item and the button state for the current mode. With no
     * selection (index below 0) the texts are emptied and the default art is shown. Selecting both
     * text views lets them marquee if the layout enables it.
     */
    public void refreshPlayback() {
        localService = PlayMusicLocalService.getInstance();
        onlineService = PlayMusicOnlineService.getInstance();
        seekBar.setProgress(0);
        seekBar.setMax(100);

        songName.setSelected(true);
        artistName.setSelected(true);

        if (AppState.counter == 0) {
            if (localService.getCurrentIndex() >= 0) {
                setSongInfo(false);
            } else {
                artistName.setText("");
                songName.setText("");
                albumArt.setImageResource(R.drawable.img_default_song);
            }
            if (localService.getPlayer().isPlaying()) {
                setPlayingState();
            } else {
                setPausedState();
            }
        } else {
            if (onlineService.getCurrentIndex() >= 0) {
                setVideoInfo(false);
            } else {
                artistName.setText("");
                songName.setText("");
                albumArt.setImageResource(R.drawable.img_default_song);
            }
            if (onlineService.isPlaying()) {
                setPlayingState();
            } else {
                setPausedState();
            }
        }
    }


    /**
     * Receives app-wide commands as string keys; any key not listed here is ignored. The play and
     * pause commands for songs and videos only switch the button icon and never query a service.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
                setPlayingState();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_play_video":
                setPlayingState();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
                setPausedState();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_video":
                setPausedState();
                break;
            // Progress is read against the maximum of 100 set in refreshPlayback, and the bar
            // becomes visible on the first such update.
            case "com.dortalor.iplaymusic.musicplayer.on_update_current_time":
                if (seekBar.getVisibility() == INVISIBLE) seekBar.setVisibility(VISIBLE);
                seekBar.setProgress(event.getCurrentProgress());
                break;
            // A full refresh of the current mode that keeps the current progress and reads the
            // real playing state from the service.
            case "com.dortalor.iplaymusic.musicplayer.on_update_state_ui":
                if (AppState.counter == 0) {
                    setSongInfo(false);
                    if (localService.getPlayer().isPlaying()) {
                        setPlayingState();
                    } else setPausedState();
                } else {
                    setVideoInfo(false);
                    if (onlineService.isPlaying()) {
                        setPlayingState();
                    } else setPausedState();
                }
                break;
            // Info updates take playback as started: progress resets to 0 and the icon switches to
            // playing without asking the service.
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
                setSongInfo(true);
                setPlayingState();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_info":
                setVideoInfo(true);
                setPlayingState();
                break;
            // Moves the web player into the bar under the same placement steps as setVideoInfo.
            case "com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar":
                // Unlike setVideoInfo, this move only checks the sliding state and not whether the
                // swipe is hidden.
                if (PlayerPreferences.getMainSlidingState(context) == 0) {
                    videoContainer.setVisibility(VISIBLE);
                    if (onlineService.getPlayerWebView().isPlayerVisible()) onlineService.getPlayerWebView().hide();
                    onlineService.getPlayerWebView().showInParent(3, videoContainer);
                }
                break;
        }
    }

    /**
     * Registers while attached; the isRegistered check avoids the exception EventBus throws when
     * the same subscriber is registered twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (EventBus.getDefault().isRegistered(this) == false) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {


        // Each button is first passed to disableViewTemporarily with 800. A play/pause click that
        // lands while the morph is still animating is dropped.
        if (v == playPauseButton) {
            MediaStoreUtils.disableViewTemporarily(handler, playPauseButton, 800);
            if (playPauseDrawable.isAnimating())
                return;
            if (AppState.counter == 0) {
                // With a song selected, the tracker records pause or play according to the
                // player's state, only a play increments the stored play counter, and then the
                // service toggles.
                if (localService.getCurrentIndex() != -1) {
                    if (localService.getPlayer().isPlaying()) {
                        AnalyticsTracker2.getInstance(context).trackEvent(context,"Main Screen", "Main Screen", "Click Bottom Bar to Play Song", "pause song");
                    } else {
                        AnalyticsTracker2.getInstance(context).trackEvent(context,  "Main Screen", "Main Screen", "Click Bottom Bar to Play Song", "play song");
                        // The counter is stored as a string: an empty value becomes "1", otherwise
                        // it is parsed and incremented, for example "4" becomes "5", and the new
                        // value is logged.
                        String numberPlaysInApp = SwipePreferences.getString(context, "total_play_song_in_app");
                        if (numberPlaysInApp.equals("")) {
                            SwipePreferences.putString(context, "total_play_song_in_app", "1");
                        } else {
                            SwipePreferences.putString(context, "total_play_song_in_app", "" + (Integer.parseInt(numberPlaysInApp) + 1));
                        }
                        AnalyticsTracker.getInstance(context).logEvent("total_play_song_in_app", SwipePreferences.getString(context, "total_play_song_in_app"));
                    }
                    localService.togglePlayPause();
                } else if (!localService.isPlaying()) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Bottom Bar to Play Song", "play song");
                    String numberPlaysInApp = SwipePreferences.getString(context, "total_play_song_in_app");
                    if (numberPlaysInApp.equals("")) {
                        SwipePreferences.putString(context, "total_play_song_in_app", "1");
                    } else {
                        SwipePreferences.putString(context, "total_play_song_in_app", "" + (Integer.parseInt(numberPlaysInApp) + 1));
                    }
                    AnalyticsTracker.getInstance(context).logEvent("total_play_song_in_app", SwipePreferences.getString(context, "total_play_song_in_app"));
                    localService.getSongs().clear();
                    switch (PlayerPreferences.getAllSongsFilterType(context)) {
                        case 0:
                            localService.getSongs().addAll(PlayerPreferences.getAllSongsByPlayCount(context));
                            break;
                        case 1:
                            localService.getSongs().addAll(PlayerPreferences.getAllSongsByLastPlay(context));
                            break;
                        case 2:
                            localService.getSongs().addAll(MediaStoreUtils.getRecentSongs(context));
                            break;
                        case 3:
                            localService.getSongs().addAll(MediaStoreUtils.getSongs(context));
                            break;
                    }
                    // A non-empty queue starts at index 0 and plays that song's path. Reshuffling
                    // happens after playback starts, then listeners are told the playlist changed
                    // and the icon is set to playing directly. An empty queue only shows a toast.
                    if (localService.getSongs().size() != 0) {
                        localService.setCurrentIndex(0);
                        localService.playSong(localService.getSongs().get(localService.getCurrentIndex()).getSongpath());
                        if (PlayerPreferences.isShuffle(context)) {
                            localService.reshuffle();
                        }
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                        playPauseDrawable.setState(2);
                    } else {
                        ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
                    }
                }
            } else {
                // In online mode with a selection, a stopped player is loaded and played, and the
                // shuffle index list is built when shuffle is on; otherwise the player toggles.
                if (onlineService.getCurrentIndex() != -1) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Bottom Bar to Play Video");
                    if (onlineService.isStopped()) {
                        onlineService.loadAndPlay();
                        if (PlayerPreferences.isShuffle(context)) {
                            onlineService.createShuffleIndexList();
                        }
                    } else {
                        onlineService.togglePlayPause();
                    }
                }
            }
        } else if (v == nextButton) {
            MediaStoreUtils.disableViewTemporarily(handler, nextButton, 800);
            if (AppState.counter == 0) {
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Bottom Bar to Next Song");
                // A local next goes through fadeOut and a local previous through fadeIn. Both are
                // skipped when no song is selected, but the tracker event is still sent.
                if (localService.getCurrentIndex() != -1) {
                    localService.fadeOut();
                }
            } else {
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Bottom Bar to Next Video");
                if (onlineService.getCurrentIndex() != -1) {
                    onlineService.playNext();
                }
            }
        } else if (v == prevButton) {
            MediaStoreUtils.disableViewTemporarily(handler, prevButton, 800);
            if (AppState.counter == 0) {
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Bottom Bar to Prev Song");
                if (localService.getCurrentIndex() != -1) {
                    localService.fadeIn();
                }
            } else {
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Bottom Bar to Prev Video");
                if (onlineService.getCurrentIndex() != -1) {
                    onlineService.playPrevious();
                }
            }
        }
    }

    /**
     * Unregisters before calling super, so no more commands reach the view after detaching; an
     * EventBusException is printed rather than thrown.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * The views are built here rather than in the constructors, so they exist only once XML
     * inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews(context);
    }

    /**
     * Only user drags cause a seek. Local mode seeks the player on every change, to the value
     * computeBufferedMs returns for the progress and the player's duration.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            if (AppState.counter == 0) {
                if (localService.getCurrentIndex() != -1) {
                    int duration = localService.getPlayer().getDuration();
                    int seek = TimeFormat.computeBufferedMs(seekBar.getProgress(),
                            duration);
                    localService.getPlayer().seekTo(seek);
                }
            } else {
                if (onlineService.getCurrentIndex() != -1) {
                    // getTotalTime is multiplied by 1000 before the call and the result divided by
                    // 1000.0F afterwards, so a result of 50000 reaches the web player as 50.0.
                    // Seeks made during the drag pass false.
                    int duration  = onlineService.getTotalTime();
                    int seek = TimeFormat.computeBufferedMs(seekBar.getProgress(),
                            duration * 1000);
                    onlineService.getPlayerWebView().seekTo(seek / 1000.0F, false);
                }
            }
        }
    }

    /**
     * Posts on_start_change_seekbar, which pairs with the stop command posted when the drag ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_start_change_seekbar"));
    }

    /**
     * After a drag, online mode (counter exactly 1) seeks again to the final position with true,
     * using the same scaling as onProgressChanged. Local mode needs no final seek because every
     * change already seeked.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Change Progress Bar");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_stop_change_seekbar"));
        if (AppState.counter == 1) {
            if (onlineService.getCurrentIndex() != -1) {

                int duration = onlineService.getTotalTime();
                int seek = TimeFormat.computeBufferedMs(seekBar.getProgress(),
                        duration * 1000);
                onlineService.getPlayerWebView().seekTo(seek / 1000.0F, true);
            }
        }
    }
}
