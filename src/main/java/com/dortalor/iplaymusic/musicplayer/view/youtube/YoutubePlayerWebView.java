/*
 * Hosts the YouTube iframe player page in a WebView and controls it by loading javascript: URLs
 * built by YoutubeJsCommands. setupPlayer enables JavaScript and autoplay, exposes the playback
 * service to the page under the name "Android", and installs a YoutubeWebViewClient that sets
 * loaded once the page finishes. loadHtml then loads the page with a youtube.com base URL.
 * showInParent moves the view into a container the caller chooses, with layout params that depend
 * on the view state, and hide detaches it again. The player commands only work once the page's
 * script has created its global player.
 */
package com.dortalor.iplaymusic.musicplayer.view.youtube;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.youtube.scripts.YoutubeJsCommands;

public class YoutubePlayerWebView extends WebView {
    private boolean visible = false;
    /**
     * Set by YoutubeWebViewClient once a player page has finished loading.
     */
    boolean loaded = false;
    private ViewGroup parentView;

    public YoutubePlayerWebView(Context context) {
        super(context);
    }

    public YoutubePlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static YoutubePlayerWebView inflatePlayer(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the root's XML layout params are not applied, so
        // showInParent sets the layout params itself.
        return (YoutubePlayerWebView) inflater.inflate(R.layout.youtube_player_web_layout, null);
    }

    /**
     * Relies on parentView having been set through setTag in showInParent. The container is
     * emptied first, so this view ends up as its only child.
     */
    private void attachToParent() {
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }
        parentView.addView(this);
    }

    /**
     * Removes every child of the last container, not just this view. The view object stays alive
     * for a later showInParent.
     */
    public void hide() {
        if (parentView.getChildCount() > 0) {
            parentView.removeAllViews();
        }
        visible = false;
    }

    public void seekTo(float seek, boolean allowSeekAhead) {
        loadVideo(YoutubeJsCommands.seekCommand(seek, allowSeekAhead));
    }

    public void showInParent(int viewState, ViewGroup parentView) {
        // The overridden setTag records a ViewGroup tag as parentView, and attachToParent then
        // uses it.
        setTag(parentView);
        ViewGroup.LayoutParams params;
        // State 0 gives a small fixed-size floating player. States 1 and 3 fill a RelativeLayout
        // parent, and state 2 fills a generic parent. Any other value keeps the layout params the
        // view already has.
        switch (viewState) {
            case 0:
                // floating player
                AnalyticsTracker2.getInstance(getContext()).trackEvent(getContext(), "Floating Video", "Floating Video", "Show Floating Video");
                params = new ViewGroup.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen._140sdp),
                        getResources().getDimensionPixelSize(R.dimen._100sdp));
                this.setLayoutParams(params);
                break;
            case 1:
            case 3:
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.setLayoutParams(params);
                break;
            case 2:
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.setLayoutParams(params);
                break;
        }
        this.visible = true;
        attachToParent();
        requestLayout();
    }

    public void loadVideo(String script) {
        // A javascript: URL runs its script inside the page that is already loaded, instead of
        // navigating away from it.
        this.loadUrl(script);
    }

    public void loadHtml(String html) {
        // The page's relative references and its origin resolve against this youtube.com base URL.
        this.loadDataWithBaseURL("https://www.youtube.com/player_api", html, "text/html", null, null);
    }

    public boolean isPlayerVisible() {
        return visible;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void play() {
        loadVideo(YoutubeJsCommands.playCommand());
    }

    public void pause() {
        loadVideo(YoutubeJsCommands.pauseCommand());
    }

    /**
     * Plays the loaded video again from the start, without reloading the page.
     */
    public void replay() {
        seekTo(0, true);
        play();
    }

    /**
     * Pauses and rewinds to the start, keeping the loaded video.
     */
    public void stop() {
        pause();
        seekTo(0, true);
    }

    public void getCurrentDuration() {
        // Returns nothing here. The time comes back later through a method of the object
        // registered as "Android".
        loadVideo(YoutubeJsCommands.currentTimeCommand());
    }

    public void getTotalDuration() {
        loadVideo(YoutubeJsCommands.durationCommand());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            parentView = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    public void setupPlayer(PlayMusicOnlineService playMusicOnlineService) {
        setBackgroundColor(getResources().getColor(R.color.black));
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of the page is turned on only when the app is built as debuggable.
            WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        this.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets the embed's autoplay and later play commands start media without the user
            // tapping the page.
            this.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.2; Win64; x64; rv:21.0.0) Gecko/20121011 Firefox/21.0.0");
        // The page script calls this object for player state, current time and duration, so it
        // must be registered before the page loads.
        this.addJavascriptInterface(playMusicOnlineService, "Android");
        this.setWebViewClient(new YoutubeWebViewClient(this));
    }
}
