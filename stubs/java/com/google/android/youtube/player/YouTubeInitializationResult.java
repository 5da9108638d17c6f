// Stand-in for the YouTube Android Player API (not served): why a player view could not be initialized.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID,
    INTERNAL_ERROR
}
