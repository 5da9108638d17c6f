/*
 * Builds and drives the expanded now-playing panel. It is a view inflated from a layout, placed
 * into a host container and tied to a sliding-up panel, and its buttons control either a local
 * music service or an online video service. The static AppState.counter picks the mode, 0 for
 * local and any other value for online, and most handlers branch on it. Callers use newInstance,
 * which stores the host container through setTag, then attach, which clears the host, registers
 * with EventBus, adds the view, wires the buttons and the slide listener and starts
 * NowPlayingInitTask; detach undoes the container and EventBus parts. Events from elsewhere arrive
 * through getEventBus and update the play/pause morph icon, the repeat and shuffle icons and the
 * background, while clicks change preferences and post their own EventBus events back out.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.FullScreenVideoActivity;
import com.dortalor.iplaymusic.musicplayer.adapter2.MainPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.fragment.NowPlayingControlFragment;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.view.customview.ViewPagerForHorizontalSeek;
import com.dortalor.iplaymusic.musicplayer.view.customview.morph.MenuMorphDrawable;
import com.dortalor.iplaymusic.musicplayer.view.popup.NowPlayingListPopup;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import jp.wasabeef.blurry.Blurry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to clicks on its own buttons, matched by identity in onClick, and acts as a touch
 * listener that swallows every touch it receives.
 */
public class NowPlayingView extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener {

    /**
     * Kept for preferences, resources, Glide, Blurry, toasts, analytics and starting the
     * full-screen activity.
     */
    Context context;
    /**
     * Host that receives this view; it is set only through setTag with a ViewGroup, and attach and
     * detach dereference it.
     */
    private ViewGroup parentContainer;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the view; it is only passed to disableViewTemporarily.
     */
    private Handler handler = new Handler();

    private ImageButton
            closeButton,
            listButton,
            prevButton,
            playPauseButton,
            nextButton,
            repeatButton;
    ImageButton shuffleButton;
    /**
     * Morph icon on playPauseButton; pause events set state 1 and play events set state 2.
     */
    MenuMorphDrawable playPauseDrawable;
    ImageView albumArt1, albumArt2;
    ViewPagerForHorizontalSeek playingPager;
    /**
     * Picks which album-art view gets the next default blurred image: true targets albumArt2,
     * false targets albumArt1, and each fallback flips it so the two views cross-fade.
     */
    boolean artToggle;

    //onlinePlayMusicService
    PlayMusicOnlineService onlineService;
    //localPlayMusicService
    PlayMusicLocalService localService;

    /*
     * variables effect slide
     * */
    private SlidingUpPanelLayout slidingPanel;
    /**
     * Recreated on every attach; attach first removes the previous one from the previous panel, so
     * one panel does not collect several copies.
     */
    private SlidingUpPanelLayout.PanelSlideListener panelListener;
    /**
     * Set true by attach and false by detach.
     */
    private boolean panelVisible = false;

    /**
     * Checked for null before setShowEffectFromNowPlayingControl reaches page 0.
     */
    MainPagerAdapter pagerAdapter;

    /*===========CONTRUCTOR=========*/
    public NowPlayingView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor used by layout inflation, which newInstance relies on.
     */
    public NowPlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /*===========Static Function========*/
    public static NowPlayingView newInstance(Context context, ViewGroup parentContainer) {
        // Inflates with a null root, so the layout's root element must be a NowPlayingView for the
        // cast to hold; child lookup waits until attach.
        NowPlayingView npv = (NowPlayingView) LayoutInflater.from(context).inflate(R.layout.nowplaying_layout, null);
        // Goes through the setTag override below, which copies the container into parentContainer.
        npv.setTag(parentContainer);
        return npv;
    }

    private void addToContainer() {
        // Empties the host, including an earlier copy of this view, so only this panel is shown
        // there.
        if (parentContainer.getChildCount() > 0) {
            parentContainer.removeAllViews();
        }

        try {
            // The isRegistered guard keeps a repeated attach from registering twice, which
            // EventBus rejects by throwing; any failure here is printed and ignored.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        parentContainer.addView(this);
        // Children are looked up by id inside this view after it has joined the host.
        initViews();
    }

    private void initViews() {
        closeButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__closeview);
        listButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__list);
        playingPager = (ViewPagerForHorizontalSeek) findViewById(R.id.vpg_nowplaying_layout__playingpager);
        shuffleButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__shufftle);
        prevButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__prevsong);
        playPauseButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__playpause);
        nextButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__nextsong);
        repeatButton = (ImageButton) findViewById(R.id.imb_nowplaying_layout__repeat);
        albumArt1 = (ImageView) findViewById(R.id.imv_nowplaying_layout__AlbumArt1);
        albumArt2 = (ImageView) findViewById(R.id.imv_nowplaying_layout__AlbumArt2);

        //playImageButton change
        playPauseDrawable = new MenuMorphDrawable(
                context, playPauseButton,
                MenuMorphDrawable.dpToPx(context, 45),
                context.getResources().getColor(R.color.white));
        playPauseButton.setImageDrawable(playPauseDrawable);

        closeButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);

        // Needs slidingPanel to be set already, which attach does before calling addToContainer.
        panelListener = new NowPlayingPanelListener(this);
        slidingPanel.addPanelSlideListener(panelListener);

        loadContent();
    }

    private void loadContent() {
        // Fills the panel asynchronously through NowPlayingInitTask, which is given this view.
        new NowPlayingInitTask(this).execute();
    }

    /**
     * Refreshes the repeat icon and the background for the current mode; getEventBus calls it on
     * state and info updates.
     */
    final void updateRepeatAndBackground() {
        /*Set repeat state base on current sound mode*/
        if (AppState.counter == 0) {
            if (PlayerPreferences.getRepeatMode(context) == 0) {
                repeatButton.setImageResource(R.drawable.ic_repeat_white_off);
            } else if (PlayerPreferences.getRepeatMode(context) == 1) {
                repeatButton.setImageResource(R.drawable.ic_repeat_white_one);
            } else if (PlayerPreferences.getRepeatMode(context) == 2) {
                repeatButton.setImageResource(R.drawable.ic_repeat_white_all);
            }
        } else {
            // Online mode reuses the repeat button as the full-screen entry, matching the online
            // branch of its click handler.
            repeatButton.setImageResource(R.drawable.bg_ic_fullscreen);
        }

        /*Set background base on current sound mode*/
        if (AppState.counter == 0) { // play local mode
            // Local album art loads asynchronously through AlbumArtLoadTask.
            new AlbumArtLoadTask(this).execute();
        } else { // play online mode
            // Index -1 means no video is current, and the null check covers a service not yet set.
            // For example, index 3 loads the image URL of getVideoList().get(3) as a bitmap into
            // albumArt1, with AlbumArtRequestListener receiving the result.
            if (onlineService != null && onlineService.getCurrentIndex() != -1) {
                Glide.with(context)
                        .load((onlineService.getVideoList().get(onlineService.getCurrentIndex())).getImgUrl())
                        .asBitmap()
                        .listener(new AlbumArtRequestListener(this))
                        .into(albumArt1);
            } else {
                // The fallback blurs the bundled default image, radius 22 and sampling 3, off the
                // main thread into the view not used last time, then animates that view from 0 to
                // 0.4 and the other from 0.4 to 0, each with 300L.
                if (artToggle) {
                    Blurry.with(context)
                            .radius(22)
                            .sampling(3)
                            .async()
                            .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                            .into(albumArt2);
                    artToggle = false;
                    ViewAnimations.animateAlpha(albumArt2, 300L, 0f, 0.4f);
                    ViewAnimations.fadeInValues(albumArt1, 300L, 0.4f, 0f);
                } else {
                    Blurry.with(context)
                            .radius(22)
                            .sampling(3)
                            .async()
                            .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                            .into(albumArt1);
                    artToggle = true;
                    ViewAnimations.animateAlpha(albumArt1, 300L, 0f, 0.4f);
                    ViewAnimations.fadeInValues(albumArt2, 300L, 0.4f, 0f);
                }
            }
        }
    }

    /**
     * Reverses attach for the container and EventBus; the panel slide listener stays on
     * slidingPanel until the next attach removes it.
     */
    public void detach() {
        panelVisible = false;
        // removeAllViews clears every child of the host, not only this view.
        if (parentContainer.getChildCount() > 0) {
            parentContainer.removeAllViews();
        }
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Order matters: the old listener leaves the old panel, the new panel is stored, then
     * addToContainer builds the views and adds a fresh listener to that new panel.
     */
    public void attach(SlidingUpPanelLayout slider) {
        panelVisible = true;
        if (slidingPanel != null && panelListener != null) {
            slidingPanel.removePanelSlideListener(panelListener);
        }
        slidingPanel = slider;

        addToContainer();

        // Asks for a new layout pass once children and content are set up.
        requestLayout();
    }

    /**
     * No thread mode is given, so EventBus uses its default and this runs on whichever thread
     * posts the event.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Works in two steps: the command string becomes a number, then the number picks the
        // action. A command with no match leaves -1, which no case handles, so the event is
        // ignored.
        int menuCase = -1;
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
                menuCase = 0;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_video":
                menuCase = 1;
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
                menuCase = 2;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_play_video":
                menuCase = 3;
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_update_state_ui":
                menuCase = 4;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
                menuCase = 5;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_info":
                menuCase = 6;
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_enable_sleep_timer":
                menuCase = 7;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_swipe":
                menuCase = 8;
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_swipe":
                menuCase = 9;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle":
                menuCase = 10;
                break;
        }

        switch (menuCase) {
            // A paused song or video shows state 1; a playing one shows state 2.
            case 0:
            case 1:
                playPauseDrawable.setState(1);
                break;

            case 2:
            case 3:
                playPauseDrawable.setState(2);
                break;

            case 4:
                // Everything here, the background refresh included, is skipped until localService
                // is set.
                if (localService == null) return;
                // The playing icon is shown if either service reports playing.
                if (localService.getPlayer().isPlaying() || onlineService.isPlaying()) {
                    playPauseDrawable.setState(2);
                } else {
                    playPauseDrawable.setState(1);
                }

                updateRepeatAndBackground();
                break;
            case 5: // on update song info
                // Song info switches to local mode and video info to online mode; the counter is
                // static, so every later mode check in this class sees the change.
                AppState.counter = 0;
                playPauseDrawable.setState(2);
                updateRepeatAndBackground();
                break;
            case 6: // on update video info
                AppState.counter = 1;
                playPauseDrawable.setState(2);
                updateRepeatAndBackground();
                break;
            // Accepted but does nothing here.
            case 7: // on enable sleep timer

                break;

            case 8:
                // Only local mode shows repeat state; the event's song id field carries the repeat
                // mode 0, 1 or 2.
                if (AppState.counter == 0) {
                    if (event.getSongId() == 0) {
                        repeatButton.setImageResource(R.drawable.ic_repeat_white_off);
                    } else if (event.getSongId() == 1) {
                        repeatButton.setImageResource(R.drawable.ic_repeat_white_one);
                    } else if (event.getSongId() == 2) {
                        repeatButton.setImageResource(R.drawable.ic_repeat_white_all);
                    }
                }
                break;

            case 9:
                // isEnableSwipeView carries the shuffle flag set from the swipe side.
                if (event.isEnableSwipeView()) {
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
                } else {
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
                }
                break;
            case 10:
                // Same toggle as the shuffle button, but without a toast.
                if (PlayerPreferences.isShuffle(context)) {
                    PlayerPreferences.setShuffle(context, false);
                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_app", false));
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "disable shuffle");
                } else {
                    PlayerPreferences.setShuffle(context, true);
                    if (AppState.counter == 0) {
                        localService.reshuffle(); // shuffle play list
                    } else {
                        onlineService.createShuffleIndexList();
                    }

                    shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_app", true));
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "enable shuffle");
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    // on click
    @Override
    public void onClick(View v) {
        // Each branch compares the clicked view with a field filled in initViews.
        if (v == closeButton) {
            // Only an expanded panel collapses; in any other state the tap does nothing and logs
            // nothing.
            if (slidingPanel.getPanelState().equals(PanelState.EXPANDED)) {
                slidingPanel.setPanelState(PanelState.COLLAPSED);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Back Top");

            }

        } else if (v == listButton) {

            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Song List Button");

            // A new popup is made on each tap and shown at the bottom; PopupDismissListener is
            // given this view and the popup.
            NowPlayingListPopup nowPlayingListPopup = new NowPlayingListPopup(context);
            nowPlayingListPopup.setOnDismissListener(new PopupDismissListener(this, nowPlayingListPopup));
            nowPlayingListPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        } else if (v == shuffleButton) {
            // Flips the stored preference. Enabling rebuilds the order for the active mode first,
            // then on_change_shuffle_from_app is posted with the new value.
            if (PlayerPreferences.isShuffle(context)) {
                PlayerPreferences.setShuffle(context, false);
                shuffleButton.setImageResource(R.drawable.ic_shuffle_white);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_app", false));
                ToastUtils.showShortToast(context, context.getString(R.string.shuffle_is_disabled));
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "disable shuffle");
            } else {
                PlayerPreferences.setShuffle(context, true);
                if (AppState.counter == 0) {
                    localService.reshuffle(); // shuffle play list
                } else {
                    onlineService.createShuffleIndexList();
                }

                shuffleButton.setImageResource(R.drawable.ic_shuffle_white_selected);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_app", true));
                ToastUtils.showShortToast(context, context.getString(R.string.shuffle_is_enabled));
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Shuffle Button", "enable shuffle");
            }
        } else if (v == prevButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Prev Button");

            // Hands the button, the shared handler and 800 to disableViewTemporarily before
            // acting.
            MediaStoreUtils.disableViewTemporarily(handler, prevButton, 800);
            if (AppState.counter == 0) {
                // Index -1 means nothing is loaded, so the tap does nothing; local previous goes
                // through fadeIn, online through playPrevious.
                if (localService.getCurrentIndex() != -1) {
                    localService.fadeIn();
                }
            } else {
                if (onlineService.getCurrentIndex() != -1) {
                    onlineService.playPrevious();
                }
            }
        } else if (v == playPauseButton) {
            MediaStoreUtils.disableViewTemporarily(handler, playPauseButton, 800);
            if (AppState.counter == 0) {
                // With a current song the tap toggles; starting playback also bumps the stored
                // play count.
                if (localService.getCurrentIndex() != -1) {

                    if (localService.getPlayer().isPlaying()) {
                        AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Play Button", "pause song");
                    } else {
                        AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Play Button", "play song");
                        // The count is kept as a string: empty means none yet and becomes "1",
                        // otherwise it is parsed and incremented, so "4" becomes "5". The new
                        // value then goes to AnalyticsTracker.
                        String totalSongPlay = SwipePreferences.getString(context, "total_play_song_in_app");
                        if (totalSongPlay.equals("")) {
                            SwipePreferences.putString(context, "total_play_song_in_app", "1");
                        } else {
                            SwipePreferences.putString(context, "total_play_song_in_app", String.valueOf(Integer.parseInt(totalSongPlay) + 1));
                        }
                        AnalyticsTracker.getInstance(context).logEvent("total_play_song_in_app", SwipePreferences.getString(context, "total_play_song_in_app"));
                    }

                    localService.togglePlayPause();
                } else {

                    // With no current song and nothing preparing, a fresh list is built and its
                    // first song started; while the service is preparing, the tap is ignored.
                    if (!localService.isPreparing()) {
                        AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Play Button", "play song");

                        String totalSongPlay = SwipePreferences.getString(context, "total_play_song_in_app");
                        if (totalSongPlay.equals("")) {
                            SwipePreferences.putString(context, "total_play_song_in_app", "1");
                        } else {
                            SwipePreferences.putString(context, "total_play_song_in_app", String.valueOf(Integer.parseInt(totalSongPlay) + 1));
                        }
                        AnalyticsTracker.getInstance(context).logEvent("total_play_song_in_app", SwipePreferences.getString(context, "total_play_song_in_app"));

                        localService.getSongs().clear();
                        // Filter 0 uses songs by play count, 1 by last play, 2 recent songs, and 3
                        // all songs from the media store. Any other value leaves the cleared list
                        // empty, so the size check below shows the no-song toast.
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

                        if (localService.getSongs().size() != 0) {
                            // Playback starts at index 0 before shuffling, so reshuffle runs with
                            // the first song already playing.
                            localService.setCurrentIndex(0);
                            localService.playSong(localService.getSongs().get(localService.getCurrentIndex()).getSongpath());

                            if (PlayerPreferences.isShuffle(context)) {
                                localService.reshuffle(); // shuffle play list
                            }
                            // Tells other subscribers the playlist changed and shows the playing
                            // icon without waiting for a play event.
                            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                            playPauseDrawable.setState(2);
                        } else {
                            ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
                        }
                    }
                }
            } else {
                if (onlineService.getCurrentIndex() != -1) {
                    // A stopped video restarts from position 0 and, with shuffle on, gets a new
                    // shuffle index list; otherwise the tap toggles.
                    if (onlineService.isStopped()) {
                        onlineService.seekAndPlay(0);
                        if (PlayerPreferences.isShuffle(context)) onlineService.createShuffleIndexList();
                    } else {
                        onlineService.togglePlayPause();
                    }
                }
            }
        } else if (v == nextButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Next Button");

            MediaStoreUtils.disableViewTemporarily(handler, nextButton, 800);
            if (AppState.counter == 0) {
                if (localService.getCurrentIndex() != -1) {
                    // Local next goes through fadeOut and online next through playNext, each only
                    // when an item is current.
                    localService.fadeOut();
                }
            } else {
                if (onlineService.getCurrentIndex() != -1) {
                    onlineService.playNext();
                }
            }
        } else if (v == repeatButton) {
            if (AppState.counter == 0) {
                // Local repeat cycles 0 to 1 to 2 to 0; for example, mode 1 becomes 2 with the all
                // icon. The posted flag is false on the first two steps and true when repeat turns
                // off, and a stored value outside 0 to 2 matches no branch.
                if (PlayerPreferences.getRepeatMode(context) == 0) {
                    PlayerPreferences.setRepeatMode(context, 1);
                    repeatButton.setImageResource(R.drawable.ic_repeat_white_one);
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_app", false));
                    ToastUtils.showShortToast(context, context.getString(R.string.repeat_one_is_on));
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Repeat Button", "enable repeat");
                } else if (PlayerPreferences.getRepeatMode(context) == 1) {
                    PlayerPreferences.setRepeatMode(context, 2);
                    repeatButton.setImageResource(R.drawable.ic_repeat_white_all);
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_app", false));
                    ToastUtils.showShortToast(context, context.getString(R.string.repeat_all_is_on));
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Repeat Button", "enable repeat");
                } else if (PlayerPreferences.getRepeatMode(context) == 2) {
                    PlayerPreferences.setRepeatMode(context, 0);
                    repeatButton.setImageResource(R.drawable.ic_repeat_white_off);
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_app", true));
                    ToastUtils.showShortToast(context, context.getString(R.string.repeat_is_off));
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Repeat Button", "disable repeat");
                }
            } else {
                // In online mode the same button opens full-screen video instead.
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Online Full Screen");

                // The in-panel player is paused and hidden before the full-screen activity
                // starts, so the two players do not run at once.
                onlineService.getPlayerWebView().pause();
                onlineService.getPlayerWebView().hide();
                onlineService.removeFloatingView();
                // The service is told to resume once ready, for when the video player comes back.
                onlineService.setResumeOnReady(true);
                Intent videoIntent = new Intent(context, FullScreenVideoActivity.class);
                // NEW_TASK lets startActivity run from a Context that may not be an Activity.
                videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(videoIntent);
            }

        }
    }

    // on touch
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch delivered to a view with this listener set.
        return true;
    }

    /*================CUSTOM FUNCTION ==============*/

    public void setShowEffectFromNowPlayingControl(boolean _visible) {
        //check on mode
        if (PlayerPreferences.getSelectedEffectType(context) != 0) return;
        // Besides effect type 0, local mode and an existing pager adapter are needed, or the call
        // returns without effect.
        if (AppState.counter != 0) return;
        if (pagerAdapter == null) return;

        // Page 0 is cast to NowPlayingControlFragment; a failed cast or any other error is printed
        // and swallowed, so the caller sees no exception.
        try {
            if (_visible) {
                ((NowPlayingControlFragment) pagerAdapter.getItem(0)).setVisualizerVisible(true);
            } else {
                ((NowPlayingControlFragment) pagerAdapter.getItem(0)).setVisualizerVisible(false);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


    }

    @Override
    public void setTag(Object tag) {
        // A ViewGroup tag also becomes the host container; other tags only set the tag. Either way
        // super stores it, so getTag still returns it.
        if (tag instanceof ViewGroup) {
            parentContainer = (ViewGroup) tag;
        }

        super.setTag(tag);
    }
}
