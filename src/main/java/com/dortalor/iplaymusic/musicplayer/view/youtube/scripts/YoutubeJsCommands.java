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
        return "javascript:player.loadVideoById(\"" + jsEscape(String.valueOf(webUrl)) + "\");";
    }

    private static String jsEscape(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u0000", 0, 6 - hex.length()).append(hex);
            }
        }
        return sb.toString();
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
