// Stand-in for the YouTube Android Player API (not served): a player that plays nothing but keeps its state.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Keeps the video id, position, playing and full-screen state it is told, and reports each change
 * to the listeners on the main looper, in the order the real player does.
 */
class PlayerRenderer implements YouTubePlayer {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int flags;
    private OnFullscreenListener fullscreenListener;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;
    private String videoId;
    /**
     * The position moves only on loadVideo and seekToMillis: play sets playing but the position
     * never advances, and onVideoEnded, onPaused, onStopped and onBuffering are never called here,
     * unlike the real player, whose position runs with the video.
     */
    private int positionMillis;
    private boolean playing;
    private boolean fullscreen;
    private boolean released;
    private int orientationBeforeFullscreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    PlayerRenderer(Activity activity) {
        this.activity = activity;
    }

    private void checkLive() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }

    @Override
    public void setFullscreenControlFlags(int flags) {
        checkLive();
        this.flags = flags;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        checkLive();
        fullscreenListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        checkLive();
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        checkLive();
        playbackListener = listener;
    }

    @Override
    public void setFullscreen(final boolean fullscreen) {
        checkLive();
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        // Only the requested orientation and the listener change here; no view is put into full
        // screen, unlike the real player, which switches its layout to fill the screen.
        if ((flags & FULLSCREEN_FLAG_CONTROL_ORIENTATION) != 0) {
            if (fullscreen) {
                orientationBeforeFullscreen = activity.getRequestedOrientation();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(orientationBeforeFullscreen);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }
        });
    }

    /** Loads the video from its start and plays it, as the real loadVideo does. */
    @Override
    public void loadVideo(final String videoId) {
        checkLive();
        if (TextUtils.isEmpty(videoId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onError(ErrorReason.NOT_PLAYABLE);
                    }
                }
            });
            return;
        }
        this.videoId = videoId;
        positionMillis = 0;
        playing = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onLoading();
                    stateListener.onLoaded(videoId);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null && videoId.equals(PlayerRenderer.this.videoId)) {
                    stateListener.onVideoStarted();
                }
            }
        });
        play();
    }

    @Override
    public void seekToMillis(final int millis) {
        checkLive();
        positionMillis = Math.max(0, millis);
        post(new Runnable() {
            @Override
            public void run() {
                if (playbackListener != null) {
                    playbackListener.onSeekTo(millis);
                }
            }
        });
    }

    @Override
    public void play() {
        checkLive();
        if (playing || videoId == null) {
            return;
        }
        playing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (playbackListener != null) {
                    playbackListener.onPlaying();
                }
            }
        });
    }

    @Override
    public int getCurrentTimeMillis() {
        checkLive();
        return positionMillis;
    }

    @Override
    public void release() {
        checkLive();
        releaseIfLive();
    }

    void releaseIfLive() {
        if (released) {
            return;
        }
        released = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
        fullscreenListener = null;
        stateListener = null;
        playbackListener = null;
    }

    private void post(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    callback.run();
                }
            }
        });
    }
}
