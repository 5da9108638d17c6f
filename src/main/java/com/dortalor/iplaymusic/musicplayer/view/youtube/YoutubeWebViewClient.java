/*
 * Marks the player view as loaded when a page finishes loading. It also restricts link navigation
 * to URLs with the same scheme and host as the page currently shown.
 */
package com.dortalor.iplaymusic.musicplayer.view.youtube;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class YoutubeWebViewClient extends WebViewClient {

    final YoutubePlayerWebView playerView;

    YoutubeWebViewClient(YoutubePlayerWebView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e("YoutubePlayerWebView", "onPageFinished: ");
        playerView.loaded = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true always cancels WebView's default navigation. URLs from the same origin
        // are loaded explicitly into this view, and all other URLs are dropped.
        if (isSameOrigin(view.getUrl(), url)) {
            view.loadUrl(url);
        }
        return true;
    }

    private static boolean isSameOrigin(String currentUrl, String targetUrl) {
        if (currentUrl == null || targetUrl == null) {
            return false;
        }
        Uri current = Uri.parse(currentUrl);
        Uri target = Uri.parse(targetUrl);
        return current.getScheme() != null && current.getHost() != null
                && current.getScheme().equalsIgnoreCase(target.getScheme())
                && current.getHost().equalsIgnoreCase(target.getHost());
    }
}
