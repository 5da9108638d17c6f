/*
 * Lists the device's playlists with a count label and keeps that list in step with playlist and
 * song events. setupData fills the playlists list and builds the adapter around it, and every
 * later change edits that same list. New playlists come from onPlaylistCreated or from an EventBus
 * command. Each one is looked up by name, appended, marked as played and followed by a delayed
 * task. Commands are received only between onStart and onStop.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.PlaylistAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.view.dialog.PlaylistCreatedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PlaylistFragment extends BaseFragment implements PlaylistCreatedListener {
    private final static String TAG = "com.dortalor.iplaymusic.musicplayer.f.a.z";
    private TextView totalCountText;
    private PlaylistAdapter playlistAdapter;
    private RecyclerView playlistRecycler;
    private ArrayList<PlaylistEntity> playlists = new ArrayList<>();

    public PlaylistFragment() {
    }

    /**
     * Needs bindViews to have run first, because it reads playlistRecycler and totalCountText. It
     * appends without clearing, so a second call would list every playlist twice.
     */
    @Override
    protected void setupData() {
        playlists.addAll(PlayerPreferences.getSortedPlaylists(context));
        playlistAdapter = new PlaylistAdapter(context, playlists, this);
        playlistRecycler.setAdapter(playlistAdapter);
        // Shows the adapter's item count minus one, so an adapter reporting 5 items gives a label
        // ending in " (4)".
        totalCountText.setText(context.getString(R.string.playlist) + " (" + (playlistAdapter.getItemCount() - 1) + ")");
        // notify that this tab has finished loading
        Log.e(TAG, "initData: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    /**
     * Acts only when id is 0. The name is looked up and its id cast to int. The entity is then
     * appended and marked played, and RecentPlaylistRefresh runs 500 ms later.
     */
    @Override
    public void onPlaylistCreated(int id, String playlistName) {
        if (id == 0) {
            PlaylistEntity playlist;
            int playlistId = (int) MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), playlistName);
            playlist = MediaStoreUtils.getPlaylistById(context, playlistId);
            playlists.add(playlist);
            MediaStoreUtils.markPlaylistPlayed(context, playlists, playlistId);
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new RecentPlaylistRefresh(this,
                    playlistId), 500);
        }
    }

    @Override
    protected void bindViews(View view) {
        playlistRecycler = view.findViewById(R.id.rcv_fragment_playlist__list);
        totalCountText = view.findViewById(R.id.txv_fragment_playlist__totalCount);
        playlistRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        playlistRecycler.setHasFixedSize(true);
    }

    /**
     * Refills the same list instead of replacing it, then notifies the whole adapter and
     * recomputes the label the same way setupData does.
     */
    public void refreshPlaylists() {
        playlists.clear();
        playlists.addAll(PlayerPreferences.getSortedPlaylists(context));
        playlistAdapter.notifyDataSetChanged();
        totalCountText.setText(context.getString(R.string.playlist) + " (" + (playlistAdapter.getItemCount() - 1) + ")");
    }

    @Override
    public void onClick(View v) {

    }

    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_create_playlist_suscess":
                // The playlist name travels in getCurrentTime(). Otherwise this mirrors
                // onPlaylistCreated, but it schedules RecentPlaylistUpdate.
                int playlistId = (int) MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), entity.getCurrentTime());
                PlaylistEntity playlist = MediaStoreUtils.getPlaylistById(context, playlistId);
                playlists.add(playlist);
                MediaStoreUtils.markPlaylistPlayed(context, playlists, playlistId);
                new Handler().postDelayed(new RecentPlaylistUpdate(this,
                        playlistId), 500);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device":
                // drop the deleted song from every playlist, then refresh
                for (PlaylistEntity playlistEntity : playlists)
                    MediaStoreUtils.removeSongFromPlaylist(context, playlistEntity.getId(), entity.getSongId());
            // Also reached by fall-through from the deletion case, which has no break, so both
            // commands end in refreshPlaylists.
            case "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist_from_nowplaying":
                refreshPlaylists();
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent":
                // Here getSongId() carries the playlist id, and the refresh waits 1000 ms instead
                // of 500.
                MediaStoreUtils.markPlaylistPlayed(context, playlists, (int) entity.getSongId());
                new Handler().postDelayed(new PlaylistRefresher(this), 1000);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist, container, false);
    }

    /**
     * The isRegistered check avoids the EventBusException thrown when a subscriber is registered
     * twice. Any such exception is only printed.
     */
    @Override
    public void onStart() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    /**
     * Because it unregisters here, commands posted while the fragment is stopped are never handled
     * by it.
     */
    @Override
    public void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
