// Stand-in for the YouTube Android Player API (not served): the activity that hosts YouTubePlayerViews.
package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the players its YouTubePlayerViews create and releases them when the activity is destroyed.
 */
public class YouTubeBaseActivity extends Activity {
    private final List<YouTubePlayer> players = new ArrayList<>();

    void addPlayer(YouTubePlayer player) {
        players.add(player);
    }

    @Override
    protected void onDestroy() {
        for (YouTubePlayer player : players) {
            ((PlayerRenderer) player).releaseIfLive();
        }
        players.clear();
        super.onDestroy();
    }
}
