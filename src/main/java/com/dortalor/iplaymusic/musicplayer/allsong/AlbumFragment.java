/*
 * Shows the device's albums in a two-column grid and reloads them in the background whenever an
 * event-bus command reports deleted, newly detected or retagged music. bindViews hands the
 * fragment's own albums list to the adapter. The load listeners then clear and refill that shared
 * list and notify the adapter. setupData starts the first load with TutorialAlbumListener, which
 * also posts a tutorial event, while event-driven reloads use SimpleAlbumListener, which does not.
 * Only one AlbumLoadTask is kept at a time, and each new load cancels the previous one first. The
 * bus subscription lasts from onStart to onStop.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.AlbumAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment {
    static final String TAG = "com.dortalor.iplaymusic.musicplayer.f.a.a";
    RecyclerView albumList;
    AlbumAdapter albumAdapter;
    /**
     * The adapter and both load listeners share this list. Listeners only clear it and add to it,
     * so the adapter keeps seeing the same list object.
     */
    ArrayList<AlbumEntity> albums = new ArrayList<>();
    /**
     * Holds the most recently started load so the next load can cancel it before starting.
     */
    private AlbumLoadTask loadTask;
    TextView emptyText;

    @Override
    public void onClick(View v) {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    @Override
    protected void bindViews(View v) {
        this.albumList = (RecyclerView) v.findViewById(R.id.rcv_fragment_album__list);
        this.emptyText = (TextView) v.findViewById(R.id.txv_fragment_album__noSongText);
        // Two columns, scrolling vertically, not reversed.
        this.albumList.setLayoutManager(new GridLayoutManager(this.context, 2, GridLayoutManager.VERTICAL, false));
        // The adapter wraps the albums list itself, so listeners only need to call
        // notifyDataSetChanged after changing it.
        this.albumAdapter = new AlbumAdapter(this.context, albums);
        this.albumList.setHasFixedSize(true);
        this.albumList.setAdapter(this.albumAdapter);
    }

    @Override
    protected void setupData() {
        // A cancelled AsyncTask skips onPostExecute. This stops a stale result from being appended
        // after the new task has cleared the list.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        this.loadTask = new AlbumLoadTask(new TutorialAlbumListener(this));
        this.loadTask.execute(new Context[]{this.context});
    }

    @Override
    public void onStart() {
        try {
            // The isRegistered check prevents a second register of the same subscriber, which
            // EventBus rejects with an EventBusException.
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

    @Subscribe
    public void getEventBus(EventBusEntity eventBus) {
        String command = eventBus.getCommand();
        int i = -1;
        // Matches the command by hash code and confirms it with equals. The three reload commands
        // map to 0, 1 and 2, and any other command leaves i at -1 and is ignored.
        switch (command.hashCode()) {
            case 129429245:
                if (command.equals("com.dortalor.iplaymusic.musicplayer.on_music_tag_changed")) {
                    i = 2;
                    break;
                }
                break;
            case -1034678238:
                if (command.equals("com.dortalor.iplaymusic.musicplayer.on_detect_new_music")) {
                    i = 1;
                    break;
                }
                break;
            case -2089774723:
                if (command.equals("com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device")) {
                    i = 0;
                    break;
                }
                break;
            default:
                break;
        }
        // All three commands trigger the same reload. It uses SimpleAlbumListener, so the tutorial
        // event is not posted again.
        switch (i) {
            case 0:
            case 1:
            case 2:
                if (this.loadTask != null) {
                    this.loadTask.cancel(true);
                }
                this.loadTask = new AlbumLoadTask(new SimpleAlbumListener(this));
                this.loadTask.execute(new Context[]{this.context});
                return;
        }
    }
}
