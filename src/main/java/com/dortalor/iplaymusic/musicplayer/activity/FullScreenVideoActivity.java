/*
 * Full-screen YouTube player that continues the online service's current video and hands playback
 * back to the service on exit. onCreate sets the layout and requests an API key asynchronously
 * through ApiKeyCallback. Once the player is initialized, this activity registers as its listener
 * and requests full screen, and the full-screen callback loads the service's current video. The
 * first onLoaded seeks to the service's time, and onSeekTo then plays. Leaving full screen or
 * pressing back releases the player and passes the reached position to the service.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.api.ApiKeyClient;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

public class FullScreenVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnFullscreenListener, YouTubePlayer.OnInitializedListener,YouTubePlayer.PlaybackEventListener,YouTubePlayer.PlayerStateChangeListener{
	
	PlayMusicOnlineService service;
	
	String videoId = null;
	YouTubePlayerView playerView;
	private YouTubePlayer player;
	private boolean firstLoad = true;
	
	private void initPlayerView(){
		playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view__fullScreen);
		
	}
	
	private void fetchApiKey() {
		ApiKeyClient.getService(this).fetchApiKey("music2", "getApiKey").enqueue(new ApiKeyCallback(this));
	}
	

	@Override
	public void onAdStarted() {
		
	}

	@Override
	public void onBackPressed() {
		try {
			if (player != null){ 
				// Position in seconds, read before release; for example, 83500 ms becomes 83.5.
				float currentTime = player.getCurrentTimeMillis()/1000f;
				player.release();
				service.seekAndPlay(currentTime);
			}else
				service.seekAndPlay(service.getCurrentTime()*1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	@Override
	public void onBuffering(boolean arg0) {
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_video);
		
		initPlayerView();
		fetchApiKey();
		
	}

	@Override
	public void onError(ErrorReason arg0) {
		
	}

	@Override
	public void onFullscreen(boolean fullscreen) {
		if (fullscreen){
			String videoId = service.getVideoList().get(service.getCurrentIndex()).getVideoId();
			player.loadVideo(videoId );
		}else{
			onBackPressed();
		}
	}

	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult arg1) {
		Log.e("FullScreenVideoActivity", "onInitializationFailure: " + arg1.toString());
	}

	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer,
			boolean arg2) {
		this.player = youTubePlayer;
		
		player.setFullscreenControlFlags(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
		player.setOnFullscreenListener(this);
		player.setPlayerStateChangeListener(this);
		player.setPlaybackEventListener(this);
		player.setFullscreen(true);
		
	}

	@Override
	public void onLoaded(String videoId) {
		if (firstLoad) {
			// The service time is in seconds, so 42 becomes 42000 ms; the resulting onSeekTo
			// starts playback, while later loads play at once.
			player.seekToMillis(1000*service.getCurrentTime());
			firstLoad = false;
		}else
			player.play();
	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onPaused() {
		
	}

	@Override
	public void onPlaying() {
		
	}

	@Override
	public void onSeekTo(int millis) {
		player.play();
	}

	@Override
	public void onStopped() {
		
	}

	@Override
	public void onVideoEnded() {
		// Loads the next video only when the service reports that it advanced.
		if (service.playNextIfConnected()){
			String videoId = service.getVideoList().get(service.getCurrentIndex()).getVideoId();
			player.loadVideo(videoId);
		}
	}

	@Override
	public void onVideoStarted() {
		
	}
}
