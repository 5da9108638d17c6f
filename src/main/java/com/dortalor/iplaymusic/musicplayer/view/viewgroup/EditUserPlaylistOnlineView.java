/*
 * Shows an overlay for editing an online user playlist of videos, placed into a host container
 * given at creation. show() stores the playlist, slides the view in, clears the container,
 * subscribes to EventBus, adds itself, binds its views and copies the playlist's videos into a
 * list shared with EditPlaylistAdapter. Select-all and delete work through the adapter (checkAll,
 * removeCheckedVideos), and deleting from a playlist named "Favorites" also posts a command.
 * dismiss() posts an update command, slides the view out, drops the list and adapter, and
 * unsubscribes.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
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
import com.dortalor.iplaymusic.musicplayer.adapter3.EditPlaylistAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class EditUserPlaylistOnlineView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    /**
     * Host the overlay adds itself to; it is set only when setTag receives a ViewGroup, as
     * create() does.
     */
    ViewGroup container;
    private ImageButton backButton;
    private TextView selectAllText;
    private TextView deleteText;
    private TextView playlistName;
    private RecyclerView songList;
    private TextView noSongText;
    private EditPlaylistAdapter adapter;
    private PlaylistOnlineEntity playlist;
    /**
     * Same instance as the adapter's list; it is null after dismiss().
     */
    private ArrayList<VideoEntity> videos;
    private boolean shown = false;

    public EditUserPlaylistOnlineView(Context context) {
        super(context);
        this.context = context;
    }

    public EditUserPlaylistOnlineView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
    }

    public static EditUserPlaylistOnlineView create(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the container is passed through setTag instead.
        EditUserPlaylistOnlineView editPlaylistLayout = (EditUserPlaylistOnlineView) inflater.inflate(R.layout.edit_my_playlist_layout, null);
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
     * Clears the container, registers once, adds this view and only then binds, so that
     * findViewById finds the inflated children.
     */
    private void showView() {
        if (container.getChildCount() > 0)
            container.removeAllViews();
        try {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(EditUserPlaylistOnlineView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);

        bindViews();

    }

    private void bindViews() {
        // The root found by id is cast to this class and used only to take the touch listener.
        EditUserPlaylistOnlineView layout = (EditUserPlaylistOnlineView) findViewById(R.id.edit_my_playlist_layout__root);

        backButton = (ImageButton) findViewById(R.id.imb_edit_my_playlist_layout__back);
        playlistName = (TextView) findViewById(R.id.txv_edit_my_playlist_layout__playlistName);
        selectAllText = (TextView) findViewById(R.id.txv_edit_my_playlist_layout__selectAll);
        deleteText = (TextView) findViewById(R.id.txv_edit_my_playlist_layout__delete);
        songList = (RecyclerView) findViewById(R.id.rcv_edit_my_playlist_layout__list);
        noSongText = (TextView) findViewById(R.id.txv_edit_my_playlist_layout__noSongText);

        backButton.setOnClickListener(this);
        songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);
        songList.setItemAnimator(new DefaultItemAnimator());
        songList.getItemAnimator().setRemoveDuration(300);

        backButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // The root consumes touches, so they do not reach views under the overlay.
        layout.setOnTouchListener(this);

        loadVideos();
    }

    private void loadVideos() {
        videos = new ArrayList<>();
        // Entries are copied into a new list, and the adapter works on that list.
        videos.addAll(playlist.getVideoList());
        adapter = new EditPlaylistAdapter(context, videos);
        songList.setAdapter(adapter);
        playlistName.setText(playlist.getName());
        // With no videos, the list is hidden and the no-song text is shown.
        if (videos.size() != 0) {
            songList.setVisibility(VISIBLE);
            noSongText.setVisibility(GONE);
        } else {
            songList.setVisibility(GONE);
            noSongText.setVisibility(VISIBLE);
        }
    }

    /**
     * Counts checked videos in the local list; the result lies between 0 and videos.size().
     */
    private int getCountSongChecked() {
        int count = 0;
        for (VideoEntity item : videos) {
            if (item.isChecked())
                count++;
        }
        return count;
    }

    public void show(EditUserPlaylistOnlineView layout, PlaylistOnlineEntity item) {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                "Edit Playlist Screen", "Show Edit Playlist Screen");
        SlideAnimations.slideAndFadeIn(layout, ScreenUtils.getScreenHeight(context), 300);
        // Must be set before showView(), since loadVideos reads the videos and name from it.
        playlist = item;
        shown = true;
        showView();
        requestLayout();
    }

    /**
     * There is no shown check here, so it must be called only while shown: a second call reaches
     * videos.clear() with videos already null.
     */
    public void dismiss(EditUserPlaylistOnlineView layout) {
        EventBus.getDefault().post(new EventBusEntity(
                "com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying"));
        SlideAnimations.slideAndFadeOut(layout, ScreenUtils.getScreenHeight(context), 300,
                new EditUserPlaylistHideListener(EditUserPlaylistOnlineView.this, layout));
        shown = false;
        adapter = null;
        videos.clear();
        videos = null;
        try {
            if (EventBus.getDefault().isRegistered(EditUserPlaylistOnlineView.this)) {
                EventBus.getDefault().unregister(EditUserPlaylistOnlineView.this);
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
        switch (event.getCommand()) {
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks while not shown are ignored.
        if (!shown)
            return;
        if (view == backButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                    "Edit Playlist Screen", "Click Close Top");
            dismiss(EditUserPlaylistOnlineView.this);
        } else if (view == selectAllText) {
            // If all videos are checked (including 0 of 0), the adapter unchecks all of them;
            // otherwise it checks all.
            if (getCountSongChecked() == videos.size()) {
                selectAllText.setText(context.getString(R.string.select_all));
                adapter.checkAll(false);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                        "Edit Playlist Screen", "Click Select All", "Unselect all");
            } else if (getCountSongChecked() < videos.size()) {
                selectAllText.setText(R.string.unselect_all);
                adapter.checkAll(true);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                        "Edit Playlist Screen", "Click Select All", "Select all");
            }

        } else if (view == deleteText) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen",
                    "Edit Playlist Screen", "Click Delete Button");
            // When removeCheckedVideos returns true, the list is replaced by the no-song text.
            if (adapter.removeCheckedVideos(playlist.getId())) {
                noSongText.setVisibility(VISIBLE);
                songList.setVisibility(GONE);
            }
            // Exact, case-sensitive match on the playlist name; other playlists post nothing.
            if (playlist.getName().equals("Favorites"))
                EventBus.getDefault().post(new EventBusEntity(
                        "com.dortalor.iplaymusic.musicplayer.on_deleted_song_from_favorites"));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
