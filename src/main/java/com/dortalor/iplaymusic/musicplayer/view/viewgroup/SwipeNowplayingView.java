/*
 * Shows one of two stacked children in place of the now-playing content: the control view, which
 * fills the layout, for local playback, or a vertically centred text switcher holding the online
 * video's title. showCurrentMode picks between them from AppState.counter and the
 * nowPlayingVisible flag, and it runs again when that flag is set and when a track event arrives
 * on the EventBus. The order of calls is create, then initView, then the other methods, and
 * release last. initView builds the children, adds this view to the parent and registers it on the
 * bus, and release undoes both.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.customview.SwipeNowplayingControlView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * The now-playing area at the top of the swipe screen. For local playback it holds the
 * SwipeNowplayingControlView (song, seek bar, visualizer or album art); for online playback it
 * shows the title of the current video.
 */
public class SwipeNowplayingView extends RelativeLayout {
    Context context;
    private ViewGroup parentLayout;
    private SwipeNowplayingControlView controlView;
    private TextSwitcher videoTitleSwitcher;
    /**
     * Whether the now-playing content is to be seen; false while the filter covers it.
     */
    private boolean nowPlayingVisible = true;

    public SwipeNowplayingView(Context context) {
        this(context, null);
    }

    public SwipeNowplayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Only this factory sets parentLayout, which initView and release need, so a view made with
     * the constructors alone has no parent to join or leave.
     */
    public static SwipeNowplayingView create(Context context, RelativeLayout parent) {
        SwipeNowplayingView view = new SwipeNowplayingView(context);
        view.parentLayout = parent;
        return view;
    }

    /**
     * Builds the content and puts the view in its parent.
     */
    public void initView() {
        controlView = SwipeNowplayingControlView.inflate2(context);
        controlView.initData();
        addView(controlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        videoTitleSwitcher = new TextSwitcher(context);
        videoTitleSwitcher.setFactory(new NowPlayingTextViewFactory(this));
        videoTitleSwitcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
        videoTitleSwitcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_out));
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        addView(videoTitleSwitcher, titleParams);

        // The child is chosen before the view joins its parent, so the parent never holds it with
        // both children shown.
        showCurrentMode();
        parentLayout.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            // EventBus throws EventBusException when an object registers twice, so the check lets
            // initView run again without a second registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the part for the current playback mode (AppState.counter 0 local, else online).
     */
    private void showCurrentMode() {
        boolean local = AppState.counter == 0;
        // INVISIBLE rather than GONE keeps each child's layout space while it is hidden. For
        // example, counter 0 with nowPlayingVisible true shows only the control view, and
        // nowPlayingVisible false hides both children whatever the mode.
        controlView.setVisibility(nowPlayingVisible && local ? VISIBLE : INVISIBLE);
        videoTitleSwitcher.setVisibility(nowPlayingVisible && !local ? VISIBLE : INVISIBLE);
        if (!local) {
            PlayMusicOnlineService onlineService = PlayMusicOnlineService.getInstance();
            // The index must lie in [0, size) for get not to throw. An index of -1, or one equal
            // to the list size, leaves the title already shown.
            if (onlineService != null && onlineService.getCurrentIndex() >= 0
                    && onlineService.getCurrentIndex() < onlineService.getVideoList().size()) {
                videoTitleSwitcher.setText(onlineService.getVideoList().get(onlineService.getCurrentIndex()).getTitle());
            }
        }
    }

    public void release() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // The control view's own unregisterEventBus is called as well, so that release undoes its
        // bus registration too.
        controlView.unregisterEventBus();
        parentLayout.removeView(this);
    }

    public void setEnableEffectSwipeNowPlaying(boolean enable) {
        controlView.setEnableEffect(enable);
    }

    public void setNowPlayingVisible(boolean visible) {
        nowPlayingVisible = visible;
        showCurrentMode();
    }

    public void setVisualizerVisible(boolean visible) {
        // When the control view has no visualizer surface, the call does nothing.
        if (controlView.getVisualizerSurfaceView() != null) {
            controlView.getVisualizerSurfaceView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        // The command must not be null, because a switch on a null String throws
        // NullPointerException. Commands not listed here are ignored.
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
            case "com.dortalor.iplaymusic.musicplayer.on_play_video":
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_info":
                // A new track may also switch between local and online playback.
                showCurrentMode();
                break;
        }
    }
}
