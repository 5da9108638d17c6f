/*
 * WebViewClient for the tutorial that replaces a page that fails to load with a blank page.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TutorialWebViewClient extends WebViewClient {
    final AnimationTutorialView tutorialView;

    TutorialWebViewClient(AnimationTutorialView tutorialView) {
        this.tutorialView = tutorialView;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Loading about:blank replaces the WebView's default error page before the superclass
        // handling runs.
        view.loadUrl("about:blank");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
