/*
 * Shows one playlist as a full-screen panel inside a host container. create inflates the layout
 * and records the host through setTag. show stores the playlist and attaches the panel, and attach
 * then binds the child views and fills them from MediaStoreUtils. While attached, the panel is
 * registered on the default EventBus, and its handler reloads the name or the song list in place
 * when rename, add-song or back events arrive. Clicks start shuffle playback through
 * PlayMusicLocalService, open EditPlaylistPopup, or call hide, which animates out, drops
 * references, unregisters and posts a back event. create must run before show, because attach
 * needs the stored parent.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.PlaylistSongAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.view.popup.EditPlaylistPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailPlaylistView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    private ImageButton backButton;
    private TextView nameText;
    private TextView songCountText;
    private RecyclerView songList;
    private TextView playShuffleButton;
    private ImageButton editButton;
    private TextView noSongText;
    private ImageView albumArt;
    private ImageView coverImage;

    /**
     * Holds the songs shown by the list. The adapter is built around this same list object, so the
     * event handler clears and refills it rather than replacing it, then notifies the adapter.
     */
    private ArrayList<SongEntity> songs;
    private PlaylistSongAdapter songAdapter;
    private PlaylistEntity playlist;
    /**
     * Set true by show and false by hide. onClick ignores the edit and shuffle buttons while it is
     * false.
     */
    private boolean shown = false;
    private Context context;

    /**
     * Host container that attach empties and adds this panel to. It is set only through setTag, so
     * it stays null until create or another ViewGroup tag supplies it.
     */
    ViewGroup parentGroup;

    public DetailPlaylistView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailPlaylistView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public static DetailPlaylistView create(Context context, ViewGroup parentGroup) {
        // Inflates with a null root, so the panel is not yet in any hierarchy, and the cast
        // requires the layout's root element to be a DetailPlaylistView. Passing parentGroup to
        // setTag stores it in parentGroup through the override below, and the same object also
        // becomes the view tag.
        DetailPlaylistView detailPlaylistView = (DetailPlaylistView) LayoutInflater.from(context)
                .inflate(R.layout.detail_playlist_layout, null);
        detailPlaylistView.setTag(parentGroup);
        return detailPlaylistView;
    }

    private void attach() {
        // Removes every existing child, so this panel becomes the parent's only child and whatever
        // the container showed before is discarded.
        if (parentGroup.getChildCount() > 0) {
            parentGroup.removeAllViews();
        }
        try {
            // The isRegistered check keeps a second show from registering twice, which EventBus
            // rejects with an exception. Any exception here is printed and attaching continues.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentGroup.addView(this);
        // Binding runs after addView and ends in populate, so the playlist must already be set.
        bindViews(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    private void populate() {

        coverImage.setImageResource(R.drawable.bg_detail_cover);

        // Only a playlist named exactly "Favorites" gets the favorites artwork. The match is
        // case-sensitive, and a null name would throw here.
        if (playlist.getName().equals("Favorites")) {
            albumArt.setImageResource(R.drawable.img_default_favorites_playlist);
        } else { albumArt.setImageResource(R.drawable.img_default_playlist);
        }


        // A fresh list is filled from MediaStoreUtils by playlist id and handed to a new adapter
        // each time the panel is bound.
        songs = new ArrayList<>();
        songs.addAll(MediaStoreUtils.getSongsInPlaylist(context, playlist.getId()));
        songAdapter = new PlaylistSongAdapter(context, songs, playlist);
        songList.setAdapter(songAdapter);
        nameText.setText(playlist.getName());
        // For example, 3 songs give "3 " followed by the song string resource. No plural form is
        // chosen, so 1 and 0 use the same word.
        songCountText.setText(songs.size() + " " + context.getString(R.string.song));

        // An empty playlist hides the list and shows the no-song text instead.
        if (songs.size() != 0) {
            songList.setVisibility(View.VISIBLE);
            noSongText.setVisibility(View.GONE);
        } else {
            songList.setVisibility(View.GONE);
            noSongText.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(DetailPlaylistView view) {

        backButton = (ImageButton) view.findViewById(R.id.imb_detail_playlist_layout__back);
        nameText = (TextView) view.findViewById(R.id.txv_detail_playlist_layout__playlistName);
        songList = (RecyclerView) view.findViewById(R.id.rcv_detail_playlist_layout__list);
        // The root found by id must be a DetailPlaylistView. Its touch listener below swallows
        // every touch.
        DetailPlaylistView rootView = (DetailPlaylistView) view.findViewById(R.id.detail_playlist_layout__root);
        songCountText = (TextView) view.findViewById(R.id.txv_detail_playlist_layout__songNumber);
        playShuffleButton = (TextView) view
                .findViewById(R.id.imb_detail_playlist_layout__playShuffle);
        editButton = (ImageButton) view.findViewById(R.id.imb_detail_playlist_layout__editPlaylist);
        noSongText = (TextView) view.findViewById(R.id.txv_detail_playlist_layout__noSongText);
        albumArt = (ImageView) view.findViewById(R.id.imv_detail_playlist_layout__albumArt);
        coverImage = (ImageView) view.findViewById(R.id.imv_detail_playlist_layout_albumArtCover);

        // Vertical, non-reversed list. setHasFixedSize tells RecyclerView that adapter changes do
        // not alter the list's own size.
        songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playShuffleButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        populate();
    }

    public void hide(DetailPlaylistView view) {
        // The animation starts before the fields are cleared. The listener receives both this
        // panel and the view being hidden.
        SlideAnimations.slideAndFadeOut(view, ScreenUtils.getScreenHeight(context), 300, new PlaylistViewHideListener(this, view));
        shown = false;
        // These stay null until show binds the views again. Unregistering right after keeps the
        // event handler, which dereferences them, from running in between.
        playlist = null;
        songs = null;
        songAdapter = null;
        songList = null;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posted after unregistering, so this panel does not handle its own back event. Only other
        // subscribers are told the detail screen was left.
        EventBus.getDefault().post(
                new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_back_from_detail_playlist"));
    }

    public void show(DetailPlaylistView view, PlaylistEntity playlist) {
        AnalyticsTracker2.getTracker(context).trackScreen(context, "Detail Playlist Screen", "Detail Playlist Screen", "Show Detail Playlist Screen");
        SlideAnimations.slideAndFadeIn(view, ScreenUtils.getScreenHeight(context), 300);
        // playlist and shown are set before attach, because attach binds the views and populate
        // reads the playlist.
        this.playlist = playlist;
        shown = true;
        attach();
        requestLayout();
    }

    public boolean isShowing() {
        return this.shown;
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBus) {
        // A String switch throws on a null command. Commands not listed below are ignored.
        String command = eventBus.getCommand();
        switch (command) {
            case "com.dortalor.iplaymusic.musicplayer.on_rename_playlist":
                // The new name is read back from MediaStoreUtils by the playlist id instead of
                // being taken from the event.
                playlist.setName(MediaStoreUtils.getPlaylistName(context, playlist.getId()));
                nameText.setText(playlist.getName());
                ToastUtils.showShortToast(context, context.getString(R.string.playlist_renamed));
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist_from_nowplaying":
            case "com.dortalor.iplaymusic.musicplayer.on_back_from_detail_playlist":
                // Both events reload the songs into the list the adapter already holds. They then
                // redraw it and refresh the count and the empty-state switch the same way populate
                // does.
                songs.clear();
                songs.addAll(MediaStoreUtils.getSongsInPlaylist(context, playlist.getId()));
                songAdapter.notifyDataSetChanged();
                songCountText.setText(songs.size() + " " + context.getString(R.string.song));

                if (songs.size() != 0) {
                    songList.setVisibility(View.VISIBLE);
                    noSongText.setVisibility(View.GONE);
                } else {
                    songList.setVisibility(View.GONE);
                    noSongText.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The back button works whether or not the panel is shown. The edit and shuffle buttons
        // also need shown to be true.
        if (view == backButton) {
            hide(this);
            AnalyticsTracker2.getTracker(context).trackScreen(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Back Top");
        } else if (view == editButton && shown) {
            AnalyticsTracker2.getTracker(context).trackScreen(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click More Option Popup");
            // The popup event is posted before the popup appears. Dismissal is reported to
            // PlaylistViewDismissListener, which is given this panel.
            EditPlaylistPopup editPlaylistPopup = new EditPlaylistPopup(context, playlist);
            EventBus.getDefault().post(
                    new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
            editPlaylistPopup.setOnDismissListener(new PlaylistViewDismissListener(this));
            editPlaylistPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else if (view == playShuffleButton && shown) {
            AnalyticsTracker2.getTracker(context).trackScreen(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Shuffle");
            if (songs.size() > 0) {
                PlayMusicLocalService playMusicService = PlayMusicLocalService.getInstance();
                // The service's song list is replaced in place with this playlist's songs. The
                // recent-playlist event carries the playlist id as a long.
                playMusicService.getSongs().clear();
                playMusicService.getSongs().addAll(songs);
                EventBus.getDefault().post(
                        new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent",
                                (long) playlist.getId()));
                EventBus.getDefault().post(
                        new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                // Playback starts at index 0, the first song in playlist order, and is started by
                // its path.
                playMusicService.setCurrentIndex(0);
                playMusicService.playSong(
                        playMusicService.getSongs().get(playMusicService.getCurrentIndex())
                                .getSongpath());

                // When the shuffle preference is off, an on_play_list_shuffle event is posted
                // after playback has started. When it is on, nothing more is posted.
                if (!PlayerPreferences.isShuffle(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
                }
            } else {
                // An empty playlist only shows a toast, and the service list is left untouched.
                ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
            }
        }
    }

    // Consume every touch so it does not reach the views behind this overlay
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }



    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag updates parentGroup. Any other tag is stored as the view tag but
        // leaves the earlier parent in place.
        if (tag instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
