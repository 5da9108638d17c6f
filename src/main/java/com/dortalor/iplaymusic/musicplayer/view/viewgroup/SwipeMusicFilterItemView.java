/*
 * Shows the songs or videos for one filter choice inside a host container. create inflates the
 * layout and passes the host through setTag. show stores the filter type and data, then attaches
 * the view, registers for bus events, sets up a vertical list and loads its content. loadSongs
 * picks the source and adapter by filter type and toggles an empty-state text, while hide resets
 * the type, adapter and song list, detaches and unregisters.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.DetailSongAlbumAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter2.PlaylistSongAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter2.SongAdapter;
import com.dortalor.iplaymusic.musicplayer.newsongs.adapter.VideoAdapter;
import com.dortalor.iplaymusic.musicplayer.api.VideoByPlaylistClient;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SwipeMusicFilterItemView extends RelativeLayout implements
		View.OnClickListener {

	TextView noSongText;
	RecyclerView list;
	Context context;
	RecyclerView.Adapter adapter;
	private ArrayList<SongEntity> songs;
	private boolean shown = false;
	private ViewGroup container;
	/**
	 * -1 means no filter, and loadSongs then returns without touching the list; show must set a
	 * type from 2 to 6 with matching data.
	 */
	private int filterType = -1;
	/**
	 * Its runtime type must match filterType: AlbumEntity for 2, ArtistEntity for 3,
	 * PlaylistEntity for 4, PlaylistCategory for 5 and PlaylistOnlineEntity for 6, otherwise the
	 * casts in loadSongs throw.
	 */
	private Object filterData = null;

	public SwipeMusicFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SwipeMusicFilterItemView(Context context) {
		super(context);
		this.context = context;
	}

	public static SwipeMusicFilterItemView create(Context context,
                                                  ViewGroup container) {
		LayoutInflater inflater = LayoutInflater.from(context);
		SwipeMusicFilterItemView root = (SwipeMusicFilterItemView) inflater
				.inflate(R.layout.swipe_musicfilter_detail_item_layout, null);
		root.setTag(container);
		return root;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private void attachToContainer() {
		// The host loses all children so this view is its only one; a repeat show skips a second
		// bus registration, and a failed registration is only printed.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		try {
			if (!EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().register(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(this);
		initViews();
	}

	private void initViews() {
		list = (RecyclerView) findViewById(R.id.rcv_swipe_musicfilter_detail_item_layout__list);
		noSongText = (TextView) findViewById(R.id.txv_swipe_musicfilter_detail_item_layout__noSongText);

		list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		list.setHasFixedSize(true);

		loadSongs();
	}

	public void hide() {
		shown = false;
		filterType = -1;
		adapter = null;
		songs = null;

		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}

		try {
			if (EventBus.getDefault().isRegistered(this)) {
				EventBus.getDefault().unregister(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show(int filterType, Object filterData) {
		shown = true;

		// Type and data are stored before attaching because attaching runs loadSongs, which reads
		// them.
		this.filterType = filterType;
		this.filterData = filterData;

		attachToContainer();
		requestLayout();
	}

	public boolean isShowing() {
		return shown;
	}

	public void loadSongs() {
		adapter = null;
		// Each load starts from a new list and no adapter, so reloading never mixes results with
		// an earlier filter.
		songs = new ArrayList<SongEntity>();

		switch (filterType) {
			case 2:
				songs.clear();
				songs.addAll(MediaStoreUtils.getSongsByAlbumId(context,
						((AlbumEntity) filterData).getIdAlbum()));
				adapter = new SongAdapter(context, songs);
				list.setAdapter(adapter);

				// A non-empty result hides the empty text and returns; an empty one falls through
				// the break to the end, where the text is shown. For an album with 0 songs, the
				// adapter is still set over the empty list and the text becomes visible.
				if (songs.size() != 0) {
					noSongText.setVisibility(View.GONE);
					return;
				}
				break;
			case 3:
				songs.clear();
				songs.addAll(MediaStoreUtils.searchSongsByArtist(context,
						((ArtistEntity) filterData).getNameArtist()));
				adapter = new DetailSongAlbumAdapter(context, songs);
				list.setAdapter(adapter);

				if (songs.size() != 0) {
					noSongText.setVisibility(View.GONE);
					return;
				}
				break;
			case 4:
				songs.clear();
				songs.addAll(MediaStoreUtils.getSongsInPlaylist(context,
						((PlaylistEntity) filterData).getId()));
				adapter = new PlaylistSongAdapter(context, songs,
						(PlaylistEntity) filterData);
				list.setAdapter(adapter);
				if (songs.size() != 0) {
					noSongText.setVisibility(View.GONE);
					return;
				}
				break;
			case 5:
				// The playlist's videos are requested asynchronously with a callback built with
				// this view; the method returns at once and leaves the list and empty text as they
				// were.
				VideoByPlaylistClient
						.getService(context)
						.fetchVideosByPlaylist("music", "songplaylist",
								((PlaylistCategory) filterData).getPlaylistid())
						.enqueue(new HotPlaylistCallback(this));
				return;

			case 6:
				adapter = new VideoAdapter(context,
						((PlaylistOnlineEntity) filterData).getVideoList());
				list.setAdapter(adapter);
				// Emptiness is judged from the adapter's item count, since the video list is not
				// added to songs.
				if (adapter.getItemCount() > 0) {
					noSongText.setVisibility(View.GONE);
					return;
				}
				break;
			default:
				// Any other type, including -1 after hide, leaves the list and empty text
				// unchanged.
				return;
		}
		noSongText.setVisibility(View.VISIBLE);
	}

	@Subscribe
	public void getEventBus(EventBusEntity entity) {
		switch (entity.getCommand()) {
			default:
				break;
		}
	}

	@Override
	public void setTag(Object tag) {
		// Only a ViewGroup tag becomes the host container that show and hide use.
		if (tag instanceof ViewGroup) {
			container = (ViewGroup) tag;
		}
		super.setTag(tag);
	}

	@Override
	public void onClick(View v) {
	}

}
