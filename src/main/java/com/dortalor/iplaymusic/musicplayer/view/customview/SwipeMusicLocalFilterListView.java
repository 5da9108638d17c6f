/*
 * Shows a locally filtered music list in a RecyclerView and keeps it in step with library,
 * playback and playlist events. loadSongs records the mode and starts a LibraryLoadTask on the
 * thread pool; the callback that receives this view supplies the adapter. Until then every event
 * handler returns early. After attachment, getEventBus rebuilds or reloads the adapter's data
 * according to the mode: 1 uses the song list, 2 albums, 3 artists and 4 playlists. A visualizer
 * owned by the adapter is placed in slot 2 of the active holder's right item and is started,
 * stopped, shown or hidden from scroll, attach and detach hooks, using the visible range that
 * scrollTracker reports.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.home.quicktheme.SwipeMusicFilterAdapter;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class SwipeMusicLocalFilterListView extends RelativeLayout {
    /**
     * Kept from the constructor and used for preference reads and loader calls.
     */
    Context context;
    SwipeMusicFilterAdapter adapter;
    TextView noSongText;
    RecyclerView rcvSwipeMusicFilterList;
    RecyclerViewPositionHelper scrollTracker;
    /**
     * Set only by loadSongs and 0 until then, so every mode-specific branch below is skipped while
     * the field holds 0.
     */
    int filterMode;
    /**
     * Bound to the looper of the thread that builds the view, and used only for the one-second
     * playlist reloads in mode 4.
     */
    private Handler handler = new Handler();


    public SwipeMusicLocalFilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SwipeMusicLocalFilterListView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Inflates with a null root, so the returned view has no parent. The cast works only because
     * the layout's root is this class, and onFinishInflate has already wired the list by the time
     * this returns.
     */
    public static SwipeMusicLocalFilterListView inflateView(Context context) {
        return (SwipeMusicLocalFilterListView) LayoutInflater.from(context).inflate(R.layout.swipe_music_local_filter_item, null);
    }

    /**
     * Assumes the adapter has been set by a load callback and the view has finished inflating.
     * Both comparisons are strict: with first visible 3 and last visible 8, a playing position of
     * 5 qualifies, but 3 or 8 does not.
     */
    public void refreshLoadingView() {
        // The visualizer sits as the third child of the playing item's layout
        if (filterMode == 1 && scrollTracker.findLastVisibleItemPosition() > adapter.getPlayingPosition() && scrollTracker.findFirstVisibleItemPosition() < adapter.getPlayingPosition()) {
            // The slot-2 check stops the same visualizer from being inserted twice. Because
            // addView throws for a child that already has a parent, that exception is printed and
            // ignored.
            if (adapter.getActiveHolder() != null && adapter.getActiveHolder().getRightItem().getChildAt(2) == null) {
                try {
                    adapter.getActiveHolder().getRightItem().addView(adapter.getVisualizer(), 2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // Runs whatever the mode is. When the effect type is 0 and the playing row is strictly
        // inside the visible range, the visualizer is shown and started, whether or not the block
        // above inserted it.
        if (PlayerPreferences.getSelectedEffectType(context) == 0) {
            if (scrollTracker.findLastVisibleItemPosition() > adapter.getPlayingPosition() && scrollTracker.findFirstVisibleItemPosition() < adapter.getPlayingPosition()) {
                adapter.getVisualizer().setVisibility(VISIBLE);
                adapter.getVisualizer().start();
            }
        }
    }

    /**
     * The mode is stored before the task starts, and the task also receives it as its parameter.
     * THREAD_POOL_EXECUTOR lets this load run alongside other AsyncTasks instead of queuing on the
     * serial default.
     */
    public void loadSongs(int filterMode) {
        this.filterMode = filterMode;
        new LibraryLoadTask(context, new AdapterReadyCallback(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, filterMode);
    }

    /**
     * Detaching from the window does not unregister, so this call is what stops event delivery.
     * The isRegistered guard makes a repeated call harmless.
     */
    public void unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
    }

    /**
     * While the adapter is null every command is dropped, including play and pause. With the
     * default thread mode it runs on whatever thread posted the event.
     */
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        if (adapter == null)
            return;
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_detect_new_music":
                switch (filterMode) {
                    // Rebuilds the songs synchronously from the source that the stored filter type
                    // selects; for example, type 2 reads recent songs from MediaStoreUtils. Any
                    // type other than 0 to 3 leaves the list empty.
                    case 1:
                        int filterType;
                        adapter.getSongs().clear();
                        filterType = PlayerPreferences.getAllSongsFilterType(context);
                        switch (filterType) {
                            case 0:
                                adapter.getSongs().addAll(PlayerPreferences.getAllSongsByLastPlay(context));
                                break;
                            case 1:
                                adapter.getSongs().addAll(PlayerPreferences.getAllSongsByPlayCount(context));
                                break;
                            case 2:
                                adapter.getSongs().addAll(MediaStoreUtils.getRecentSongs(context));
                                break;
                            case 3:
                                adapter.getSongs().addAll(MediaStoreUtils.getSongs(context));
                                break;
                        }
                        if (adapter.getVisualizer() != null) {
                            adapter.getVisualizer().stop();
                        }
                        // The visualizer is pulled out of the old holder's slot 2 before the
                        // rebind, so refreshLoadingView sees an empty slot and can put it back in
                        // the playing row. Both branches notify.
                        if (adapter.getActiveHolder() != null && adapter.getActiveHolder().getRightItem().getChildAt(2) != null) {
                            adapter.getActiveHolder().getRightItem().removeViewAt(2);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    // Albums and artists are cleared first and refilled asynchronously by their
                    // callbacks.
                    case 2:
                        adapter.getAlbums().clear();
                        new AlbumLoadTask(new AlbumListCallback(this))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                        break;
                    case 3:
                        adapter.getArtists().clear();
                        new ArtistLoadTask(new ArtistListCallback(this))
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                        break;
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_changed_effect_type":
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
                // The visualizer is removed now and the list is notified immediately. The
                // DelayedShowRunnable then runs 500 ms later on a fresh Handler for the current
                // thread's looper.
                if (filterMode == 1) {
                    if (adapter.getVisualizer() != null) {
                        adapter.getVisualizer().stop();
                    }
                    if (adapter.getActiveHolder() != null && adapter.getActiveHolder().getRightItem().getChildAt(2) != null) {
                        adapter.getActiveHolder().getRightItem().removeViewAt(2);
                    }
                    new Handler().postDelayed(new DelayedShowRunnable(this), 500L);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Play and pause only flip the adapter's flag and do not touch the visualizer here.
            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
                adapter.setPlaying(true);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
                adapter.setPlaying(false);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device":
                // Removes only the first song whose id equals the event's id, notifies that
                // position and returns at once. If no id matches, nothing changes.
                if (filterMode == 1) {
                    for (int i = 0; i < adapter.getSongs().size(); i++) {
                        if (adapter.getSongs().get(i).getIdSong().equals(event.getSongId())) {
                            adapter.getSongs().remove(i);
                            adapter.notifyItemRemoved(i);
                            return;
                        }
                    }
                } else if (filterMode == 2) {
                    adapter.getAlbums().clear();
                    new AlbumLoadTask(new AlbumListCallbackAlt(this))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                } else if (filterMode == 3) {
                    adapter.getArtists().clear();
                    new ArtistLoadTask(new ArtistListCallbackAlt(this))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                }
                break;
            // Only the album and artist modes reload on tag changes; the song list is left as it
            // is.
            case "com.dortalor.iplaymusic.musicplayer.on_music_tag_changed":
                if (filterMode == 2) {
                    adapter.getAlbums().clear();
                    new AlbumLoadTask(new SwipeAlbumLoadCallback(this))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                } else if (filterMode == 3) {
                    adapter.getArtists().clear();
                    new ArtistLoadTask(new SwipeArtistLoadCallback(this))
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_filter_allsong_swipe":
                // The same rebuild as the new-music branch, but triggered when the all-songs
                // filter changes.
                if (filterMode == 1 && adapter != null) {
                    adapter.getSongs().clear();
                    int filterType = PlayerPreferences.getAllSongsFilterType(context);
                    switch (filterType) {
                        case 0:
                            adapter.getSongs().addAll(PlayerPreferences.getAllSongsByLastPlay(context));
                            break;
                        case 1:
                            adapter.getSongs().addAll(PlayerPreferences.getAllSongsByPlayCount(context));
                            break;
                        case 2:
                            adapter.getSongs().addAll(MediaStoreUtils.getRecentSongs(context));
                            break;
                        case 3:
                            adapter.getSongs().addAll(MediaStoreUtils.getSongs(context));
                            break;
                    }

                    // Like the other branches, this one tolerates a missing visualizer.
                    if (adapter.getVisualizer() != null) {
                        adapter.getVisualizer().stop();
                    }

                    if (adapter.getActiveHolder() != null && adapter.getActiveHolder().getRightItem().getChildAt(2) != null) {
                        adapter.getActiveHolder().getRightItem().removeViewAt(2);
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_playlist_recent":
                // When the main activity is not running, the playlist whose id is the event's song
                // id, cast to int, is marked as played here. The favorites are then reloaded one
                // second later.
                if (filterMode == 4) {
                    if (!PlayerPreferences.isMainActivityRunning(context)) {
                        MediaStoreUtils.markPlaylistPlayed(context, adapter.getPlaylists(), (int) event.getSongId());
                    }
                    handler.postDelayed(new LocalFavoritesLoader(this), 1000L);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_delete_playlist":
            case "com.dortalor.iplaymusic.musicplayer.on_rename_playlist":
                // The playlist delete and rename commands share one delayed reload, which runs
                // only in mode 4.
                if (filterMode == 4) {
                    handler.postDelayed(new LocalFavoritesReloader(this), 1000L);
                }
                break;
        }
    }

    public RecyclerView getRcvSwipeMusicFilterList() {
        return rcvSwipeMusicFilterList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Registers on every attach, and the isRegistered check avoids the exception a second
            // registration would raise.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // Restarts the visualizer on reattach, but only in mode 1 with effect type 0, once the
        // adapter has created it.
        if (filterMode == 1 && PlayerPreferences.getSelectedEffectType(context) == 0 && adapter != null && adapter.getVisualizer() != null) {
            adapter.getVisualizer().start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The visualizer is stopped before super so it does not keep running off screen. The
        // adapter makes it with the first song row, so a device with no songs has none.
        if (filterMode == 1 && adapter != null && adapter.getVisualizer() != null) {
            adapter.getVisualizer().stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rcvSwipeMusicFilterList = (RecyclerView) findViewById(R.id.rcv_swipe_musicfilter_item__list);
        noSongText = (TextView) findViewById(R.id.txv_swipe_musicfilter_item__noSongText);
        // setHasFixedSize tells the RecyclerView that changes to the adapter's contents do not
        // alter its own size.
        rcvSwipeMusicFilterList.setLayoutManager(new ScrollCenterLinearLayoutManager(context, 1, false));
        rcvSwipeMusicFilterList.setHasFixedSize(true);
        // Created after the layout manager is set. The scroll listener also keeps a reference to
        // this view.
        scrollTracker = RecyclerViewPositionHelper.create(rcvSwipeMusicFilterList);
        rcvSwipeMusicFilterList.addOnScrollListener(new SwipeScrollListener(this));
    }

    /**
     * This does nothing unless effect type is 0, mode is 1, and both adapter and visualizer exist.
     * Otherwise the visualizer is shown only when no swipe drag is in progress and one of three
     * things holds: the playing row is strictly inside the visible range, the first visible row is
     * 0, or the last visible position is the last row. In every other case it is stopped and
     * hidden.
     */
    public void setVisibleEffect(boolean showVisualizer) {
        if (PlayerPreferences.getSelectedEffectType(context) == 0 && filterMode == 1 && adapter != null && adapter.getVisualizer() != null) {
            // The last two conditions ignore the playing position. With 10 items and rows 6 to 9
            // visible, the last visible index 9 equals itemCount − 1, so the visualizer shows even
            // if the playing row is 2.
            if (showVisualizer && !SwipeService.getInstance().getSwipeLayout().isDragging() && ((scrollTracker.findFirstVisibleItemPosition() < adapter.getPlayingPosition() && scrollTracker.findLastVisibleItemPosition() > adapter.getPlayingPosition()) || scrollTracker.findFirstVisibleItemPosition() == 0 || scrollTracker.findLastVisibleItemPosition() == adapter.getItemCount() - 1)) {
                adapter.getVisualizer().setVisibility(VISIBLE);
                adapter.getVisualizer().start();
            } else {
                adapter.getVisualizer().stop();
                adapter.getVisualizer().setVisibility(GONE);
            }
        }
    }
}
