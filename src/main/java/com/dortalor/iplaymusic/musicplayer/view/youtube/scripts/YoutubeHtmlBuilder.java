/*
 * Builds the HTML page that embeds a YouTube iframe player for one video id. Once the IFrame API
 * is ready, the page's script creates a global player bound to the iframe with id "player". On
 * ready, it applies the quality name and full volume. State changes and the getCurrentTime and
 * getDuration functions report back through the page's "Android" object. The quality index is set
 * to 3 in the static initializer, which selects "large".
 */
package com.dortalor.iplaymusic.musicplayer.view.youtube.scripts;

import android.net.Uri;

public class YoutubeHtmlBuilder {
    // Playback quality index, mapped to a name by qualityName().
    private static int quality;

    static {
        quality = 3;
    }

    public static String emptyValue = "";

    /**
     * Indices 0 to 5 map to fixed quality names, and any other value falls through to "tiny".
     */
    private static String qualityName() {
        String name;
        if (quality == 0) {
            name = "auto";
        } else if (quality == 1) {
            name = "hd1080";
        } else if (quality == 2) {
            name = "hd720";
        } else if (quality == 3) {
            name = "large";
        } else if (quality == 4) {
            name = "medium";
        } else if (quality == 5) {
            name = "small";
        } else {
            name = "tiny";
        }
        return name;
    }

    /**
     * The video id goes through Uri.encode, so reserved characters cannot change the embed URL.
     * For example, "a/b?c" becomes "a%2Fb%3Fc". The enablejsapi=1 parameter lets the IFrame API
     * control this iframe. autoplay=1 starts playback on load, and controls=0 hides the player
     * controls.
     */
    public static String buildHtml(String videoId) {
        return "<!DOCTYPE HTML>\n" +
                "<html>\n" +
                "  <head>\n" +
                "    <script src=\"https://www.youtube.com/iframe_api\"></script>\n" +
                "    <style type=\"text/css\">\n" +
                "        html, body {\n" +
                "            margin: 0px;\n" +
                "            padding: 0px;\n" +
                "            border: 0px;\n" +
                "            width: 100%;\n" +
                "            height: 100%;\n" +
                "        }\n" +
                "    </style>" +
                "  </head>\n" +
                "\n" +
                "  <body>\n" +
                "    <iframe style=\"display: block;\" id=\"player\" frameborder=\"0\" " +
                " width=\"100%\" height=\"100%\"" +
                "        src=\"https://www.youtube.com/embed/" + Uri.encode(videoId) + "?enablejsapi=1&autoplay=1&showinfo=0&controls=0&iv_load_policy=3&fs=0&rel=0\">" +
                "    </iframe>\n" +
                "    <script type=\"text/javascript\">\n" +
                "      var tag = document.createElement('script');\n" +
                "      tag.src = \"https://www.youtube.com/iframe_api\";\n" +
                "      var firstScriptTag = document.getElementsByTagName('script')[0];\n" +
                "      firstScriptTag.parentNode.insertBefore(tag, firstScriptTag);\n" +
                "      var player;\n" +
                "      function onYouTubeIframeAPIReady() {\n" +
                "          player = new YT.Player('player', {\n" +
                "              events: {\n" +
                "                  'onReady': onPlayerReady,\n" +
                "                  'onStateChange': onPlayerStateChange\n" +
                "              }\n" +
                "          });\n" +
                "      }\n" +
                "      function onPlayerReady(event) {\n" +
                "          player.setPlaybackQuality(\"" + qualityName() + "\");\n" +
                "          player.setVolume(100);\n" +
                "      }\n" +
                "      function onPlayerStateChange(event) {\n" +
                "         Android.showPlayerState(player.getPlayerState());\n" +
                "      }" +
                "      function getCurrentTime(){\n" +
                "        Android.onCurrentTimeVideoChanged(player.getCurrentTime());\n" +
                "      }\n" +
                "      function getDuration(){\n" +
                "        Android.onTotalTimeVideo(player.getDuration());\n" +
                "      }\n" +
                "    </script>\n" +
                "\n" +
                "</body>\n" +
                "</html>";
    }
}
