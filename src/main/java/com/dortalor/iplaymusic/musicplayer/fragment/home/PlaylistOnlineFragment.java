/*
 * Lists the user's saved online playlists, read from PlayerPreferences, under a heading that shows
 * their count. setupData fills the list and builds the adapter, passing this fragment as the
 * listener for playlist creation. refreshPlaylists reloads from preferences and updates both the
 * adapter and the heading. A reload happens when a playlist is created with status 1, or when the
 * now-playing update command arrives over EventBus, which is only received between onStart and
 * onStop.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.PlaylistAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.view.dialog.PlaylistCreatedListener;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewRegularRoboto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PlaylistOnlineFragment extends BaseFragment implements PlaylistCreatedListener {

    private static final String TAG = "com.dortalor.iplaymusic.musicplayer.f.b.m";

    private RecyclerView recyclerView;
    private PlaylistAdapter adapter;
    private TextView totalCountText;

    /**
     * Backing list handed to the adapter; refreshPlaylists refills this same object rather than
     * reassigning the field.
     */
    private ArrayList<PlaylistOnlineEntity> playlists = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_playlist_online, container, false);
    }

    @Override
    protected void bindViews(View view) {

        totalCountText = (TextViewRegularRoboto) view.findViewById(R.id.txv_fragment_playlist_online__totalCount);

        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_fragment_playlist__list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void setupData() {

        playlists.addAll(PlayerPreferences.getUserOnlinePlaylists(context));
        adapter = new PlaylistAdapter(context, playlists, this);
        recyclerView.setAdapter(adapter);

        // The heading uses the adapter's item count less one, so an adapter reporting 4 rows gives
        // the playlist string followed by " (3)".
        totalCountText.setText(context.getString(R.string.playlist) + " (" + (adapter.getItemCount() - 1) + ")");

        Log.e(TAG, "initData: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    public void refreshPlaylists() {
        // Clearing first keeps the stored playlists from being appended a second time.
        playlists.clear();
        playlists.addAll(PlayerPreferences.getUserOnlinePlaylists(context));
        // The whole list was replaced, so the adapter is told everything changed rather than being
        // given positions.
        adapter.notifyDataSetChanged();

        totalCountText.setText(context.getString(R.string.playlist) + " (" + (adapter.getItemCount() - 1) + ")");
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {

        switch (event.getCommand()) {
            // The event carries no data used here; receiving this command only triggers a reload.
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying":
                refreshPlaylists();
                break;
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        try {
            // The isRegistered check keeps EventBus from throwing on a repeated register.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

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

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPlaylistCreated(int status, String playlistName) {

        // Only status 1 triggers a reload; any other status leaves the list as it is.
        if (status == 1) {
            refreshPlaylists();
        }
    }
}
