// Stand-in for the YouTube Android Player API (not served): the view that hands out a player.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * initialize answers on the main looper, as the real view does once its player service connects:
 * a non-empty key gives a PlayerRenderer, an empty one DEVELOPER_KEY_INVALID.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (!(getContext() instanceof YouTubeBaseActivity)) {
            throw new IllegalStateException("A YouTubePlayerView can only be created with an Activity which extends YouTubeBaseActivity as its context.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(developerKey)) {
                    listener.onInitializationFailure(YouTubePlayerView.this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                YouTubeBaseActivity activity = (YouTubeBaseActivity) getContext();
                PlayerRenderer player = new PlayerRenderer(activity);
                activity.addPlayer(player);
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }
}
