/*
 * Shows the device's artists in a vertical list, with a message when there are none. Loading runs
 * off the main thread in SingerLoadTask, whose callback edits this fragment's package-visible
 * list, adapter and views. SingerLoadListener handles the first load from setupData, and
 * SingerRefreshListener handles reloads triggered by library events. Events are received only
 * between onStart and onStop.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.ArtistAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.ArtistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SingerFragment extends BaseFragment {
    final static String TAG = "com.dortalor.iplaymusic.musicplayer.f.a.u";
    RecyclerView recyclerView;
    TextView noSongText;
    ArtistAdapter adapter;
    /**
     * Shared with ArtistAdapter and changed only by the two listeners, which clear it and then add
     * the loaded artists.
     */
    ArrayList<ArtistEntity> artists = new ArrayList<>();

    public SingerFragment() {
    }

    @Override
    protected void setupData() {
        // execute runs the task's onPreExecute at once on this thread, and that touches
        // noSongText, so bindViews must already have run.
        SingerLoadTask loaderSinger = new SingerLoadTask(new SingerLoadListener(this));
        loaderSinger.execute(context);
    }

    /**
     * Builds the adapter here over the still-empty list, so it exists before any load finishes and
     * calls notifyDataSetChanged on it.
     */
    @Override
    protected void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rcv_fragment_singer__list);
        noSongText = view.findViewById(R.id.txv_fragment_singer__noSongText);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setHasFixedSize(true);
        //setup adapter
        adapter = new ArtistAdapter(context, artists);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    // reload the artist list whenever the music library changes
    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        // Each of the three commands starts a new task with SingerRefreshListener. Unlike the
        // first-load listener, it posts no loading-tutorial event.
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device":
            case "com.dortalor.iplaymusic.musicplayer.on_detect_new_music":
            case "com.dortalor.iplaymusic.musicplayer.on_music_tag_changed":
                SingerLoadTask loaderSinger = new SingerLoadTask(new SingerRefreshListener(this));
                loaderSinger.execute(context);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_singer, container, false);
    }

    /**
     * Uses the same guarded registration as PlaylistFragment. The EventBusException catch only
     * prints the trace.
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
