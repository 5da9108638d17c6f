/*
 * Shows an online playlist or chart and its videos as a full-screen panel. create inflates the
 * layout and keeps the host container. show slides the panel in, stores the PlaylistCategory and
 * attaches the panel, which binds views, loads the cover art through Glide and starts an
 * asynchronous Retrofit request for the videos. The adapter is built over the videos list, and the
 * request callbacks are given this panel. hide slides the panel out, drops the API clients and
 * data, and unregisters from EventBus. The play-shuffle button converts the videos into
 * VideoEntity items for PlayMusicOnlineService and schedules playback 300 ms later.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.VideoAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.api.VideoByChartClient;
import com.dortalor.iplaymusic.musicplayer.api.VideoByChartService;
import com.dortalor.iplaymusic.musicplayer.api.VideoByPlaylistClient;
import com.dortalor.iplaymusic.musicplayer.api.VideoByPlaylistService;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.VideoResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;

public class DetailPlaylistOnlineView extends RelativeLayout implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Set only through the setTag override that create triggers; showInParent needs it.
	 */
	ViewGroup parent;
	private PlaylistCategory playlist;
	private ImageButton backButton;
	private TextView albumNameText;
	private TextView artistNameText;
	private ImageView albumArt;
	private TextView playShuffleButton;
	/**
	 * Shared list: the adapter is built over this same instance, and loadVideos clears it before
	 * each request.
	 */
	ArrayList<VideoResponse> videos;
	private VideoByPlaylistService playlistApi;
	private VideoByChartService songChartApi;
	RecyclerView songList;
	VideoAdapter songAdapter;
	TextView noSongText;
	/**
	 * True between show and hide; it gates the play-shuffle click.
	 */
	private boolean shown = false;
	private DetailPlaylistOnlineView rootView;
	TextView songNumberText;
	ImageView albumArtCover;
	ProgressWheel progressWheel;
	Context context;

	public DetailPlaylistOnlineView(Context context) {
		super(context);
		this.context = context;
	}

	public DetailPlaylistOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Inflated without a root, so the view is detached; setTag hands the container to the parent
	 * field.
	 */
	public static DetailPlaylistOnlineView create(Context context, ViewGroup parent) {
		DetailPlaylistOnlineView detailPlaylistOnlineView = (DetailPlaylistOnlineView) LayoutInflater.
				from(context).inflate(R.layout.detail_playlist_online_layout, null);
		detailPlaylistOnlineView.setTag(parent);
		return detailPlaylistOnlineView;
	}

	/**
	 * Empties the container so this panel is its only child. Registration is guarded by
	 * isRegistered, and exceptions are only printed.
	 */
	private void showInParent() {
		if (parent.getChildCount() > 0)
			parent.removeAllViews();
		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		parent.addView(this);
		bindViews();
	}

	/**
	 * Runs on every show because hide nulls songList and the adapter.
	 */
	private void bindViews() {
		rootView = (DetailPlaylistOnlineView) findViewById(R.id.detail_playlist_online_layout__rootview);
		albumArtCover = (ImageView) findViewById(R.id.imv_detail_playlist_online_layout_albumArtCover);
		backButton = (ImageButton) findViewById(R.id.imb_detail_playlist_online_layout__back);
		albumArt = (ImageView) findViewById(R.id.imv_detail_playlist_online_layout__albumArt);
		albumNameText = (TextView) findViewById(R.id.txv_detail_playlist_online_layout__albumName);
		artistNameText = (TextView) findViewById(R.id.txv_detail_playlist_online_layout__artistName);
		songNumberText = (TextView) findViewById(R.id.txv_detail_playlist_online_layout__songNumber);
		playShuffleButton = (TextView) findViewById(R.id.imb_detail_playlist_online_layout__playShuffle);
		songList = (RecyclerView) findViewById(R.id.rcv_detail_playlist_online_layout__list);
		noSongText = (TextView) findViewById(R.id.txv_detail_playlist_online_layout__noSongText);
		progressWheel = (ProgressWheel) findViewById(R.id.detail_playlist_online_layout__progressLoading);
		songList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		songList.setHasFixedSize(true);
		backButton.setOnClickListener(this);
		playShuffleButton.setOnClickListener(this);
		rootView.setOnTouchListener(this);
		populateData();
	}

	/**
	 * Needs playlist to be set, which show does before showInParent. Art is loaded from the
	 * playlist's image URL with Glide's memory and disk caches skipped and a 0.3 thumbnail first.
	 * A PlaylistOnlineBlurListener is given this panel.
	 */
	private void populateData() {

		// load image
		Glide.with(context).load(playlist.getImgUrl()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
				.thumbnail(0.3f).animate(R.anim.alpha_in).listener(new PlaylistOnlineBlurListener(this)).into(albumArt);

		albumNameText.setText(playlist.getTitle());
		artistNameText.setText(playlist.getDescription());

		// The adapter is created over an empty list, so the list is empty when the request starts.
		videos = new ArrayList<>();
		songAdapter = new VideoAdapter(context, videos);
		songList.setAdapter(songAdapter);
		loadVideos();
	}

	/**
	 * A playlist without a playlist id is treated as a chart. A null playlistid fetches by getId
	 * from the chart service with PlaylistOnlineVideoCallback. A set playlistid fetches from the
	 * playlist service with PlaylistOnlineVideoRetryCallback.
	 */
	private void loadVideos() {
		videos.clear();
		// The progress wheel is shown before the request; this method never hides it.
		progressWheel.setVisibility(VISIBLE);
		Call<ArrayList<VideoResponse>> call;
		Callback<ArrayList<VideoResponse>> callback;
		if (playlist.getPlaylistid() == null) {
			songChartApi = VideoByChartClient.getService(context);
			call = songChartApi.fetchVideosByChart("music", "songchart", playlist.getId());
			callback = new PlaylistOnlineVideoCallback(this);
		} else {
			playlistApi = VideoByPlaylistClient.getService(context);
			call = playlistApi.fetchVideosByPlaylist("music", "songplaylist",
					playlist.getPlaylistid());
			callback = new PlaylistOnlineVideoRetryCallback(this);
		}
		// Retrofit's enqueue runs the request off the calling thread and returns at once, so
		// populateData finishes before any result arrives.
		call.enqueue(callback);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}


	/**
	 * Starts the slide-out before fields are nulled; the listener gets this panel and the passed
	 * view. Because videos becomes null here, onClick checks shown before reading it.
	 */
	public void hide(final DetailPlaylistOnlineView detailPlaylistOnlineView) {
		SlideAnimations.slideAndFadeOut(detailPlaylistOnlineView,
				ScreenUtils.getScreenWidth(context), 300,
				new PlaylistOnlineViewHideListener(this, detailPlaylistOnlineView));
		shown = false;
		playlistApi = null;
		songChartApi = null;
		playlist = null;
		videos = null;
		songAdapter = null;
		songList = null;
		try {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * playlist is set before showInParent because binding reads it in populateData. Unlike the
	 * other panels, no analytics event is sent on show.
	 */
	public void show(DetailPlaylistOnlineView view, PlaylistCategory playlistCategory) {
		SlideAnimations.slideAndFadeIn(view, ScreenUtils.getScreenWidth(context), 300);
		shown = true;
		playlist = playlistCategory;
		showInParent();
		requestLayout();
	}

	public boolean isShowing() {
		return shown;
	}

	/**
	 * Supplies a subscriber method for the register call in showInParent.
	 */
	@Subscribe
	public void getEventBus(EventBusEntity eventBusEntity) {
		// No bus command is handled by this view.
	}






	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// The back button sends no analytics event here.
			hide(this);
		} else if (v == playShuffleButton && shown) {
			AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Shuffle");
			// Reachable only while shown, so videos still holds the list from the last
			// populateData.
			if (videos.size() > 0) {
				ArrayList<VideoEntity> videoEntities = new ArrayList<>();
				// Positions are assigned in list order from 0; for example, three videos become
				// items 0, 1 and 2.
				int pos = 0;
				for (VideoResponse video : videos) {
					videoEntities.add(new VideoEntity(pos++, video.getVideoid(), video.getTitle(),
							video.getDescription(), video.getImgUrl()));
				}
				PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();
				// Replaces the service's whole video list, then posts the video list update event.
				playMusicOnlineService.getVideoList().clear();
				playMusicOnlineService.getVideoList().addAll(videoEntities);
				EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
				// With shuffle off, the shuffle event is posted; with it on, the service's
				// createShuffleIndexList is called instead.
				if (!PlayerPreferences.isShuffle(context)) {
					EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
				} else {
					playMusicOnlineService.createShuffleIndexList();
				}
				// Playback is deferred 300 ms on a Handler tied to the current thread's looper,
				// running PlaylistOnlinePlayTask with this panel and the service.
				new Handler().postDelayed(new PlaylistOnlinePlayTask(this, playMusicOnlineService), 300L);
			} else {
				// An empty video list only shows a toast and leaves the service list untouched.
				ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes every touch on the root view so it is not handled further.
		return true;
	}

	@Override
	public void setTag(Object tag) {
		// Other tags are stored too but do not change parent.
		if (tag instanceof ViewGroup) {
			parent = (ViewGroup) tag;
		}
		super.setTag(tag);
	}
}
