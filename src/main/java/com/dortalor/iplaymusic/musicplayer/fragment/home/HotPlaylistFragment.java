/*
 * Shows an endlessly scrolling vertical list of hot playlists fetched page by page. setupData
 * starts the first fetch when the list is empty and the network is up; otherwise it shows a
 * tappable not-connected text. HotPlaylistLoadCallback appends each page, and
 * HotPlaylistScrollListener requests the next one near the end, so the fields below are state that
 * both helpers read and write. Tapping the not-connected text posts an EventBus command that this
 * fragment itself receives while registered between onStart and onStop, and that command retries
 * the load.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.HotPlaylistAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.api.HotPlaylistClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.HotPlaylistResponse;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class HotPlaylistFragment extends BaseFragment {

    RecyclerView recyclerView;
    ProgressWheel progressWheel;
    TextView notConnectText;
    RelativeLayout contentLayout;

    HotPlaylistAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Every loaded playlist in arrival order; its size is also the last argument of the next page
     * request.
     */
    ArrayList<HotPlaylistResponse> playlists = new ArrayList<>();
    /**
     * True while a scroll-triggered page request is in flight; the scroll listener sets it and the
     * load callback clears it on success or failure.
     */
    boolean loading;
    int lastVisiblePosition;
    /**
     * The next page loads once the last visible row is within this many rows of the adapter's item
     * count.
     */
    int visibleThreshold = 1;
    /**
     * Time in milliseconds of the last scroll-triggered request, so that at most one starts per
     * second.
     */
    long lastLoadTime;
    /**
     * Adapter item count, captured by the scroll listener on each downward scroll.
     */
    int totalItemCount;
    /**
     * Server total, read from the first non-empty page; while it is -1 the scroll listener never
     * loads, since no list size is below -1.
     */
    int totalCount = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_playlist, container, false);
    }

    @Override
    protected void bindViews(View view) {

        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_fragmnet_hot_playlist__headerList);
        progressWheel = (ProgressWheel) view.findViewById(R.id.fragment_hot_playlist__progressLoading);
        notConnectText = (TextView) view.findViewById(R.id.txv_fragment_hot_playlist__notConnectText);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rll_fragment_hot_playlist__content);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.getItemAnimator().setAddDuration(100);

        //Config for the last cell of hot music
        recyclerView.addOnScrollListener(new HotPlaylistScrollListener(this));

        notConnectText.setOnClickListener(this);
    }

    @Override
    protected void setupData() {
        adapter = new HotPlaylistAdapter(context, playlists);
        recyclerView.setAdapter(adapter);

        // Fetching only when nothing is held means a later setupData with playlists already in
        // memory just rebinds them to a new adapter.
        if (playlists.size() == 0) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                notConnectText.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.VISIBLE);
                // The adapter's own loading indicator stays hidden while the full-screen progress
                // wheel covers the first page.
                adapter.setLoadingHidden(true);
                adapter.notifyItemChanged(adapter.getItemCount());
                // Load music hot
                loadPlaylists();
            } else {
                notConnectText.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
        Log.e("HotPlaylistFragment", "initData: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }

    private static final int ITEM_COUNT_PER_LOAD = 5;
    /**
     * Passes ITEM_COUNT_PER_LOAD and the current list size, e.g. 5 and 10 after two pages, so each
     * request depends on how many items are already held; the enqueued call reports to
     * HotPlaylistLoadCallback.
     */
    final void loadPlaylists() {
        (HotPlaylistClient.getService(context)).fetchHotPlaylists("music", "categoryplaylist", ITEM_COUNT_PER_LOAD, playlists.size()).enqueue(new HotPlaylistLoadCallback(this));
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {

        switch (event.getCommand()) {
            // This literal must match the one posted in onClick character for character, including
            // its space, or tapping the not-connected text no longer retries.
            case "com.dortalor.iplaymusic.musicplayer.on_click_top _music_bottom":
                // The same retry as setupData: it runs only when nothing has loaded, and it checks
                // the network first.
                if (playlists.size() == 0) {
                    //  Reconnect music hot
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        notConnectText.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        progressWheel.setVisibility(View.VISIBLE);
                        adapter.setLoadingHidden(true);
                        adapter.notifyItemChanged(adapter.getItemCount());
                        // Load music hot
                        loadPlaylists();
                    } else {
                        notConnectText.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks arrive here because bindViews set this fragment as the text's click listener.
        if (v == notConnectText) {
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_top _music_bottom"));
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        try {
            // The isRegistered check keeps EventBus from throwing on a second register if onStart
            // runs again without onStop.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {

        // Once this has run, events posted while stopped are not delivered, so a retry command
        // sent during that time is dropped.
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
