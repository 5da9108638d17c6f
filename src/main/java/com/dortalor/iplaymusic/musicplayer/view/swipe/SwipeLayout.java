/*
 * Hosts the swipe screen: a wheel (AngleLayout), a now-playing area, a filter container that
 * slides vertically by translationY, a quick-theme sliding panel and two arc-shaped volume
 * indicators. onFinishInflate looks up the child views, builds the two SeekArcs, computes the
 * collapsed and expanded offsets, creates the expand and collapse animators and registers with
 * EventBus, so every other method depends on it having run first. The wheel reports its state
 * through the AngleLayoutCallback methods, which show or tear down the screen. EventBus commands,
 * key events and touches on the filter button and cover views move the filter and the quick-theme
 * panel. The flags playbackActive, heightState and isFilterExpanded are shared by these paths and
 * by the helper listeners, runnables and message handler that are handed this instance.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.TempSwipeActivity;
import com.dortalor.iplaymusic.musicplayer.animation.ScaleBounceAnimations;
import com.dortalor.iplaymusic.musicplayer.animation.SpinAnimator;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.animator.EffectImageView;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ResourceHelper;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.model.MusicCategory;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.view.customview.MusicFilterPartial;
import com.dortalor.iplaymusic.musicplayer.view.customview.OnSeekArcChangeListener;
import com.dortalor.iplaymusic.musicplayer.view.customview.SeekArc;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.gesture.SwipeGestureHelper;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.QuickThemeView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.SwipeMusicFilterView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.SwipeNowplayingView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvodex.swipeconflict.view.FloatingActionsMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the AngleLayout's listener in onFinishInflate, which also makes this layout the
 * touch listener of the filter button and the two cover layouts.
 */
public class SwipeLayout extends RelativeLayout implements View.OnTouchListener,
                                                           AngleLayoutCallback {
    Context context;

    RelativeLayout topLayout;
    SwipeNowplayingView nowPlayingView;

    AudioManager audioManager;

    SlidingUpPanelLayout slidingPanel;
    RelativeLayout quickThemeContainer;
    RelativeLayout quickThemeCover;
    RelativeLayout filterCover;

    MusicFilterPartial filterPartial;
    AngleLayout angleLayout;
    RelativeLayout rope;
    RelativeLayout topRopeLayout;
    private ImageView topRopeImage;

    ImageButton openFilterButton;
    RelativeLayout dragQuickThemeLayout;
    RelativeLayout filterContainer;
    RelativeLayout backgroundLayout;
    private QuickThemeView quickThemeView;
    SwipeMusicFilterView musicFilterView;
    SeekArc upperSeekArc;
    SeekArc lowerSeekArc;
    /**
     * Hides the volume arc after 3000 ms, ticking every 1000 ms. It is started when an arc first
     * fades in or a volume key is released, and cancelled while a volume key is held down or when
     * the screen closes.
     */
    CountDownTimer volumeHideTimer = new AutoHideCountDownTimer(this, 3000, 1000);
    /**
     * One listener instance is shared by both SeekArcs, so it receives changes from the upper and
     * lower arc alike.
     */
    private OnSeekArcChangeListener seekArcListener = new VolumeSliderListener(
            this);

    private SwipeGestureHelper gestureHelper;

    ObjectAnimator expandAnimator;
    ObjectAnimator collapseAnimator;

    boolean opened;
    boolean playbackStarted;
    boolean playbackActive;
    boolean isClosing;
    boolean isSwipeLocked;
    boolean isFilterExpanded;
    private boolean swipeVisible;

    private float touchDownY;
    private long touchDownTime;
    /**
     * Height requested from filterPartial during a drag: its measured height plus the finger's Y
     * distance from the touch-down point.
     */
    float filterHeight;
    /**
     * Pixel distance the filter container is shifted up when collapsed, used negated as
     * translationY. Drags also compare raw screen Y with it. Set in onFinishInflate from the
     * screen size.
     */
    int collapsedOffset;
    /**
     * Screen height minus a _50sdp margin. It is the lower raw-Y bound of a filter drag, and
     * negated it is the collapse target from the expanded state.
     */
    int expandedOffset;
    /**
     * Span between the two offsets, used to turn a dragged height into an alpha for filterCover.
     */
    int dragRange;
    FloatingActionsMenu actionsMenu;

    /**
     * Receives the empty messages sent by toggleFilter and by drag release. Only isFilterExpanded,
     * set just before each send, differs between an expand send and a collapse send.
     */
    private Handler messageHandler = new SwipeMessageHandler(
            this);

    /**
     * Outcomes of a filter-button drag, chosen on ACTION_MOVE and acted on at ACTION_UP.
     * dragTarget holds 0 when no move has been classified.
     */
    private static final int DRAG_TO_BOTTOM = 1;
    private static final int DRAG_TO_TOP = 2;
    private static final int DRAG_TO_TOP_CLOSE_UP = 3;

    private int dragTarget;
    /**
     * Takes only the values 0 and 1 in this class. Volume keys are handled only at 0, and at 1 the
     * collapse targets use expandedOffset instead of collapsedOffset. Only the close-up drag
     * resets it to 0 here.
     */
    int heightState = 0;

    private float lastDragY;

    private int screenHeight;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Starts the wheel closing first, then posts OpenNowPlayingRunnable with the media id and
     * category after 500 ms, so the close runs before the now-playing screen is requested. The
     * Handler binds to the calling thread's looper.
     */
    private void openNowPlayingScreen(String mediaId, MusicCategory categoryType) {
        getAngleLayout().closeSwipe();
        Handler handler = new Handler();
        handler.postDelayed(new OpenNowPlayingRunnable(this, mediaId, categoryType), 500);
    }

    /**
     * Chooses the direction from heightState, not from isFilterExpanded: at 0 it asks to expand,
     * otherwise to collapse. Both branches send the same empty message to messageHandler and
     * differ only in the flag value and the analytics label.
     */
    private void toggleFilter() {
        if (heightState == 0) {
            isFilterExpanded = true;
            Message message = Message.obtain();
            message.setTarget(messageHandler);
            message.sendToTarget();
            AnalyticsTracker2.getInstance(context).logEvent(
                    context,
                    "Swipe Screen",
                    "Swipe Screen",
                    "Expand Filter",
                    "Click Button Below Filter");

        } else {
            isFilterExpanded = false;
            Message message = Message.obtain();
            message.setTarget(messageHandler);
            message.sendToTarget();
            AnalyticsTracker2.getInstance(context).logEvent(
                    context,
                    "Swipe Screen",
                    "Swipe Screen",
                    "Collapse Filter",
                    "Click Button Below Filter");
        }
    }

    /**
     * Picks how to fill the background from the current theme. Theme id "00_0001" sets
     * backgroundLayout to a drawable id that ResourceHelper resolves from the effect name. Theme
     * types 1 and 2 load through their own tasks on AsyncTask's thread pool. Any other type leaves
     * the background unchanged, and nothing happens when context is null.
     */
    private void applyThemeBackground() {
        if (context != null) {
            BaseThemePropertyEntity themeProperty =
                    ThemeManager.getInstance(context).getCurrentTheme();

            String effectName = themeProperty.getBackgroundNameEffect();

            if (themeProperty.getIdTheme().equals("00_0001")) {
                backgroundLayout.setBackgroundResource(ResourceHelper.getDrawableId(context, effectName));
            } else if (themeProperty.getThemeType() == 1) {
                new EffectTheme1LoadTask(this, themeProperty, effectName)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (themeProperty.getThemeType() == 2) {
                new EffectTheme2LoadTask(this, themeProperty, effectName)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Runs SwipeStatsTask on the thread pool with the context as its only argument. onClosed calls
     * it each time the screen finishes opening.
     */
    private void preloadArtwork() {
        new SwipeStatsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    @Override
    public void onOpened() {
        resetGesture();
    }

    @Override
    public void onProgressChanged(float openProgress) {
        // The wheel's opening progress drives the background alpha in steps of 0.1; see
        // setSwipeBackgroundViewAlpha.
        setSwipeBackgroundViewAlpha(openProgress);
    }

    /**
     * Position state 2 selects the upper arc and any other state the lower one, matching the
     * positionSwipe values 2 and 1 set on the arcs in onFinishInflate. The progress is always
     * written. If the arc is already showing, the method stops there, so the hide timer starts
     * only when an arc fades in from GONE.
     */
    public void showVolumeProgress(int progress) {
        if (angleLayout.getAngleView().getPositionState() == 2) {
            upperSeekArc.setProgress(progress);
            if (upperSeekArc.getVisibility() != View.GONE) {
                return;
            }
            ViewAnimations.fadeIn(upperSeekArc, 300L);
        } else {
            lowerSeekArc.setProgress(progress);
            if (lowerSeekArc.getVisibility() != View.GONE) {
                return;
            }
            ViewAnimations.fadeIn(lowerSeekArc, 300L);
        }
        // Reached only after a fade-in. On a volume key press, dispatchKeyEvent cancels the timer
        // right after this call and starts it again on release.
        volumeHideTimer.start();
    }

    @Override
    public void onClosed() {

        // Marks the screen visible, notifies other components over EventBus and brings
        // TempSwipeActivity forward before animating the screen's parts in. opened is set here and
        // is never cleared anywhere in this class.
        swipeVisible = true;
        opened = true;

        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_swipe"));

        Intent intent = new Intent(context, TempSwipeActivity.class);
        // NEW_TASK is set in both cases. CLEAR_TASK is added only when none of the screens checked
        // here is recorded as running or active, so a task holding one of them is kept.
        intent.setFlags(
                (PlayerPreferences.isSettingActivityRunning(context) ||
                 PlayerPreferences.isMainActivityRunning(context) ||
                 PlayerPreferences.isStoreActivityRunning(context) ||
                 PlayerPreferences.isEqualizerActivityRunning(context) ||
                 PlayerPreferences.isSearchActivityRunning(context) ||
                 PlayerPreferences.isStoreActivityActive(context))
                ? Intent.FLAG_ACTIVITY_NEW_TASK
                : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        ViewAnimations.fadeIn(filterContainer, 0L);
        // With no current track in either service, the filter animates open using expandAnimator's
        // latest float values, which start as -collapsedOffset to 0. Otherwise the filter is
        // placed at the collapsed position and collapseAnimator runs with zero duration to apply
        // its end state at once. That zero duration stays until a later call sets 300 ms again.
        // OpenFilterRunnable follows 200 ms later.
        if (PlayMusicLocalService.getInstance().getCurrentIndex() == -1
            && PlayMusicOnlineService.getInstance().getCurrentIndex() == -1) {
            expandAnimator.start();
            playbackStarted = false;
        } else {
            filterContainer.setTranslationY(-collapsedOffset);
            collapseAnimator.setDuration(0);
            collapseAnimator.start();
            playbackStarted = true;
            ScaleBounceAnimations.bounceInWithScale(topLayout, 400);
            Handler handler = new Handler();
            handler.postDelayed(new OpenFilterRunnable(this), 200);
        }

        quickThemeContainer.setVisibility(View.VISIBLE);

        // The rope slides in by _180sdp over 1500 ms while its top image spins. onOpening slides
        // it back over 200 ms and ends the spin animator set.
        SpinAnimator.getInstance().slideIn(rope, topRopeLayout, 1500, getResources().getDimensionPixelSize(R.dimen._180sdp));
        SpinAnimator.getInstance().spin(topRopeImage);

        // The cast expects backgroundLayout's first child to be an EffectImageView for every theme
        // other than "00_0001". onOpening makes the same check when switching the effect off.
        if (!ThemeManager.getInstance(context).getCurrentTheme().getIdTheme()
                .equals("00_0001")) {
            ((EffectImageView) backgroundLayout.getChildAt(0)).setEnableEffect(true);
        }

        // An AppState.counter of 0 selects indicator 0. Any other value, negatives included,
        // selects 1.
        if(AppState.counter == 0){
            angleLayout.getIndicator().setIndicator(0);
        }else{
            angleLayout.getIndicator().setIndicator(1);
        }

        Handler handler1 = new Handler();
        // OpenEffectRunnable runs 1000 ms after opening, after the 200 ms filter runnable when
        // that one was posted.
        handler1.postDelayed(new OpenEffectRunnable(this), 1000);

        if (PlayerPreferences.isMenuSwipeEnabled(context)) {
            actionsMenu.showMenu();
        }

        AnalyticsTracker2.getInstance(context).logEvent(
                context,
                "Swipe Screen",
                "Swipe Screen",
                "Show Swipe Screen");

        preloadArtwork();

        AnalyticsTracker.reportThemeStats(context);
    }

    @Override
    public void onOpening() {
        // swipeVisible drops at once, so isHidden reports true for the whole close. The floating
        // menu is collapsed before it is hidden.
        swipeVisible = false;

        if (PlayerPreferences.isMenuSwipeEnabled(context)) {
            if (actionsMenu.isExpanded()) {
                actionsMenu.collapse();
            }
            actionsMenu.hideMenu(300);
        }

        // The teardown below happens only while this layout is visible. Otherwise only the flag
        // and menu changes above take effect.
        if (getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_close_swipe"));
            musicFilterView.setLocalListEffect(false);
            nowPlayingView.setVisualizerVisible(false);
            // The filter is animated closed only when playbackActive is true, using the float
            // values collapseAnimator was last given.
            if (playbackActive) {
                collapseAnimator.setDuration(300L);
                collapseAnimator.start();
            }
            isClosing = true;
            if (!ThemeManager.getInstance(context).getCurrentTheme().getIdTheme()
                    .equals("00_0001")) {
                ((EffectImageView) backgroundLayout.getChildAt(0)).setEnableEffect(false);
            }
            ScaleBounceAnimations.bounceOutWithScale(topLayout);
            SpinAnimator.getInstance().slideOut(rope, topRopeLayout, 200, getResources().getDimensionPixelSize(R.dimen._180sdp));

            quickThemeContainer.setVisibility(View.INVISIBLE);
            ViewAnimations.fadeOut(filterContainer, 200L);

            // The catch lets teardown continue when ending the spin animator set throws a
            // NullPointerException.
            try {
                SpinAnimator.getInstance().getAnimatorSet().end();
            } catch (NullPointerException ignored) {

            }
            // Only the arc for the wheel's current position is checked. The early returns skip
            // nothing, because hiding the arc is the last step.
            if (angleLayout.getAngleView().getPositionState() == 2) {
                if (upperSeekArc.getVisibility() != View.VISIBLE) {
                    return;
                }
                volumeHideTimer.cancel();
                ViewAnimations.fadeOutGone(upperSeekArc, 300L);

            } else {
                if (lowerSeekArc.getVisibility() != View.VISIBLE) {
                    return;
                }
                volumeHideTimer.cancel();
                ViewAnimations.fadeOutGone(lowerSeekArc, 300L);
            }
        }
    }

    /**
     * Use gesture in swipe
     */
    public void startSwipe() {
        // stopSwipe makes the same gestureHelper.update call; the two differ only in starting or
        // stopping the wheel's switch mode.
        gestureHelper.update(this);

        if (isSwitchMode()) {
            angleLayout.startSwitch();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on every non-UP action, including repeats while the key is held, and is
        // consumed even when no branch acts. Its ACTION_UP falls through to super. Volume keys are
        // handled only while heightState is 0, and after updating the arc they are passed on to
        // super.dispatchKeyEvent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            // While the wheel's edit state is anything other than 0, nothing happens, but Back is
            // still consumed.
            if (angleLayout.getEditState() == 0) {

                // Each press undoes one layer, in this order: the expanded quick-theme panel, an
                // item shown in the filter, an open filter with a current track, and finally the
                // wheel itself.
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    AnalyticsTracker2.getInstance(context).logEvent(
                            context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Click Back To Close Quick Theme");
                } else if (musicFilterView.isItemShowing()) {
                    musicFilterView.getImbSwipeMusicfilterLayoutBack().performClick();
                    AnalyticsTracker2.getInstance(context).logEvent(
                            context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Click Back From Bottom To Cancel Item");
                } else if (playbackActive
                           && (PlayMusicLocalService.getInstance().getCurrentIndex() != -1
                               || PlayMusicOnlineService.getInstance().getCurrentIndex() != -1)
                           && !collapseAnimator.isRunning()) {
                    // The isRunning check above stops a repeated Back from restarting a collapse
                    // that is already underway. From the expanded state the collapse ends 20 px
                    // short of -expandedOffset, while the home-pressed and cover-tap paths use
                    // -expandedOffset exactly.
                    if (heightState == 1) {
                        Log.e("SwipeLayout", "dispatchKeyEvent: heigh state expand");
                        collapseAnimator.setFloatValues(0,
                                                        - expandedOffset + 20);
                    } else {
                        Log.e("SwipeLayout", "dispatchKeyEvent: heigh state collapse");
                        collapseAnimator.setFloatValues(0,
                                                        - collapsedOffset);
                    }
                    collapseAnimator.setDuration(300L);
                    collapseAnimator.start();
                    AnalyticsTracker2.getInstance(context).logEvent(
                            context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Click Back To Close Filter");
                } else {
                    // In switch mode Back is swallowed without closing the wheel.
                    if (isSwitchMode()) {
                        return true;
                    }
                    // If a drag left filterCover showing, the cover is hidden and filterPartial is
                    // reset to the collapsed height before the wheel closes.
                    if (filterCover.getVisibility() == View.VISIBLE) {
                        filterCover.setVisibility(View.GONE);
                        filterPartial.setHeigh(collapsedOffset);
                        filterPartial.requestLayout();
                    }
                    angleLayout.closeSwipe();

                    AnalyticsTracker2.getInstance(context).logEvent(
                            context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Click Back Button");
                }
            }

            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN && heightState == 0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // current volume in percent, one step lower
                int currentVolume =
                        (int) (
                                ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                  * 1.0f) / audioManager.getStreamMaxVolume(
                                        AudioManager.STREAM_MUSIC) * 1.0f) * 100.0f) - 10;
                // Example: stream volume 7 of max 15 gives 46.67, which truncates to 46, minus 10
                // gives 36. At volume 0 the value is -10. The arc shows this estimate before the
                // key is passed on.
                showVolumeProgress(currentVolume);
                // Cancelling right after showVolumeProgress keeps the arc up while the key is
                // held. The ACTION_UP branch restarts the 3000 ms countdown.
                volumeHideTimer.cancel();
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                volumeHideTimer.start();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP && heightState == 0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // current volume in percent, one step higher
                int currentVolume =
                        (int) (
                                ((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                                  * 1.0f) / audioManager.getStreamMaxVolume(
                                        AudioManager.STREAM_MUSIC) * 1.0f) * 100.0f)
                        + 10;
                // Same as volume down but adds 10, so volume 15 of 15 gives 110.
                showVolumeProgress(currentVolume);
                volumeHideTimer.cancel();
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                volumeHideTimer.start();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void stopSwipe() {
        gestureHelper.update(this);

        if (isSwitchMode()) {
            angleLayout.stopSwitch();
        }
    }

    public boolean isSwipeEnabled() {
        return gestureHelper.isEnabled(this);
    }

    public boolean isPlaybackActive() {
        return playbackActive;
    }

    /**
     * True from the end of the wheel opening (the onClosed callback) until it starts closing
     * again (onOpening).
     */
    public boolean isOpened() {
        return swipeVisible;
    }

    public boolean isHidden() {
        return !swipeVisible;
    }

    public void open() {
        angleLayout.openExpanded();
    }

    public void close() {
        angleLayout.closeSwipe();
    }

    /**
     * True while the filter container is animating or the quick theme panel is being dragged.
     */
    public boolean isDragging() {
        return expandAnimator.isRunning() || collapseAnimator.isRunning()
               || slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING;
    }

    /**
     * Draws the current theme again: the background, the quick theme list that marks the active
     * theme, and the wheel.
     */
    public void refreshTheme() {
        applyThemeBackground();
        quickThemeView.loadThemes();
        angleLayout.invalidate();
    }

    public AngleLayout getAngleLayout() {
        return angleLayout;
    }

    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        // Commands arrive as string constants on the default EventBus. This subscriber is
        // registered in onFinishInflate and removed in release. Several branches use return
        // instead of break, which has the same effect here because nothing follows the switch.
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_info":
            case "com.dortalor.iplaymusic.musicplayer.on_play_video":
                // The wheel's playing state is updated even when playbackActive is false. Only
                // when it is true are switch-mode effects turned off and the delayed
                // SwipeAnimatorRunnable posted.
                angleLayout.getAngleView().setPlaying(true);
                if (!playbackActive) {
                    return;
                }
                if (isSwitchMode()) {
                    musicFilterView.setLocalListEffect(false);
                    if (topLayout.getVisibility() == View.VISIBLE) {
                        nowPlayingView.setEnableEffectSwipeNowPlaying(false);
                    }
                }
                new Handler().postDelayed(new SwipeAnimatorRunnable(this), 500);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_home_pressed":
                if (isSwitchMode()) {
                    return;
                }

                // The swipe is closed only when neither the quick theme panel nor the filter
                // needed closing. Otherwise AngleLayoutRunnable runs after the 500 ms close
                // animations.
                boolean shouldRevertAngle = true;

                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    shouldRevertAngle = false;
                }
                if (playbackActive
                    && (PlayMusicLocalService.getInstance().getCurrentIndex() != -1
                        || PlayMusicOnlineService.getInstance().getCurrentIndex() != -1)) {
                    // Unlike the Back key path, this collapse does not check
                    // collapseAnimator.isRunning, and from the expanded state it targets
                    // -expandedOffset exactly.
                    if (heightState == 1) {
                        collapseAnimator.setFloatValues(0,
                                                        - expandedOffset);
                    } else {
                        collapseAnimator.setFloatValues(0,
                                                        - collapsedOffset);
                    }
                    collapseAnimator.setDuration(300L);
                    collapseAnimator.start();
                    shouldRevertAngle = false;
                }
                if (shouldRevertAngle) {
                    angleLayout.closeSwipe();
                    return;
                }
                new Handler().postDelayed(new AngleLayoutRunnable(this), 500);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
            case "com.dortalor.iplaymusic.musicplayer.on_pause_video":
                angleLayout.getAngleView().setPlaying(false);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_set_active_theme_from_quick_theme":
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                // The panel is collapsed first, and ThemeSetupRunnable, which receives the whole
                // event, runs 500 ms later.
                new Handler().postDelayed(new ThemeSetupRunnable(this, entity), 500);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_change_repeat_from_app":
                angleLayout.getAngleView().updateRepeatMode();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_change_shuffle_from_app":
                angleLayout.getAngleView().updateShuffleMode();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_store_from_quick_theme":
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                // Same pattern: the panel collapses, then StoreOpenRunnable runs after 500 ms.
                new Handler().postDelayed(new StoreOpenRunnable(this), 500);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_genres_swipe":
                // Genres is filter page 1. With playbackActive and that page already showing, the
                // event toggles the filter and returns without selecting the page; on another page
                // it only switches pages. Without playbackActive the filter first expands from the
                // collapsed position, and this replaces expandAnimator's float values.
                if (playbackActive) {
                    if (musicFilterView.getVpgSwipeMusicfilterLayoutLocalPager().getCurrentItem() == 1) {
                        AnalyticsTracker2.getInstance(context).logEvent(
                                context,
                                "Swipe Screen",
                                "Swipe Screen",
                                "Expand Filter",
                                "Click Button In Wheel");
                        toggleFilter();
                        return;
                    }
                } else {
                    expandAnimator.setFloatValues(-collapsedOffset, 0);
                    expandAnimator.start();
                }
                musicFilterView.selectPage(1);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_album_swipe":
                // Album, artist and playlist events open the local now-playing screen with the
                // matching category. The three online events below use the online id instead.
                openNowPlayingScreen("open_now_playing_local", MusicCategory.ALBUM);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_artist_swipe":
                openNowPlayingScreen("open_now_playing_local", MusicCategory.SINGER);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_playlist_swipe":
                openNowPlayingScreen("open_now_playing_local", MusicCategory.PLAYLIST);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_home_swipe":
                // Same handling as genres, for filter page 0.
                if (playbackActive) {
                    if (musicFilterView.getVpgSwipeMusicfilterLayoutLocalPager().getCurrentItem() == 0) {
                        AnalyticsTracker2.getInstance(context).logEvent(
                                context,
                                "Swipe Screen",
                                "Swipe Screen",
                                "Expand Filter",
                                "Click Button In Wheel");
                        toggleFilter();
                        return;
                    }
                } else {
                    expandAnimator.setFloatValues(-collapsedOffset, 0);
                    expandAnimator.start();
                }
                musicFilterView.selectPage(0);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_hot_playlist_swipe":
                openNowPlayingScreen("open_now_playing_online", MusicCategory.HOT_PLAYLIST);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_singer_online_swipe":
                openNowPlayingScreen("open_now_playing_online", MusicCategory.SINGER_ONLINE);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_my_playlist_swipe":
                openNowPlayingScreen("open_now_playing_online", MusicCategory.MY_PLAYLIST_ONLINE);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_cancel_sliding_without_drag":
                try {
                    // Any exception from switching the effect off is printed, and the subscriber
                    // carries on.
                    nowPlayingView.setEnableEffectSwipeNowPlaying(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "com.dortalor.iplaymusic.musicplayer.on_swipe_to_online":
            case "com.dortalor.iplaymusic.musicplayer.on_swipe_out_online":
                // The start animation runs only when the screen is visible, opened is false,
                // playbackActive is false and expandAnimator is idle. Because onClosed sets opened
                // and nothing here clears it, this branch returns early once the screen has
                // opened.
                if (!swipeVisible || opened) {
                    return;
                }
                if (playbackActive || expandAnimator.isRunning()) {
                    return;
                }
                new Handler().postDelayed(new StartAnimationRunnable(this), 200);
                break;
        }
    }

    /**
     * Switch type 1 is the only value treated as switch mode. startSwipe, stopSwipe, Back, play
     * events and home-pressed all check it.
     */
    public boolean isSwitchMode() {
        return angleLayout.getSwitchType() == 1;
    }

    public void resetSwipeState() {
        // Stops gesture handling, and the switch animation in switch mode, before the wheel's own
        // state is reset.
        stopSwipe();
        angleLayout.resetState();
    }

    public void resetGesture() {
        gestureHelper.reset(this);
    }

    public void release() {
        try {
            // An EventBusException from unregistering is printed and ignored, so the child views
            // are still released.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        nowPlayingView.release();
        quickThemeView.hide();
        musicFilterView.release();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every view field used elsewhere is assigned in this method, so other methods rely on
        // inflation having finished. setOnOffListener is what routes the wheel's callbacks to this
        // layout.
        angleLayout = (AngleLayout) findViewById(R.id.anglelayout);
        angleLayout.setOnOffListener(this);
        gestureHelper = new SwipeGestureHelper(0, 0, context);
        topLayout = (RelativeLayout) findViewById(R.id.rll_partial_swipe_layout__topLayout);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.slp_partial_swipe_layout__nowplaying_view);
        quickThemeContainer = (RelativeLayout) findViewById(R.id.rll_swipe_layout_quick_theme_container);
        quickThemeCover = (RelativeLayout) findViewById(R.id.rll_partial_swipe_layout__coverQuickThemeDrop);
        filterCover = (RelativeLayout) findViewById(R.id.rll_partial_swipe_layout__coverFilterDrop);
        filterPartial = (MusicFilterPartial) findViewById(R.id.rll_partial_swipe_layout__filterLayout);
        openFilterButton = (ImageButton) findViewById(R.id.imb_swipe_nowplaying_layout__openFilter);
        dragQuickThemeLayout = (RelativeLayout) findViewById(R.id.rll_partial_swipe_layout__dragQuickTheme);
        filterContainer = (RelativeLayout) findViewById(R.id.rll_partial_swipe_layout__containerFilter);
        rope = (RelativeLayout) findViewById(R.id.rope);
        topRopeLayout = (RelativeLayout) findViewById(R.id.rll_top_rope);
        topRopeImage = (ImageView) findViewById(R.id.top_rope);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rll_partial_swipe_layout__background);
        actionsMenu = (FloatingActionsMenu) findViewById(R.id.floatting_swipe_layout__show_other_app);
        // Sets up the floating menu with two dimensions, the value 300 and a callback holding this
        // layout. onClosed and onOpening show and hide the menu when the menu preference is on.
        actionsMenu.setup(getResources().getDimension(R.dimen._20sdp), getResources()
                .getDimension(R.dimen._25sdp), 300, new SwipeLayoutCallback(this));

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // The two volume arcs are created in code and added after the inflated children, so they
        // are drawn above them. They differ only in positionSwipe (2 upper, 1 lower) and in the
        // lower arc running counter-clockwise. Both range 0 to 100 and start GONE, which
        // showVolumeProgress relies on to fade them in.
        upperSeekArc = new SeekArc(context);
        upperSeekArc.setPositionSwipe(2);
        upperSeekArc.setArcWidth(5);
        upperSeekArc.setArcRotation(220);
        upperSeekArc.setStartAngle(70);
        upperSeekArc.setSweepAngle(50);
        upperSeekArc.setMax(100);
        upperSeekArc.setProgress(0);
        upperSeekArc.setOnSeekArcChangeListener(seekArcListener);
        upperSeekArc.setVisibility(View.GONE);
        this.addView(upperSeekArc);

        lowerSeekArc = new SeekArc(context);
        lowerSeekArc.setPositionSwipe(1);
        lowerSeekArc.setArcWidth(5);
        lowerSeekArc.setArcRotation(220);
        lowerSeekArc.setStartAngle(70);
        lowerSeekArc.setSweepAngle(50);
        lowerSeekArc.setMax(100);
        lowerSeekArc.setClockwise(false);
        lowerSeekArc.setProgress(0);
        lowerSeekArc.setOnSeekArcChangeListener(seekArcListener);
        lowerSeekArc.setVisibility(View.GONE);
        this.addView(lowerSeekArc);

        // Runs after backgroundLayout has been found, since the default-theme branch writes its
        // background.
        applyThemeBackground();

        screenHeight = ScreenUtils.getScreenHeight(context);
        int wheelSize = ScreenUtils.getScreenWidth(context) * 90 / 100;
        // The collapsed offset leaves room for the wheel (90% of screen width) plus 5% of screen
        // height, and integer division truncates each percentage. Example on 1080 x 1920: wheel
        // 972, margin 96, collapsedOffset = 1920 - 1068 = 852.
        collapsedOffset = ScreenUtils.getScreenHeight(context)
                          - (wheelSize
                             + ScreenUtils.getScreenHeight(context) * 5 / 100);

        // Both animators move filterContainer's translationY between -collapsedOffset and 0 over
        // 300 ms. Many later starts change their float values and durations first, so these are
        // only starting values. Each listener is handed this layout to react to the animation's
        // events.
        expandAnimator = ObjectAnimator.ofFloat(filterContainer, "translationY",
                                                -collapsedOffset, 0f);
        expandAnimator.setDuration(300);
        expandAnimator.addListener(new TopFilterOpenListener(this));

        collapseAnimator = ObjectAnimator.ofFloat(filterContainer, "translationY",
                                                  0f, -collapsedOffset);
        collapseAnimator.setDuration(300);
        collapseAnimator.addListener(new TopFilterCloseListener(this));
        // Only the collapse animator also reports each frame, through
        // SwipeAnimationUpdateListener.
        collapseAnimator
                .addUpdateListener(new SwipeAnimationUpdateListener(this));

        // Example: if _50sdp resolves to 150 px on a 1920 px screen, expandedOffset is 1770, and
        // with the 852 above dragRange is 918.
        expandedOffset = screenHeight
                         - getResources().getDimensionPixelSize(R.dimen._50sdp);
        dragRange = expandedOffset - collapsedOffset;

        // On a repeated inflate, the previous quick-theme, filter and now-playing views are hidden
        // or released before new ones replace them.
        if (quickThemeView != null) {
            quickThemeView.hide();
        }
        quickThemeView = QuickThemeView.create(context, quickThemeContainer);
        quickThemeView.show();

        if (musicFilterView != null) {
            musicFilterView.release();
        }
        musicFilterView =
                SwipeMusicFilterView.create(context, filterPartial);
        musicFilterView.initView();

        if (nowPlayingView != null) {
            nowPlayingView.release();
        }
        nowPlayingView = SwipeNowplayingView.create(context, topLayout);
        nowPlayingView.initView();


        slidingPanel.addPanelSlideListener(new PanelSlideListener(this));

        // These three views send their touches to onTouch, which tells them apart by identity.
        quickThemeCover.setOnTouchListener(this);
        filterCover.setOnTouchListener(this);
        openFilterButton.setOnTouchListener(this);

        try {
            // The isRegistered check keeps a second inflate from registering twice. An
            // EventBusException from registering is caught and printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        Log.e("SwipeLayout", "onFinishInflate: send progress" );
        // Posts the loading-tutorial command with the music_data string once setup is done.
        EventBus.getDefault().post(new EventBusEntity(
                "com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial",
                context.getString(R.string.music_data)));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The filter button acts by playbackActive. When true, a drag resizes filterPartial and
        // the release picks expand, collapse or close-up. When false, a drag moves filterContainer
        // by translationY and the release snaps it open or closed. In both cases a press of 100 ms
        // or less counts as a tap.
        if (v == openFilterButton) {
            if (playbackActive) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {

                        // dragTarget is cleared so that only a MOVE within this gesture can choose
                        // the release action.
                        touchDownTime = System.currentTimeMillis();
                        touchDownY = event.getY(0);
                        lastDragY = event.getY(0);
                        dragTarget = 0;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float eventY = event.getY(0);

                        // Raw Y above collapsedOffset ends the drag as a close-up. If a track
                        // index is set, playbackActive and heightState are dropped on release.
                        // Returning here skips the resize below.
                        if (event.getRawY() < collapsedOffset) {
                            dragTarget = DRAG_TO_TOP_CLOSE_UP;
                            return true;
                        } else if (event.getRawY() >= expandedOffset) {
                            dragTarget = DRAG_TO_BOTTOM;
                            return true;
                        }

                        // A move with no Y change returns before resizing and leaves dragTarget as
                        // the previous move set it.
                        if (eventY - touchDownY == 0) {
                            return true;
                        }

                        // Example: measured height 900 and a finger 411 px below the touch-down
                        // point give filterHeight 1311.
                        filterHeight =
                                filterPartial.getMeasuredHeight() + (eventY - touchDownY);

                        float expandPercentage = (filterHeight - collapsedOffset);

                        filterCover.setVisibility(VISIBLE);
                        // The alpha is the share of dragRange dragged past the collapsed offset.
                        // Continuing the example with collapsedOffset 852 and dragRange 918: (1311
                        // - 852) / 918 = 0.5. Heights below collapsedOffset give a negative value.
                        filterCover.setAlpha(1F * (expandPercentage / dragRange));
                        filterPartial.setHeigh((int) filterHeight);
                        filterPartial.requestLayout();

                        // close when barely pulled open or when moving upwards
                        if (filterHeight > collapsedOffset
                            && filterHeight - collapsedOffset < 100
                            || (event.getRawY() - lastDragY <= -20)) {
                            // Because && binds before ||, the drag aims to collapse when the
                            // height is less than 100 px past the collapsed offset, or when raw Y
                            // moved up 20 px or more since the previous move. Any other move aims
                            // to expand.
                            dragTarget = DRAG_TO_TOP;
                        } else {
                            dragTarget = DRAG_TO_BOTTOM;
                        }

                        // Stored as raw Y so the next move measures its upward step in screen
                        // coordinates.
                        lastDragY = event.getRawY();

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // A release within 100 ms of touch-down is a tap and toggles the filter
                        // whatever dragTarget holds.
                        if (System.currentTimeMillis() - touchDownTime <= 100) {
                            toggleFilter();
                            return true;
                        }

                        // dragTarget is reset on ACTION_DOWN, so a slow release with no MOVE
                        // does nothing.
                        if (dragTarget == DRAG_TO_BOTTOM) {
                            // Expand and collapse go through the same empty message as
                            // toggleFilter, with isFilterExpanded set to the direction.
                            isFilterExpanded = true;
                            Message message = Message.obtain();
                            message.setTarget(messageHandler);
                            message.sendToTarget();
                            AnalyticsTracker2.getInstance(context).logEvent(
                                    context,
                                    "Swipe Screen",
                                    "Swipe Screen",
                                    "Expand Filter",
                                    "Hold And Drag To Bottom");
                            return true;
                        } else if (dragTarget == DRAG_TO_TOP) {
                            isFilterExpanded = false;
                            Message message = Message.obtain();
                            message.setTarget(messageHandler);
                            message.sendToTarget();
                            AnalyticsTracker2.getInstance(context).logEvent(
                                    context,
                                    "Swipe Screen",
                                    "Swipe Screen",
                                    "Collapse Filter",
                                    "Hold And Drag To Top");
                            return true;
                        } else if (dragTarget == DRAG_TO_TOP_CLOSE_UP) {
                            // The cover is hidden first. With no current track in either service,
                            // only the button icon changes to the expand image. With a track,
                            // playbackActive and heightState are cleared and the filter animates
                            // from its current translationY up to -collapsedOffset.
                            filterCover.setVisibility(GONE);
                            if (PlayMusicLocalService.getInstance().getCurrentIndex() == -1
                                && PlayMusicOnlineService.getInstance().getCurrentIndex() == -1) {
                                openFilterButton
                                        .setImageResource(R.drawable.ic_swipe_filter_expand);
                            } else {
                                playbackActive = false;
                                heightState = 0;
                                collapseAnimator.setFloatValues(filterContainer.getTranslationY(),
                                                                -collapsedOffset);
                                collapseAnimator.setDuration(300L);
                                collapseAnimator.start();
                            }
                            AnalyticsTracker2.getInstance(context).logEvent(
                                    context,
                                    "Swipe Screen",
                                    "Swipe Screen",
                                    "Drag To Top To Close Filter");

                            return true;
                        }
                    }
                }
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownTime = System.currentTimeMillis();
                        // When effect type 0 is selected and the local service has a current
                        // track, the now-playing and filter effects are switched off as soon as
                        // the press starts. Only this check tests getInstance for null.
                        if (PlayerPreferences.getSelectedEffectType(context) == 0 &&
                            PlayMusicLocalService.getInstance() != null &&
                            PlayMusicLocalService.getInstance().getCurrentIndex() != -1) {
                            nowPlayingView.setEnableEffectSwipeNowPlaying(false);
                            musicFilterView.setLocalListEffect(false);
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // The container's bottom follows the finger: translationY = rawY - height.
                        // Example: height 900 and rawY 600 give -300. Touches at or below the
                        // container's height leave it where it is.
                        if (event.getRawY() < filterContainer.getMeasuredHeight()) {
                            filterContainer.setTranslationY(event.getRawY() - filterContainer
                                    .getMeasuredHeight());
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // A tap always expands. A longer press expands when released below two
                        // thirds of collapsedOffset and collapses otherwise; with collapsedOffset
                        // 852 the threshold is 568 px in integer arithmetic.
                        if (System.currentTimeMillis() - touchDownTime <= 100) {
                            expandAnimator.setFloatValues(filterContainer.getTranslationY(), 0);
                            expandAnimator.start();
                        } else {
                            if (event.getRawY() > collapsedOffset * 2 / 3) {
                                expandAnimator.setFloatValues(filterContainer.getTranslationY(), 0);
                                expandAnimator.start();
                            } else {
                                collapseAnimator.setFloatValues(filterContainer.getTranslationY(),
                                                                -collapsedOffset);
                                collapseAnimator.setDuration(300L);
                                collapseAnimator.start();
                            }
                        }
                        break;
                    }
                }
            }

            // Every event on the filter button is consumed, including unhandled actions and
            // releases with no dragTarget.
            return true;
        } else if (v == quickThemeCover) {
            // Only ACTION_UP acts, and only when the quick-theme panel is expanded. Every event on
            // the cover is consumed, so none reaches views behind it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    AnalyticsTracker2.getInstance(context).logEvent(
                            context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Click Outside To Close Quick Theme");
                }
            }
            return true;
        } else if (v == filterCover) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Collapses the filter only when playbackActive is true and a track is current in
                // either service. It animates from translationY 0 to -expandedOffset at
                // heightState 1 and to -collapsedOffset otherwise.
                if (playbackActive &&
                    (PlayMusicLocalService.getInstance().getCurrentIndex() != -1
                     || PlayMusicOnlineService.getInstance().getCurrentIndex() != -1)) {
                    if (heightState == 1) {
                        collapseAnimator.setFloatValues(0,
                                                        -   expandedOffset);
                    } else {
                        collapseAnimator.setFloatValues(0,
                                                        -collapsedOffset);
                    }
                    collapseAnimator.setDuration(300L);
                    collapseAnimator.start();
                    AnalyticsTracker2.getInstance(context).logEvent(
                            context,
                            "Swipe Screen",
                            "Swipe Screen",
                            "Click Outside To Close Filter");
                }
            }
            return true;
        }

        return false;
    }

    public void setSwipeBackgroundViewAlpha(float alpha) {
        // Truncates to one decimal place: 0.57 becomes 5.7, cast to 5, giving alpha 0.5. Values
        // from 0 to 1 map onto the eleven steps 0.0 to 1.0.
        backgroundLayout.setAlpha((int) (alpha * 10) / 10F);
    }

}
