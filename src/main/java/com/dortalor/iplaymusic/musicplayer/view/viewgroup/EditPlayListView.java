/*
 * Shows an overlay for editing a local playlist, placed into a host container given at creation.
 * create() inflates the layout and hands the container over through setTag; show() then stores the
 * playlist, slides the view in, clears the container, subscribes to EventBus, adds itself, binds
 * its child views and loads the songs through MediaStoreUtils. The songs list is shared with the
 * adapter, so it is changed in place and the adapter is notified. Select-all, delete and add-song
 * clicks act on it, and EventBus commands reload or close the overlay. dismiss() slides the view
 * out, drops the list and adapter, and unsubscribes.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.EditSongPlaylistAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class EditPlayListView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    /**
     * Host the overlay adds itself to; it is set only through setTag with a ViewGroup, which
     * create() does, and showView() needs it to be non-null.
     */
    ViewGroup container;
    private RelativeLayout rootLayout;
    private TextView playlistName;
    private ImageButton backButton;
    private RelativeLayout addSongLayout;
    RelativeLayout dimLayout;
    TextView noSongText;
    private TextView selectAllText;
    private TextView deleteText;
    RecyclerView songList;
    /**
     * The same list instance is given to the adapter, so in-place edits followed by
     * notifyDataSetChanged show in the list; it is null after dismiss() until the next show().
     */
    ArrayList<SongEntity> songs;
    EditSongPlaylistAdapter adapter;
    PlaylistEntity playlist;
    /**
     * Guards onClick and dismiss(): it is true from show() until dismiss().
     */
    private boolean shown = false;

    public EditPlayListView(Context context) {
        super(context);
        this.context = context;
    }

    public EditPlayListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Inflating with a null parent gives no layout params from the container; tagging with
     * viewGroup is how the container field gets set.
     */
    public static EditPlayListView create(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        EditPlayListView editPlaylistLayout = (EditPlayListView) inflater.inflate(R.layout.edit_playlist_layout, null);
        editPlaylistLayout.setTag(viewGroup);
        return editPlaylistLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void setTag(Object object) {
        if (object instanceof ViewGroup)
            container = (ViewGroup) object;
        super.setTag(object);
    }

    /**
     * Deletes each checked song from the given playlist in the MediaStore, one call per song; it
     * changes neither the songs list nor the adapter.
     */
    void removeCheckedSongs(long playlisId) {
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).isChecked())
                MediaStoreUtils.removeSongFromPlaylist(context, playlisId, songs.get(i).getIdSong());
        }
    }

    /**
     * Clearing the container first leaves this overlay as its only child; the isRegistered check
     * keeps repeated shows from registering twice; bindViews must run after addView and after
     * playlist is set, because loadSongs reads playlist.
     */
    private void showView() {
        if (container.getChildCount() > 0)
            container.removeAllViews();
        try {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(EditPlayListView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);

        bindViews(EditPlayListView.this);

    }

    private void loadSongs() {
        // A fresh list on each load, so nothing from an earlier show carries over.
        songs = new ArrayList<>();
        songs.addAll(MediaStoreUtils.getSongsInPlaylist(context, playlist.getId()));
        adapter = new EditSongPlaylistAdapter(context, songs);
        songList.setAdapter(adapter);
        playlistName.setText(playlist.getName());
        // An empty playlist hides the list and shows the no-song text instead.
        if (songs.size() != 0) {
            songList.setVisibility(VISIBLE);
            noSongText.setVisibility(GONE);
        } else {
            songList.setVisibility(GONE);
            noSongText.setVisibility(VISIBLE);
        }
    }

    /**
     * Counts checked songs by scanning the whole list; the result is between 0 and songs.size().
     */
    private int getCountSongChecked() {
        int count = 0;
        for (SongEntity item : songs) {
            if (item.isChecked())
                count++;
        }
        return count;
    }

    private void bindViews(EditPlayListView layout) {
        rootLayout = (RelativeLayout) layout.findViewById(R.id.edit_playlist_layout__root);
        RelativeLayout topBar = (RelativeLayout) layout.findViewById(R.id.rll_edit_palylist_layout__topBar);
        backButton = (ImageButton) layout.findViewById(R.id.imb_edit_playlist_layout__back);
        playlistName = (TextView) layout.findViewById(R.id.txv_edit_playlist_layout__playlistName);
        selectAllText = (TextView) layout.findViewById(R.id.txv_edit_my_playlist_layout__selectAll);
        deleteText = (TextView) layout.findViewById(R.id.txv_edit_playlist_layout__delete);
        songList = (RecyclerView) layout.findViewById(R.id.rcv_edit_playlist_layout__list);
        addSongLayout = (RelativeLayout) layout.findViewById(R.id.rll_edit_playlist_layout__addSong);
        noSongText = (TextView) layout.findViewById(R.id.txv_edit_playlist_layout__noSongText);
        dimLayout = (RelativeLayout) layout.findViewById(R.id.rll_edit_playlist_layout__dim);

        songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);
        songList.setItemAnimator(new DefaultItemAnimator());
        // Removed rows animate for 300 ms.
        songList.getItemAnimator().setRemoveDuration(300);

        backButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        addSongLayout.setOnClickListener(this);
        // These touch listeners return true, so touches on the bar, dim layer and root are
        // consumed and do not reach views under the overlay.
        topBar.setOnTouchListener(this);
        dimLayout.setOnTouchListener(this);
        rootLayout.setOnTouchListener(this);

        loadSongs();

    }

    /**
     * Sets the same flag on every song, then redraws the whole adapter because every row may have
     * changed.
     */
    private void setCheckAllSong(boolean isChecked) {
        if (isChecked) {
            for (SongEntity item : songs) {
                item.setChecked(true);
            }
        } else {
            for (SongEntity item : songs) {
                item.setChecked(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * playlist must be assigned before showView(), since loading the songs reads its id and name.
     */
    public void show(EditPlayListView layout, PlaylistEntity item) {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                "Edit Playlist Screen", "Show Edit Playlist Screen");
        SlideAnimations.slideAndFadeIn(layout, ScreenUtils.getScreenHeight(context), 300);
        playlist = item;
        shown = true;
        showView();
        requestLayout();
    }

    public void dismiss(EditPlayListView layout) {
        // Makes a second dismiss a no-op, so it does not post the back event again or clear a
        // songs list that is already null.
        if (!shown) {
            return;
        }
        EventBus.getDefault().post(new EventBusEntity(
                "com.dortalor.iplaymusic.musicplayer.on_back_from_detail_playlist"));
        // The hide listener gets both this view and the layout being animated.
        SlideAnimations.slideAndFadeOut(layout, ScreenUtils.getScreenHeight(context), 300,
                new EditPlayListHideListener(EditPlayListView.this, layout));
        shown = false;
        adapter = null;
        // Clearing empties the list the adapter was built on, before the reference is dropped.
        songs.clear();
        songs = null;
        try {
            if (EventBus.getDefault().isRegistered(EditPlayListView.this)) {
                EventBus.getDefault().unregister(EditPlayListView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOpened() {
        return shown;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Commands this view does not handle fall through the switch and do nothing.
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist_from_nowplaying":
                dismiss(EditPlayListView.this);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_added_song_to_playlist": {
                // Read before the reload so the view can tell a first song arriving from a refill.
                // Example: 0 songs, then one is added, so emptySongs is true and the new size is
                // 1; the list fades in and the empty text fades out.
                final boolean emptySongs = songs.size() == 0;
                songs.clear();
                // Refills the same list in place so the existing adapter sees the new rows.
                songs.addAll(MediaStoreUtils.getSongsInPlaylist(context, playlist.getId()));
                adapter.notifyDataSetChanged();
                if (songs.size() != 0) {
                    if (emptySongs) {
                        ViewAnimations.fadeIn(songList, 300);
                        ViewAnimations.fadeOutGone(noSongText, 300);
                    } else {
                        songList.setVisibility(VISIBLE);
                        noSongText.setVisibility(GONE);
                    }
                } else {
                    songList.setVisibility(GONE);
                    noSongText.setVisibility(VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive while the overlay is not shown are ignored.
        if (!shown)
            return;
        if (view == backButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                    "Edit Playlist Screen", "Click Close Top");
            dismiss(EditPlayListView.this);
        } else if (view == selectAllText) {
            // If every song is checked, all are unchecked; otherwise all are checked. An empty
            // playlist has 0 == 0, so it takes the unselect branch.
            if (getCountSongChecked() == songs.size()) {
                selectAllText.setText(context.getString(R.string.select_all));
                setCheckAllSong(false);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                        "Edit Playlist Screen", "Click Select All", "Unselect all");
            } else if (getCountSongChecked() < songs.size()) {
                selectAllText.setText(R.string.unselect_all);
                setCheckAllSong(true);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                        "Edit Playlist Screen", "Click Select All", "Select all");
            }

        } else if (view == deleteText) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                    "Edit Playlist Screen", "Click Delete Button");
            // Deleting needs at least one checked song. The dim layer fades in and consumes
            // touches while DeleteSongsAsyncTask runs on the thread-pool executor.
            if (getCountSongChecked() > 0) {
                selectAllText.setText(context.getString(R.string.select_all));
                ViewAnimations.fadeIn(dimLayout, 200);
                new DeleteSongsAsyncTask(EditPlayListView.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.please_select_some_song_to_delete));
            }
        } else if (view == addSongLayout) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                    "Edit Playlist Screen", "Click Add Song to Playlist");
            // The event carries the playlist so its receiver knows which playlist to add songs to.
            EventBus.getDefault().post(new EventBusEntity(
                    "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist", playlist));

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
