/*
 * Drives the controls half of the now-playing screen for two sources: local songs from
 * PlayMusicLocalService and online videos from PlayMusicOnlineService, chosen by AppState.counter
 * (0 for songs, otherwise videos). EventBus commands, received only between onStart and onStop,
 * update the titles, times, seek bar, favorite icon and a pager of circular artwork images. The
 * current pager page spins under an ObjectAnimator that restartRotation rebuilds whenever the page
 * or the list changes. User actions flow back the other way: dragging the seek bar seeks the
 * player, letting the pager settle on another page plays that item, and the buttons manage
 * playlists, favorites, volume and options. setupData reads the two service singletons and the
 * views set by bindViews, and the later handlers rely on those fields.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.home.pager.ViewPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.dialog.AddToPlaylistDialog;
import com.dortalor.iplaymusic.musicplayer.view.popup.NowPlayingOptionPopup;

import de.hdodenhof.circleimageview.CircleImageView;

import iplay.visualplayer.effect.LogoBeatEffect;
import iplay.visualplayer.views.VisualizerSurfaceView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * bindViews registers this fragment as the page listener of songPager and the seek listener of
 * seekBar, so the two interfaces below receive those callbacks.
 */
public class NowPlayingControlFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, SeekBar.OnSeekBarChangeListener {

	// UI Components
	private SeekBar seekBar;
	private TextView currentTimeText;
	private TextView totalTimeText;
	private TextSwitcher songNameSwitcher;
	private TextSwitcher artistNameSwitcher;
	private ImageButton addToPlaylistButton;
	private ImageButton volumeButton;
	ImageButton addFavoriteButton;
	private ImageButton optionButton;
	private RelativeLayout rootSeekLayout;
	VisualizerSurfaceView visualizerView;
	private LogoBeatEffect visualEffect;
	private ViewPager songPager;
	private ViewPagerAdapter songPagerAdapter;

	// Services
	PlayMusicLocalService localService;
	private PlayMusicOnlineService onlineService;

	// Variable for adding song to favorites playlist
	long favoritesPlaylistId;

	private Animation alphaInAnimation;
	private Animation alphaOutAnimation;

	/**
	 * Only the latest task is kept. Each launch cancels the previous instance with interruption
	 * before replacing it.
	 */
	private AsyncTask<Void, Void, Boolean> songInfoTask;
	private AsyncTask<Void, Void, Bitmap> albumArtTask;
	/**
	 * The item last shown in each mode. They are null until setupData or an update event finds a
	 * current index, and onClick checks for null before using them.
	 */
	SongEntity currentSong = null;
	private VideoEntity currentVideo = null;
	/**
	 * Spins the artwork view of the current pager page. It is null before the first
	 * restartRotation and whenever the pager has no pages.
	 */
	private ObjectAnimator rotateAnimator;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_nowplaying_control,
				container, false);

	}

	/**
	 * Calls made before bindViews do nothing because the view is still null. Hiding uses
	 * INVISIBLE, which keeps the layout space, while setupData and onPause use GONE.
	 */
	public void setVisualizerVisible(boolean b){
		if(visualizerView!=null){
			if(b){
				visualizerView.setVisibility(View.VISIBLE);
				visualizerView.startVisualizer();
			}else{
				visualizerView.stopVisualizer();
				visualizerView.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Subcribe to EventBus
	 * 
	 * @param eventBusEntity
	 */
	@Subscribe
	public void getEventBus(EventBusEntity eventBusEntity) {
		switch (eventBusEntity.getCommand()) {
		
		// Show the current song and move the pager to it
		case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
			// In song mode with effect type 0, the beat effect takes the place of the artwork
			// pager, so a new song turns the logo pulse on.
			if (PlayerPreferences.getSelectedEffectType(context) == 0
					&& AppState.counter == 0) {
				visualEffect.setScaleBeat(true);
			}
			updateSongInfo(true);
			// An index of -1 means there is no current item. Otherwise the pager moves to the new
			// item and its page gets a fresh spin from 0 degrees.
			if (localService.getCurrentIndex() != -1) {
				// Moving the pager may fire onPageScrollStateChanged, but the page then matches
				// the service index, so that callback starts no second playback.
				songPager.setCurrentItem(localService.getCurrentIndex());
				restartRotation();
			}
			break;
			
		// Show the current video and move the pager to it
		case "com.dortalor.iplaymusic.musicplayer.on_update_video_info":
			updateVideoInfo(true);
			if(onlineService.getCurrentIndex()!=-1){
				songPager.setCurrentItem(onlineService.getCurrentIndex());
				restartRotation();
			}
			break;
		// The mode is set before the rebuild because refreshSongPager picks its source list from
		// AppState.counter.
		case "com.dortalor.iplaymusic.musicplayer.on_update_current_playlist":
			AppState.counter = 0;
			refreshSongPager();
			break;
		case "com.dortalor.iplaymusic.musicplayer.on_update_current_video_list":
			AppState.counter = 1;
			refreshSongPager();
			break;
			
		// Passes reset=false so the seek bar keeps its position. Rotation restarts only if the
		// item is playing and no spin is already running.
		case "com.dortalor.iplaymusic.musicplayer.on_update_state_ui": 
			if (AppState.counter == 0) {
				updateSongInfo(false);
				if (localService.getCurrentIndex() != -1) {
					songPager.setCurrentItem(localService.getCurrentIndex());
					if (localService.isPlaying() && !rotateAnimator.isRunning()) {
						restartRotation();
					}
				}

			} else {
				updateVideoInfo(false);
				if (onlineService.getCurrentIndex() != -1) {
					songPager.setCurrentItem(onlineService
							.getCurrentIndex());
					if (onlineService.isPlaying() && !rotateAnimator.isRunning()) {
						restartRotation();
					}
				}
			}
			break;
		// Run current time to UI
		case "com.dortalor.iplaymusic.musicplayer.on_update_current_time":
			// A time tick reveals the seek bar if it was invisible.
			if (seekBar.getVisibility() == View.INVISIBLE) {
				seekBar.setVisibility(View.VISIBLE);
			}
			currentTimeText.setText(eventBusEntity.getCurrentTime());
			// Progress is on the 0–100 scale set by setMax in setupData.
			seekBar.setProgress(eventBusEntity.getCurrentProgress());
			
			 if (AppState.counter == 1) {
				 // In video mode the total is rewritten on every tick. The service total is
				 // multiplied by 1000, so 215 becomes 215000 for formatDuration, the same
				 // millisecond unit that song durations are passed in.
				 totalTimeText.setText(TimeFormat.formatDuration(onlineService.getTotalTime()*1000));
			 }
			break;
		case "com.dortalor.iplaymusic.musicplayer.on_play_song":
		case "com.dortalor.iplaymusic.musicplayer.on_play_video":
			// Play events share one branch. In beat mode the logo pulses and the visualizer runs.
			// Otherwise the artwork spin continues from its paused angle on API 19+, where
			// Animator gained pause and resume; on older versions it starts over.
			if (PlayerPreferences.getSelectedEffectType(context) == 0
					&& AppState.counter == 0) {
				visualEffect.setScaleBeat(true);
				visualizerView.startVisualizer();
			} else {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					if (rotateAnimator.isPaused()) {
						rotateAnimator.resume();
					} else if (!rotateAnimator.isStarted()) {
						rotateAnimator.start();
					}
				} else {
					rotateAnimator.start();
				}
			}
			break;
		case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
		case "com.dortalor.iplaymusic.musicplayer.on_pause_video":
			// Mirrors the play branch. On API 19+, pause keeps the current angle for a later
			// resume. Below that, cancel stops the spin, so the next play starts it from the
			// beginning.
			if (PlayerPreferences.getSelectedEffectType(context) == 0
					&& AppState.counter == 0) {
				visualEffect.setScaleBeat(false);
			} else {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					rotateAnimator.pause();
				} else {
					rotateAnimator.cancel();
				}
			}
			break;
		case "com.dortalor.iplaymusic.musicplayer.on_detect_new_music":
			// The visualizer is restarted only when local playback is running in beat mode.
			if (PlayerPreferences.getSelectedEffectType(context) == 0
					&& AppState.counter == 0) {
				if (localService.getPlayer().isPlaying()) {
					if (visualizerView != null)
						visualizerView.startVisualizer();
				}
			}
			break;
		case "com.dortalor.iplaymusic.musicplayer.on_added_song_to_favorites":
			// The event carries either a song id (no video entity) or a video entity. The icon
			// changes only when that item is the one now shown, so favorites added for other items
			// leave it unchanged.
			boolean isContainSong = false;
			if (eventBusEntity.getVideoEntity() == null) {
				isContainSong = (eventBusEntity.getSongId() == currentSong
						.getIdSong());
			} else {
				isContainSong = (eventBusEntity.getVideoEntity()
						.getVideoId().equals(currentVideo.getVideoId()));
			}
			if (isContainSong) {
				addFavoriteButton
						.setImageResource(R.drawable.ic_added_favorites);
			}
			break;
		case "com.dortalor.iplaymusic.musicplayer.on_deleted_song_from_favorites":
			// Rather than comparing ids, this rechecks whether the current item is still in the
			// favorites store. It resets the icon only if the item is gone.
			boolean isExist = false;
			if (AppState.counter == 0) {
				isExist = MediaStoreUtils.isSongInPlaylist(context,
						favoritesPlaylistId, currentSong.getIdSong());
			} else {
				isExist = MediaStoreUtils.hasVideoInOnlinePlaylist(context, 0,
						currentVideo.getVideoId());
			}
			if (!isExist) {
				addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
			}

		default:
			break;
		}
	}

	/**
	 * Rebuilds the pager from scratch, with one circular image per item of the current mode's
	 * list, then selects the service's current index and restarts rotation. A local song without
	 * album art gets the default image directly. When Glide fails to load, its error image is that
	 * same default, and an exception thrown while making the request also falls back to it. In
	 * song mode a null localService leaves the adapter empty, so no page is selected and
	 * restartRotation creates no animator.
	 */
	private void refreshSongPager() {
		songPagerAdapter = null;
		songPagerAdapter = new ViewPagerAdapter(context);
		if (AppState.counter == 0) {
			if (localService != null) {
				for (SongEntity song : localService.getSongs()) {
					CircleImageView imageView = (CircleImageView) LayoutInflater
							.from(context).inflate(
									R.layout.song_pager_item, null);
					try {
						if (song.getAlbumArt() == null) {
							imageView.setImageResource(R.drawable.img_default_effect);
						} else {
							Glide
							.with(context)
							.load(song.getAlbumArt())
							.error(R.drawable.img_default_effect)
							.into(imageView);
						}
					} catch (Exception e) {
						e.printStackTrace();
						imageView.setImageResource(R.drawable.img_default_effect);
					}
					songPagerAdapter.addView(imageView);
				}
			}
		} else {
			for (VideoEntity video : onlineService.getVideoList()) {
				CircleImageView imageView = (CircleImageView) LayoutInflater
						.from(context).inflate(
								R.layout.song_pager_item, null);
				// Video thumbnails load from each entry's image URL, with the same default image
				// on error.
				Glide
				.with(context)
				.load(video.getImgUrl())
				.error(R.drawable.img_default_effect)
				.into(imageView);
				songPagerAdapter.addView(imageView);
			}

		}
		songPager.setAdapter(songPagerAdapter);
		// An empty list has nothing to select. restartRotation checks the count as well.
		if (songPagerAdapter.getCount() > 0) {
			if (AppState.counter == 0) {
				songPager.setCurrentItem(localService.getCurrentIndex());
			} else {
				songPager.setCurrentItem(onlineService.getCurrentIndex());
			}
		}
		restartRotation();
	}

	/**
	 * Update song info
	 */

	private void updateSongInfo(boolean reset) {
		currentSong = localService.getSongs().get(localService.getCurrentIndex());
		songNameSwitcher.setText(currentSong.getNameSong());
		artistNameSwitcher.setText(currentSong.getNameArtist());
		totalTimeText.setText(TimeFormat.formatDuration(currentSong.getDurationSong()));
		if (reset) {
			seekBar.setProgress(0);
			if (rotateAnimator != null) {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					if (rotateAnimator.isPaused()) {
						rotateAnimator.resume();
					} else if (!rotateAnimator.isStarted()) {
						rotateAnimator.start();
					}
				} else {
					rotateAnimator.start();
				}
			}

		}
		
		if (songInfoTask != null) {
			songInfoTask.cancel(true);
		}
		songInfoTask = new FavoriteStateTask(this);
		songInfoTask.execute();
		if (AppState.counter == 0) {
			if (albumArtTask != null) {
				albumArtTask.cancel(true);
			}
			albumArtTask = new ArtworkLoadTask(this);
			albumArtTask.execute();
		} else {
			// Outside song mode no artwork task is started and the visualizer is removed from the
			// layout.
			visualizerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Cancels and discards the old animator and sets its target's rotation back to 0. It then
	 * builds a fresh animator bound to the view of the pager's current page, so the spin follows
	 * page changes. The new animator starts at once, whatever the play state; the pause handler is
	 * what stops it. Requires songPagerAdapter, which refreshSongPager sets.
	 */
	private void restartRotation() {
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
			CircleImageView view;
			try {
				view = (CircleImageView) rotateAnimator.getTarget();
				view.setRotation(0);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			rotateAnimator = null;
		}
		if (songPagerAdapter.getCount() > 0) {
			rotateAnimator = ObjectAnimator.ofFloat(
					songPagerAdapter.getView(songPager.getCurrentItem()),
					"rotation", 0, 360);
			// One full turn every 30000 ms, which is 12 degrees per second at constant speed under
			// the linear interpolator.
			rotateAnimator.setDuration(30000);
			rotateAnimator.setInterpolator(new LinearInterpolator());
			// Animation's INFINITE and RESTART share their values with ValueAnimator's, so the
			// spin repeats endlessly and jumps back to 0 after each turn.
			rotateAnimator.setRepeatCount(Animation.INFINITE);
			rotateAnimator.setRepeatMode(Animation.RESTART);
			rotateAnimator.start();
		}
	}

	@Override
	public void onDestroyView() {
		// Stops the spin so it no longer drives views that are being torn down.
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
		}
		super.onDestroyView();
	}

	/**
	 * Update video info
	 */
	private void updateVideoInfo(boolean reset) {
		currentVideo = onlineService.getVideoList().get(
				onlineService.getCurrentIndex());
		songNameSwitcher.setText(currentVideo.getTitle());
		artistNameSwitcher.setText(currentVideo.getArtist());
		totalTimeText.setText(TimeFormat.formatDuration(onlineService.getTotalTime()*1000));
		
		// Online playlist 0 serves as the video favorites list, here and in onClick.
		if (MediaStoreUtils.hasVideoInOnlinePlaylist(context, 0, currentVideo.getVideoId())) {
			addFavoriteButton.setImageResource(R.drawable.ic_added_favorites);
		} else {
			addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
		}
		if (reset) {
			seekBar.setProgress(0);
			if (rotateAnimator != null) {
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					if (rotateAnimator.isPaused()) {
						rotateAnimator.resume();
						return;
					} else if (rotateAnimator.isStarted()) {
						return;
					} else {
						rotateAnimator.start();
					}
				} else {
					rotateAnimator.start();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// AppState.counter decides song mode (0) or video mode; nothing is done while that
		// mode's current entity is null.
		if (v == addToPlaylistButton) {
			if (AppState.counter == 0 ? currentSong == null : currentVideo == null) return;
			// Show add to playlist dialog
			AddToPlaylistDialog addToPlaylistDialog;
			if (AppState.counter == 0) {
				addToPlaylistDialog = new AddToPlaylistDialog(context, currentSong.getIdSong());
			} else {
				addToPlaylistDialog = new AddToPlaylistDialog(context, currentVideo);
			}
			addToPlaylistDialog.show();
		} else if (v == volumeButton) {
			// Show the system volume panel
			AnalyticsTracker2.getInstance(context)
			        .sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Volume Button");
			// ADJUST_SAME leaves the music stream level unchanged, so FLAG_SHOW_UI only brings up
			// the panel.
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			if (audioManager != null) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			}
		} else if (v == addFavoriteButton) {
			// The button toggles. Membership is read first, then the song is added or removed, and
			// the icon and toast follow that choice.
			if (AppState.counter == 0 && currentSong != null) {
				long songId = currentSong.getIdSong();
				boolean isExist = false;
				isExist = MediaStoreUtils.isSongInPlaylist(context, favoritesPlaylistId,songId);
				String mode = "";
				if (!isExist) {
					// Add to favorites
					mode = "add";
					MediaStoreUtils.addSongToPlaylist(context, favoritesPlaylistId, songId);
					addFavoriteButton.setImageResource(R.drawable.ic_added_favorites);
					ToastUtils.showShortToast(context,
							getString(R.string.this_song_was_added_to_favorites));
				} else {
					// Remove from favorites
					mode = "remove";
					MediaStoreUtils.removeSongFromPlaylist(context,
							favoritesPlaylistId, songId);
					addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
					ToastUtils.showShortToast(context,getString(R.string.this_song_was_removed_from_favorites));
				}
				// mode records which way the toggle went and is sent as the analytics label.
				AnalyticsTracker2.getInstance(context).sendEventWithLabel(context, "Now Playing Screen",
						"Now Playing Screen", "Click Favorite Button", mode);
				// Announces the playlist change on the bus for other subscribers.
				EventBus.getDefault()
						.post(new EventBusEntity(
								"com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist_from_nowplaying"));
			} else if (AppState.counter != 0 && currentVideo != null) {
				String videoId = currentVideo.getVideoId();
				boolean isExist = false;
				isExist = MediaStoreUtils
						.hasVideoInOnlinePlaylist(context, 0, videoId);
				String mode = "";
				if (!isExist) {
					// Add to favorites
					mode = "add";		
					MediaStoreUtils
							.addVideoToOnlinePlaylist(context, 0,
									currentVideo);
					addFavoriteButton.setImageResource(R.drawable.ic_added_favorites);
					ToastUtils.showShortToast(context,
									getString(R.string.this_song_was_added_to_favorites));
				} else {
					// Remove from favorites
					mode = "remove";
					MediaStoreUtils.removeVideoFromOnlinePlaylist(context, 0, videoId);
					addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
					ToastUtils.showShortToast(context,getString(R.string.this_song_was_removed_from_favorites));
				}
				AnalyticsTracker2.getInstance(context).sendEventWithLabel(context, "Now Playing Screen",
						"Now Playing Screen", "Click Favorite Button", mode);
				EventBus.getDefault()
						.post(new EventBusEntity(
								"com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying"));
			}
		} else if (v == optionButton) {
			AnalyticsTracker2.getInstance(context).sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click More Option Button");
			NowPlayingOptionPopup clearAlarmPopup = new NowPlayingOptionPopup(context
			);
			// The popup is announced on the bus before it appears, and its dismissal is handled by
			// a PopupDismissListener bound to this fragment.
			EventBusEntity optionPopupEventBus = new EventBusEntity(
					"com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more");
			EventBus.getDefault().post(optionPopupEventBus);
			clearAlarmPopup.setOnDismissListener(new PopupDismissListener(this));

			clearAlarmPopup.showAtLocation(optionButton, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	protected void bindViews(View rootView) {
		seekBar = (SeekBar) rootView
				.findViewById(R.id.skb_fragment_nowplaying_control__songSeek);
		currentTimeText = (TextView) rootView
				.findViewById(R.id.txv_fragment_nowplaying_control__currentTime);
		totalTimeText = (TextView) rootView
				.findViewById(R.id.txv_fragment_nowplaying_control__totalTime);
		songNameSwitcher = (TextSwitcher) rootView
				.findViewById(R.id.txv_fragment_nowplaying_control_songName);
		artistNameSwitcher = (TextSwitcher) rootView
				.findViewById(R.id.txv_fragment_nowplaying_control_artistName);
		addToPlaylistButton = (ImageButton) rootView
				.findViewById(R.id.imb_fragment_nowplaying_control__addToPlaylist);
		volumeButton = (ImageButton) rootView
				.findViewById(R.id.imb_fragment_nowplaying_control__volume);
		addFavoriteButton = (ImageButton) rootView
				.findViewById(R.id.imb_fragment_nowplaying_control__addFavorite);
		optionButton = (ImageButton) rootView
				.findViewById(R.id.imb_fragment_nowplaying_control__option);
		rootSeekLayout = (RelativeLayout) rootView
				.findViewById(R.id.rll_fragment_nowplaying_control__rootSeek);
		visualizerView = (VisualizerSurfaceView) rootView
				.findViewById(R.id.vs_fragment_nowplaying_control__visualEffect);
		songPager = (ViewPager) rootView
				.findViewById(R.id.vpg_fragment_nowplaying_control__songPager);

		addToPlaylistButton.setOnClickListener(this);
		volumeButton.setOnClickListener(this);
		addFavoriteButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		songPager.setOnPageChangeListener(this);
	}

	@Override
	public void onStart() {
		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (EventBusException eventException) {
			eventException.printStackTrace();
		}
		super.onStart();
	}

	@Override
	protected void setupData() {
		// Init Animation
		alphaInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.alpha_in);
		alphaOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.alpha_out);

		// Init UI and other stuff
		seekBar.setProgress(0);
		// Progress is a 0–100 scale. onProgressChanged passes it, with the track length, to
		// TimeFormat.computeBufferedMs to get a position in milliseconds.
		seekBar.setMax(100);
		songNameSwitcher.setFactory(new SongNameViewFactory(this));
		artistNameSwitcher.setFactory(new TitleViewFactory(this));
		songNameSwitcher.setInAnimation(alphaInAnimation);
		songNameSwitcher.setOutAnimation(alphaOutAnimation);
		artistNameSwitcher.setInAnimation(alphaInAnimation);
		artistNameSwitcher.setOutAnimation(alphaOutAnimation);

		// Init Effect
		visualizerView.setEffectById(0);
		// The cast expects the effect selected by id 0 to be a LogoBeatEffect.
		visualEffect = (LogoBeatEffect) visualizerView.getE();
		visualEffect.setFillColor(context.getResources().getColor(
				R.color.blue_77D8FD));
		visualEffect.setHueColor(false);
		visualEffect.setSizeLogo(1.2f);

		localService = PlayMusicLocalService.getInstance();
		onlineService = PlayMusicOnlineService.getInstance();

		// The logo pulse starts in the local service's play state. A null service turns it off.
		if (localService != null) {
			if (localService.isPlaying()) {
				visualEffect.setScaleBeat(true);
			} else {
				visualEffect.setScaleBeat(false);
			}
		} else {
			visualEffect.setScaleBeat(false);
		}

		// Beat mode (effect type 0 in song mode) hides the pager and runs the visualizer. Every
		// other case shows the pager and stops the visualizer.
		if (PlayerPreferences.getSelectedEffectType(context) == 0
				&& AppState.counter == 0) {
			songPager.setVisibility(View.GONE);
			visualizerView.setVisibility(View.VISIBLE);
			visualizerView.startVisualizer();
		} else {
			songPager.setVisibility(View.VISIBLE);
			visualizerView.setVisibility(View.GONE);
			visualizerView.stopVisualizer();
		}

		// The pager is rebuilt before the current item is read below, so the first page's spin
		// starts here.
		refreshSongPager();

		// The favorites playlist is looked up by the name "Favorites".
		favoritesPlaylistId = MediaStoreUtils.getPlaylistIdByName(
				context.getContentResolver(),"Favorites");

		// Enters when either service reports a current index of 0 or more. Which item is shown is
		// then decided by AppState.counter.
		if (((localService != null) && (localService.getCurrentIndex() >= 0))
				|| ((onlineService != null) && (onlineService
						.getCurrentIndex() >= 0))) {
			if (AppState.counter == 0) {
				currentSong = localService.getSongs().get(localService.getCurrentIndex());
				songNameSwitcher.setText(currentSong.getNameSong());
				artistNameSwitcher.setText(currentSong.getNameArtist());
				totalTimeText.setText(TimeFormat.formatDuration(currentSong
						.getDurationSong()));
				
				// Same launch pattern as updateSongInfo, cancelling any earlier instance first,
				// but with different task types and without touching the seek bar or the spin.
				if (songInfoTask != null) {
					songInfoTask.cancel(true);
				}
				songInfoTask = new FavoriteLoadTask(this);
				songInfoTask.execute();
				if (AppState.counter == 0) {
					if (albumArtTask != null) {
						albumArtTask.cancel(true);
					}
					albumArtTask = new AlbumArtTask(this);
					albumArtTask.execute();
				} else {
					visualizerView.setVisibility(View.GONE);
				}
			} else {
				currentVideo = onlineService.getVideoList().get(
						onlineService.getCurrentIndex());
				songNameSwitcher.setText(currentVideo.getTitle());
				artistNameSwitcher.setText(currentVideo.getArtist());
				totalTimeText.setText(TimeFormat.formatDuration(onlineService.getTotalTime() * 1000));
		
				if (MediaStoreUtils.hasVideoInOnlinePlaylist(context, 0, currentVideo.getVideoId())) {
					addFavoriteButton.setImageResource(R.drawable.ic_added_favorites);
				} else {
					addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
				}
			}

		} else {
			// With no current item, the titles, times and favorite icon are cleared so no earlier
			// values remain.
			currentSong = null;
			currentVideo = null;
			songNameSwitcher.setText("");
			artistNameSwitcher.setText("");
			currentTimeText.setText("");
			totalTimeText.setText("");
			addFavoriteButton.setImageResource(R.drawable.ic_add_favorites);
		}
	}

	@Override
	public void onStop() {
		try {
			// Unregistering here means no commands arrive while the fragment is stopped.
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (EventBusException eventException) {
			eventException.printStackTrace();
		}
		super.onStop();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * Page changes are acted on only once scrolling settles, in onPageScrollStateChanged.
	 */
	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(AppState.counter == 0){
			PlayMusicLocalService service = localService;
			if (state != ViewPager.SCROLL_STATE_IDLE
					|| songPager.getCurrentItem() == service.getCurrentIndex()) {
				return;
			}
			service.setCurrentIndex(songPager.getCurrentItem());
			String path = service.getSongs().get(service.getCurrentIndex()).getSongpath();
			service.playSong(path);
		}else{
			if (state != ViewPager.SCROLL_STATE_IDLE
					|| songPager.getCurrentItem() == onlineService.getCurrentIndex()) {
				return;
			}
			onlineService.setCurrentIndex(songPager.getCurrentItem());
			onlineService.loadAndPlay();
		}
		restartRotation();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			if (AppState.counter == 0) {
				if (localService.getCurrentIndex() != -1) {
					int totalTime = localService.getPlayer().getDuration();
					int currentMillisecond = TimeFormat.computeBufferedMs(
							seekBar.getProgress(), totalTime);
					localService.getPlayer().seekTo(currentMillisecond);
					currentTimeText.setText(TimeFormat.formatDuration(currentMillisecond));
				}
			} else {
				if (onlineService.getCurrentIndex() != -1) {
					int totalTime = onlineService.getTotalTime();
					// The video total is in the unit that ×1000 turns into milliseconds, the same
					// conversion used for the time labels.
					int currentMillisecond = TimeFormat.computeBufferedMs(
							seekBar.getProgress(), totalTime*1000);
					onlineService.getPlayerWebView().seekTo(
							currentMillisecond/1000.0f, false);
					
				}
			}
		}
	}

	/**
	 * On start tracking touch
	 */

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Announces that a drag has begun. The matching stop command is posted from
		// onStopTrackingTouch.
		EventBus.getDefault().post(
				new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_start_change_seekbar"));
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		AnalyticsTracker2.getInstance(context).sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Change Progress Bar");
		EventBus.getDefault().post(
				new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_stop_change_seekbar"));
		// Video mode repeats the final seek with true as the second argument. Song mode needs
		// nothing more because every drag step has already sought.
		if (AppState.counter == 1) {
			if (onlineService.getCurrentIndex() != -1) {
				int totalTime = onlineService.getTotalTime();
				int currentMillisecond = TimeFormat.computeBufferedMs(seekBar.getProgress(), totalTime * 1000);
				onlineService.getPlayerWebView().seekTo(currentMillisecond/1000.0f, true);
			}
		}
	}

	@Override
	public void onPause() {
		// In beat mode the visualizer stays visible but stops drawing. Otherwise it is removed
		// from the layout.
		if (PlayerPreferences.getSelectedEffectType(context) == 0
				&& AppState.counter == 0) {
			visualizerView.setVisibility(View.VISIBLE);
			visualizerView.stopVisualizer();
		} else {
			visualizerView.setVisibility(View.GONE);
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the effect preference and the mode on every resume to pick between pager and
		// visualizer. The visualizer restarts only if local playback is running.
		if (PlayerPreferences.getSelectedEffectType(context) == 0
				&& AppState.counter == 0) {
			songPager.setVisibility(View.GONE);
			visualizerView.setVisibility(View.VISIBLE);
			if (localService.getPlayer().isPlaying()) {
				visualEffect.setScaleBeat(true);
				visualizerView.startVisualizer();
			} else {
				visualEffect.setScaleBeat(false);
			}
		} else {
			songPager.setVisibility(View.VISIBLE);
			visualizerView.setVisibility(View.GONE);
		}
	}
}
