package com.dortalor.iplaymusic.musicplayer.view.youtube.scripts;

/**
 * Every command relies on the page's global player variable, which stays unset until
 * onYouTubeIframeAPIReady runs.
 */
public class YoutubeJsCommands {
    public static String seekCommand(float seek, boolean allowSeekAhead) {
        return "javascript:player.seekTo(" + seek + "," + allowSeekAhead + ")";
    }

    public static String loadVideoCommand(String webUrl) {
        return "javascript:player.loadVideoById(\"" + webUrl + "\");";
    }

    public static String playCommand() {
        return "javascript:player.playVideo();";
    }

    public static String pauseCommand() {
        return "javascript:player.pauseVideo();";
    }

    /**
     * These call page functions that report back through Android callbacks and return no value.
     */
    public static String currentTimeCommand() {
        return "javascript:getCurrentTime()";
    }

    public static String durationCommand() {
        return "javascript:getDuration()";
    }
}
