// Stand-in for the YouTube Android Player API (not served): the player interface and its listeners.
package com.google.android.youtube.player;

/**
 * The real interface also declares pause, cueVideo, loadVideo with a start time and more; this one
 * has only the calls listed.
 */
public interface YouTubePlayer {
    /** In full screen the player asks for landscape, and gives the orientation back on leaving it. */
    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;

    void setFullscreenControlFlags(int flags);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setFullscreen(boolean fullscreen);

    void loadVideo(String videoId);

    void seekToMillis(int millis);

    void play();

    int getCurrentTimeMillis();

    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    enum ErrorReason {
        NOT_PLAYABLE,
        INTERNAL_ERROR
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}
