/*
 * Shows one album as a full-screen panel. The static create inflates the layout and records the
 * host container. show slides the panel in, stores the album and attaches the panel, which finds
 * the child views and fills them from the album and from the songs MediaStoreUtils returns for its
 * id. hide slides the panel out, drops the album data and unregisters from EventBus, so the fields
 * set in bindViews and populateData are valid only between a show and the next hide. The
 * play-shuffle button hands the album's songs to PlayMusicLocalService and starts the first one.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.dortalor.iplaymusic.musicplayer.adapter2.SongAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import jp.wasabeef.blurry.Blurry;

import java.util.ArrayList;

/***
 * Hiển thị chi tiết album
 */
public class DetailAlbumView extends RelativeLayout implements View.OnClickListener,
		View.OnTouchListener {

	/**
	 * Host container this panel attaches to. It is set only through the setTag override, so create
	 * must run before show, or showInParent fails on null.
	 */
	ViewGroup parent;
	private ImageButton backButton;

	private TextView albumNameText;

	private TextView artistNameText;

	private ImageView albumArt;
	private ImageView albumArtCover;

	private TextView playShuffleButton;

	private TextView songNumberText;

	private RecyclerView songList;

	private SongAdapter songAdapter;

	private ArrayList<SongEntity> songs;

	private AlbumEntity album;

	private TextView noSongText;


	/**
	 * True from show until hide. It gates the play-shuffle click and is what isShowing reports.
	 */
	private boolean shown = false;

	private Context context;

	/**
	 * Layout root found by id; it gets the touch listener that swallows touches.
	 */
	private DetailAlbumView rootView;

	public DetailAlbumView(Context context) {
		super(context);
		this.context = context;
	}

	public DetailAlbumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public static DetailAlbumView create(Context context, ViewGroup parent) {
		// Inflated with no root, so the returned view is not attached yet; passing parent through
		// setTag lets the override keep it in the parent field.
		DetailAlbumView detailAlbumView = (DetailAlbumView) LayoutInflater.from(context).inflate(
				R.layout.detail_album_layout, null);
		detailAlbumView.setTag(parent);
		return detailAlbumView;
	}

	/**
	 * Clears the container first, so after this call the panel is its only child. The isRegistered
	 * check keeps a repeated show from registering twice, and any EventBus exception is only
	 * printed, so the panel still attaches.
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
		// Binding runs on every show because hide nulls songList and the song data.
		bindViews();
	}

	private void bindViews() {
		rootView = (DetailAlbumView) findViewById(R.id.detail_album_adapter__rootview);

		backButton = (ImageButton) findViewById(R.id.imb_detail_album_layout__back);
		songList = (RecyclerView) findViewById(R.id.rcv_detail_album_layout__list);
		albumArt = (ImageView) findViewById(R.id.imv_detail_album_layout__albumArt);

		albumNameText = (TextView) findViewById(R.id.txv_detail_album_layout__albumName);
		artistNameText = (TextView) findViewById(R.id.txv_detail_album_layout__artistName);
		songNumberText = (TextView) findViewById(R.id.txv_detail_album_layout__songNumber);

		playShuffleButton = (TextView) findViewById(R.id.imb_detail_album_layout__playShuffle);

		noSongText = (TextView) findViewById(R.id.txv_detail_album_layout__noSongText);
		albumArtCover = (ImageView) findViewById(R.id.imv_detail_album_layout_albumArtCover);


		songList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
		songList.setHasFixedSize(true);
		backButton.setOnClickListener(this);
		rootView.setOnTouchListener(this);
		playShuffleButton.setOnClickListener(this);
		populateData();
	}

	/**
	 * album must already be set; show assigns it before calling showInParent.
	 */
	private void populateData() {
		// The blurred cover uses the decoded art only when a path exists and decodes to a bitmap;
		// both other branches fall back to the same default cover drawable.
		if (album.getAlbArt() != null) {
			Bitmap bitmap = BitmapUtils.decodeFilePath(context, album.getAlbArt(), null);
			if (bitmap != null) {
				// Blurs asynchronously with radius 25 after sampling by 5, so the cover fills in
				// after this method returns.
				Blurry.with(context).radius(25).sampling(5).async()
						.from(bitmap).into(albumArtCover);
			} else {
				albumArtCover.setImageResource(R.drawable.bg_detail_cover);
			}
		} else {
			albumArtCover.setImageResource(R.drawable.bg_detail_cover);
		}

		songs = new ArrayList<>();
		albumNameText.setText(album.getNameAlbum());

		// load image
		Glide.with(context).load(album.getAlbArt()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
				.animate(R.anim.alpha_in).error(R.drawable.img_default_album).into(albumArt);
		artistNameText.setText(album.getAlbArtist());
		// songs is a fresh list on each call, so songs from an earlier album are not kept.
		songs.addAll(MediaStoreUtils.getSongsByAlbumId(context, album.getIdAlbum()));
		songAdapter = new SongAdapter(context, songs);
		songList.setAdapter(songAdapter);
		// The count text is the size, a space and the localized song string; for example, 12 songs
		// give "12 " followed by that string.
		songNumberText.setText(songs.size() + " " + context.getString(R.string.song));
		// An album with no songs hides the list and shows the no-song text instead.
		if (songs.size() != 0) {
			songList.setVisibility(VISIBLE);
			noSongText.setVisibility(GONE);
		} else {
			songList.setVisibility(GONE);
			noSongText.setVisibility(VISIBLE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Starts the slide-out before clearing fields; the listener receives both this panel and the
	 * passed view. Nulling songs here is safe for clicks only because onClick checks shown first.
	 */
	public void hide(final DetailAlbumView detailAlbumView) {
		SlideAnimations.slideAndFadeOut(detailAlbumView, ScreenUtils.getScreenWidth(context), 300,
				new AlbumViewHideListener(this, detailAlbumView));
		shown = false;
		album = null;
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
	 * album is stored before showInParent because binding reads it right away in populateData.
	 */
	public void show(DetailAlbumView v, AlbumEntity album) {
		AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Album Screen", "Show Detail Album Screen");
		SlideAnimations.slideAndFadeIn(v, ScreenUtils.getScreenWidth(context), 300);
		this.album = album;
		shown = true;
		showInParent();
		requestLayout();
	}

	public boolean isShowing() {
		return shown;
	}

	/**
	 * Gives the class a subscriber method, which EventBus's register call in showInParent needs.
	 */
	@Subscribe
	public void getEventBus(EventBusEntity eventBusEntity) {
		// No bus command is handled by this view.
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Album Screen", "Click Back Top");
			hide(this);
		} else if (v == playShuffleButton && shown) {
			AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Album Screen", "Click Play Shuffle");
			if (songs.size() > 0) {
				PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
				// Replaces the service's whole queue with this album's songs, in list order, then
				// posts the playlist update event.
				playMusicLocalService.getSongs().clear();
				playMusicLocalService.getSongs().addAll(songs);
				EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
				// Playback index is set to 0 and read back through getCurrentIndex, so the album's
				// first song path goes to playSong.
				playMusicLocalService.setCurrentIndex(0);
				playMusicLocalService.playSong(playMusicLocalService.getSongs().
						get(playMusicLocalService.getCurrentIndex()).getSongpath());
				// The shuffle event is posted only when the shuffle preference is off.
				if (!PlayerPreferences.isShuffle(context)) {
					EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
				}
			} else {
				// An album with no songs only shows a short toast and leaves the service queue
				// untouched.
				ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes every touch on the root, so the touch is not handled further.
		return true;
	}

	@Override
	public void setTag(Object tag) {
		// Any tag is still stored by super; only a ViewGroup tag also becomes parent.
		if (tag instanceof ViewGroup) {
			parent = (ViewGroup) tag;
		}
		super.setTag(tag);
	}
}
