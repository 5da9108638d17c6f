/*
 * Shows one of four online or saved playlist views chosen by an integer filter type. selectFilter
 * stores the type and dispatches to a loader. Types 0 to 2 show the spinner and enqueue a network
 * call whose callback holds this view. Type 3 builds a PlaylistOnlineAdapter synchronously from
 * stored user playlists. onFinishInflate wires the views and registers a connectivity receiver,
 * and release undoes that registration along with the EventBus one.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.newsongs.adapter.PlaylistOnlineAdapter;
import com.dortalor.iplaymusic.musicplayer.api.NewSongsClient;
import com.dortalor.iplaymusic.musicplayer.api.PlaylistCategoryClient;
import com.dortalor.iplaymusic.musicplayer.api.TrackHotClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class SwipeMusicOnlineFilterListView extends RelativeLayout implements View.OnClickListener {
    Context context;
    RecyclerView rcvSwipeMusicList;
    TextView noSongText;
    ProgressWheel progressLoading;
    Button tryAgainButton;
    /**
     * Remembered so the retry button repeats the same load. It stays 0 until selectFilter runs, so
     * a retry before that loads top hits.
     */
    private int filterType;
    /**
     * Registered in onFinishInflate and unregistered only in release. release must therefore run
     * exactly once after inflation, because unregisterReceiver throws for a receiver that is not
     * registered.
     */
    private NetworkChangeReceiver connectivityReceiver = new NetworkChangeReceiver(this);

    public SwipeMusicOnlineFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public SwipeMusicOnlineFilterListView(Context context) {
        super(context);
        this.context = context;
    }

    public static SwipeMusicOnlineFilterListView inflateView(Context context) {
        return (SwipeMusicOnlineFilterListView) LayoutInflater.from(context).inflate(R.layout.swipe_music_online_filter_item, null);
    }

    /**
     * Only the status views change here: the list's visibility is left as it is, and
     * NewSongsCallback decides what to show when the response or failure arrives.
     */
    private void loadTopHit() {
        progressLoading.setVisibility(VISIBLE);
        noSongText.setVisibility(GONE);
        tryAgainButton.setVisibility(GONE);

        NewSongsClient.getService(context)
                .fetchNewSongs("music", "tophit")
                .enqueue(new NewSongsCallback(this));
    }

    private void loadTrackHot() {
        progressLoading.setVisibility(VISIBLE);
        noSongText.setVisibility(GONE);
        tryAgainButton.setVisibility(GONE);

        TrackHotClient.getService(context)
                .fetchTrackHot("music2", "trackhot")
                .enqueue(new TrackHotCallback(this));
    }

    private void loadHotPlaylist() {
        progressLoading.setVisibility(VISIBLE);
        noSongText.setVisibility(GONE);
        tryAgainButton.setVisibility(GONE);

        PlaylistCategoryClient.getService(context)
                .fetchPlaylistCategories("music", "hotplaylist")
                .enqueue(new PlaylistCategoryCallback(this));
    }

    /**
     * Makes no network call. The adapter's item count decides between the list and the empty text,
     * and the retry button keeps its current visibility.
     */
    final void loadOfflineSongs() {
        progressLoading.setVisibility(GONE);
        rcvSwipeMusicList.setAdapter(new PlaylistOnlineAdapter(context, PlayerPreferences.getUserOnlinePlaylists(context)));

        if (rcvSwipeMusicList.getAdapter().getItemCount() > 0) {
            rcvSwipeMusicList.setVisibility(VISIBLE);
            noSongText.setVisibility(GONE);
        } else {
            rcvSwipeMusicList.setVisibility(GONE);
            noSongText.setVisibility(VISIBLE);
        }
    }

    /**
     * The only place the receiver is unregistered. Detaching from the window unregisters neither
     * the receiver nor EventBus.
     */
    public void release() {
        context.unregisterReceiver(connectivityReceiver);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * A value outside 0 to 3 is stored but loads nothing, so a later retry also does nothing.
     */
    public void selectFilter(int filterType) {
        this.filterType = filterType;
        switch (this.filterType) {
            case 0:
                loadTopHit();
                break;
            case 1:
                loadTrackHot();
                break;
            case 2:
                loadHotPlaylist();
                break;
            case 3:
                loadOfflineSongs();
                break;
        }
    }

    /**
     * Only the rename and delete commands for online playlists are handled; each refreshes after
     * 500 ms through a fresh Handler on the current thread's looper.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_rename_online_playlist":
            case "com.dortalor.iplaymusic.musicplayer.on_delete_online_playlist":
                new Handler().postDelayed(new FilterViewRefreshRunnable(this), 500);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the dispatch in selectFilter without changing the stored type. Clicks from other
     * views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == tryAgainButton) {
            switch (filterType) {
                case 0:
                    loadTopHit();
                    break;
                case 1:
                    loadTrackHot();
                    break;
                case 2:
                    loadHotPlaylist();
                    break;
                case 3:
                    loadOfflineSongs();
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        rcvSwipeMusicList = (RecyclerView) findViewById(R.id.rcv_swipe_music_online_filter_item__list);
        noSongText = (TextView) findViewById(R.id.txv_swipe_music_online_filter_item__noSongText);
        progressLoading = (ProgressWheel) findViewById(R.id.swipe_music_online_filter_item__progressLoading);
        tryAgainButton = (Button) findViewById(R.id.btn_swipe_music_online_filter_item__tryAgain);
        rcvSwipeMusicList.setLayoutManager(new ScrollCenterLinearLayoutManager(context, 1, false));
        rcvSwipeMusicList.setHasFixedSize(true);
        noSongText.setVisibility(GONE);
        progressLoading.setVisibility(GONE);
        tryAgainButton.setVisibility(GONE);
        tryAgainButton.setOnClickListener(this);

        // Connectivity and Wi-Fi state changes both reach the receiver. Registration happens once
        // per inflation, not once per attach.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(connectivityReceiver, intentFilter);
    }
}
