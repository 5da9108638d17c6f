/*
 * Shows one artist's songs as a full-screen panel. create inflates the layout and keeps the host
 * container. show slides the panel in, stores the artist and attaches the panel, which binds the
 * child views and fills the list from MediaStoreUtils by the artist's name. hide slides it out,
 * clears the artist data and unregisters from EventBus. The play-shuffle button puts the artist's
 * songs into PlayMusicLocalService and plays the first.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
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

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.DetailSongAlbumAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailArtistView extends RelativeLayout implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Set only by the setTag override that create triggers; showInParent needs it to be non-null.
	 */
	ViewGroup parent;
	private ImageButton backButton;

	private TextView artistNameText;

	private ImageView artistArt;
	private ImageView artistArtCover;

	private TextView playShuffleButton;

	private TextView songNumberText;

	private RecyclerView songList;

	private DetailSongAlbumAdapter songAdapter;

	private ArrayList<SongEntity> songs;

	private ArtistEntity artist;

	private TextView noSongText;

	/**
	 * True between show and hide; the play-shuffle click is ignored while it is false.
	 */
	private boolean shown = false;

	private Context context;
	private DetailArtistView rootView;

	public DetailArtistView(Context context) {
		super(context);
		this.context = context;
	}

	public DetailArtistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Inflated without a root, so the view is detached; setTag routes the container into parent.
	 */
	public static DetailArtistView create(Context context, ViewGroup parent) {
		DetailArtistView detailArtistView = (DetailArtistView) LayoutInflater.from(context).inflate(
				R.layout.detail_artist_layout, null);
		detailArtistView.setTag(parent);
		return detailArtistView;
	}

	/**
	 * Removes all existing children so this panel is the container's only child. EventBus
	 * registration is skipped when already registered, and its exceptions are printed, not thrown.
	 */
	private void showInParent() {
		if (parent.getChildCount() > 0) {
			parent.removeAllViews();
		}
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
	 * Runs on every show because hide drops songList and the adapter.
	 */
	private void bindViews() {
		backButton = (ImageButton) findViewById(R.id.imb_detail_artist_layout__back);
		songList = (RecyclerView) findViewById(R.id.rcv_detail_artist_layout__list);
		rootView = (DetailArtistView) findViewById(R.id.detail_artist_layout__root);
		backButton = (ImageButton) findViewById(R.id.imb_detail_artist_layout__back);
		artistArt = (ImageView) findViewById(R.id.imv_detail_artist_layout__artistArt);

		artistNameText = (TextView) findViewById(R.id.txv_detail_artist_layout__artistName);
		songNumberText = (TextView) findViewById(R.id.txv_detail_artist_layout__songNumber);

		playShuffleButton = (TextView) findViewById(R.id.imb_detail_artist_layout__playShuffle);

		noSongText = (TextView) findViewById(R.id.txv_detail_artist_layout__noSongText);

		artistArtCover = (ImageView) findViewById(R.id.imv_detail_artist_layout_artistArtCover);

		backButton.setOnClickListener(this);
		playShuffleButton.setOnClickListener(this);

		songList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		songList.setHasFixedSize(true);
		backButton.setOnClickListener(this);
		// The layout root swallows touches through onTouch.
		rootView.setOnTouchListener(this);
		populateData();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Needs artist to be set, which show does before showInParent. Unlike the album panel, the
	 * cover here is always the default drawable.
	 */
	private void populateData() {
		artistArtCover.setImageResource(R.drawable.bg_detail_cover);
		songs = new ArrayList<>();

		artistNameText.setText(artist.getNameArtist());

		// Songs are found by searching with the artist's name, not an id, and go into a new list
		// each time.
		songs.addAll(MediaStoreUtils.searchSongsByArtist(context, artist.getNameArtist()));

		songAdapter = new DetailSongAlbumAdapter(context, songs);
		songList.setAdapter(songAdapter);

		// The count text is the size, a space and the song string. With zero songs, the list is
		// hidden and the no-song text is shown.
		songNumberText.setText(songs.size() + " " + context.getString(R.string.song));
		if (songs.size() != 0) {

			songList.setVisibility(VISIBLE);
			noSongText.setVisibility(GONE);
		} else {
			songList.setVisibility(GONE);
			noSongText.setVisibility(VISIBLE);
		}

	}

	/**
	 * Starts the slide-out before nulling fields; the listener gets this panel and the passed
	 * view. onClick's shown check keeps the nulled songs from being read.
	 */
	public void hide(final DetailArtistView detailArtistView) {
		SlideAnimations.slideAndFadeOut(detailArtistView, ScreenUtils.getScreenWidth(context), 300,
				new ArtistViewHideListener(this, detailArtistView));
		shown = false;
		artist = null;
		songs = null;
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
	 * artist is assigned before showInParent because populateData reads it during binding.
	 */
	public void show(DetailArtistView view, ArtistEntity artistEntity) {
		AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Singer Screen", "Show Detail Singer Screen");
		SlideAnimations.slideAndFadeIn(view, ScreenUtils.getScreenWidth(context), 300);
		artist = artistEntity;
		shown = true;
		showInParent();
		requestLayout();
	}

	public boolean isShowing() {
		return shown;
	}


	/**
	 * Provides a subscriber method so the register call in showInParent has one to register.
	 */
	@Subscribe
	public void getEventBus(EventBusEntity eventBusEntity) {
		// No bus command is handled by this view.
	}




	@Override
	public void onClick(View v) {
		if (v == backButton) {
			hide(this);
			AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Singer Screen", "Click Back Top");
		} else if (v == playShuffleButton && shown) {
			AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Singer Screen", "Click Play Shuffle");
			// shown was checked above, so songs is the list from the last populateData.
			if (songs.size() > 0) {
				PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
				// Clears and refills the service queue with the artist's songs, then posts the
				// playlist update before playback starts at index 0.
				playMusicLocalService.getSongs().clear();
				playMusicLocalService.getSongs().addAll(songs);
				EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
				playMusicLocalService.setCurrentIndex(0);
				playMusicLocalService.playSong(playMusicLocalService.getSongs()
						.get(playMusicLocalService.getCurrentIndex()).getSongpath());
				// The shuffle event is sent only when the shuffle preference is off.
				if (!PlayerPreferences.isShuffle(context)) {
					EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
				}
			} else {
				// With no songs, only a toast appears and the service queue is left untouched.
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
		// A non-ViewGroup tag is still stored but leaves parent unchanged.
		if (tag instanceof ViewGroup) {
			parent = (ViewGroup) tag;
		}
		super.setTag(tag);
	}
}
