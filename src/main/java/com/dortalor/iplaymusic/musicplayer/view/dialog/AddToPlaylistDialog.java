/*
 * Lets the user add either a local song (by media-store id) or an online video to an existing or
 * new playlist. The constructor fixes the mode: video stays null in song mode, and every branch
 * tests video == null. PlaylistChooserAdapter reports a picked playlist through selectPlaylist,
 * which adds the item, shows a toast, posts EventBus events and closes. Tapping the create text
 * opens CreatePlaylistDialog, whose onPlaylistCreated callback schedules a delayed task and closes
 * both dialogs.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.PlaylistChooserAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter2.PlaylistSelectCallback;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddToPlaylistDialog extends Dialog implements View.OnClickListener, PlaylistSelectCallback
        , PlaylistCreatedListener {

    //<editor-fold desc="VARIABLES">
    Context context;
    /**
     * Stays -1 when the video constructor is used, and is only read in song mode.
     */
    long songId = -1;
    VideoEntity video;

    private RecyclerView playlistList;
    private TextView createPlaylistText;
    /**
     * Only onClick sets this field, so onPlaylistCreated, which dismisses it, relies on onClick
     * having run first.
     */
    private CreatePlaylistDialog createDialog;
    //</editor-fold>

    //<editor-fold desc="METHODS">
    public AddToPlaylistDialog(@NonNull Context context, long songId) {
        super(context);
        this.context = context;
        this.songId = songId;
    }

    public AddToPlaylistDialog(@NonNull Context context, VideoEntity video) {
        super(context);
        this.context = context;
        this.video = video;
    }

    private void bindViews() {
        playlistList = (RecyclerView) findViewById(R.id.rcv_dialog_add_song_playlist__playlist);
        createPlaylistText = (TextView) findViewById(R.id.txv_dialog_add_song_playlist__createPlaylist);

        playlistList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        playlistList.setHasFixedSize(true);

        createPlaylistText.setOnClickListener(this);
        // Every close, including the ones triggered by selectPlaylist and onPlaylistCreated, logs
        // an analytics event through this listener.
        setOnDismissListener(new AddToPlaylistDismissListener(this));
    }

    private void bindAdapter() {
        PlaylistChooserAdapter adapter;
        // Song mode passes the sorted local playlists and video mode passes the user's online
        // playlists. The other list argument is null.
        if (video == null)
            adapter = new PlaylistChooserAdapter(PlayerPreferences.getSortedPlaylists(context), null, this);
        else {
            adapter = new PlaylistChooserAdapter(null, PlayerPreferences.getUserOnlinePlaylists(context), this);
        }
        playlistList.setAdapter(adapter);
    }

    @Override
    public void onPlaylistCreated(int videoType, String playlistName) {
        // videoType echoes what onClick passed to CreatePlaylistDialog: 0 for a song, 1 for a
        // video. The task is posted on this thread's looper and runs about 200 ms later, after
        // both dialogs below have been dismissed. It receives this dialog and the new name.
        if (videoType == 0)
            new Handler().postDelayed(new AddSongToPlaylistTask(this, playlistName), 200);
        else
            new Handler().postDelayed(new UpdateVideoPlaylistTask(this, playlistName), 200);
        createDialog.dismiss();
        dismiss();
    }
    //</editor-fold>

    //<editor-fold desc="OVERRIDE">

    @Override
    public void selectPlaylist(long playlistId) {
        if (video == null) {
            // Adds songId to the chosen playlist, then looks up the playlist name for the toast,
            // the analytics label and the Favorites check.
            MediaStoreUtils.addSongToPlaylist(context, playlistId, songId);
            String message = MediaStoreUtils.getPlaylistName(context, playlistId);
            ToastUtils.showShortToast(context, context.getString(R.string.this_song_was_added_to) + " " + message);
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Playlist Dialog", "Add Exists Playlist", message);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist_from_nowplaying"));
            // A playlist named exactly "Favorites" gets a second event that carries the song id,
            // on top of the generic event above.
            if (message.equals("Favorites")) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_added_song_to_favorites", songId));
            }
        } else {
            // The id is narrowed to int for the online-playlist store, which returns the playlist
            // name. That name is then used the same way as in song mode.
            String playlistName = MediaStoreUtils.addVideoToOnlinePlaylist(context, (int) playlistId, video);
            ToastUtils.showShortToast(context, context.getString(R.string.this_song_was_added_to) + " " + playlistName);
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Playlist Dialog", "Add Exists Playlist", playlistName);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying"));
            if (playlistName.equals("Favorites")) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_added_song_to_favorites", video));
            }
        }

        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == createPlaylistText) {
            // Passes 0 in song mode and 1 in video mode. CreatePlaylistDialog hands this value
            // back through onPlaylistCreated.
            if (video == null)
                createDialog = new CreatePlaylistDialog(context, this, 0);
            else
                createDialog = new CreatePlaylistDialog(context, this, 1);

            createDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_add_song_playlist);
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Playlist Dialog", "Show Playlist Dialog");
        // bindViews needs the inflated layout, and bindAdapter needs the playlistList field that
        // bindViews sets.
        bindViews();
        bindAdapter();
    }
    //</editor-fold>
}
