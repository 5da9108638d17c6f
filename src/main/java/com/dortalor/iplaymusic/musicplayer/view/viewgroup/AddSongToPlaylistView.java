/*
 * Shows a full-screen list of the device's songs that the user can check, filter by text and add
 * to a playlist, placed inside a host container that it replaces. create inflates the layout and
 * passes the host through setTag. show animates the view in, stores the target playlist, attaches
 * the view to the host and wires its child views. hide posts a completion event, animates the view
 * out and releases the song list. The songs list is shared by the adapter, the search watcher and
 * the check-all logic, so while the view is shown its contents are replaced in place rather than
 * reassigned.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class AddSongToPlaylistView extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    /**
     * Context from the constructor, used for media queries, strings, analytics and the screen
     * height.
     */
    Context context;
    /**
     * True between show and hide. It guards onClick and makes repeated hide calls return early.
     */
    private boolean shown;
    /**
     * Backing list handed to the adapter. It is null after hide until the next show rebuilds it in
     * loadSongs.
     */
    ArrayList<SongEntity> songs;
    private EditSongPlaylistAdapter adapter;
    /**
     * Playlist passed to show for the current session.
     */
    PlaylistEntity playlist;

    /**
     * Host that this view fills. It is set through setTag, so create or setTag must run before
     * show.
     */
    ViewGroup container;
    RelativeLayout dimLayout;

    private TextView checkAllButton;
    private ImageButton backButton;
    private ImageButton clearSearchButton;
    private TextView addButton;
    private EditText searchEdit;
    private RecyclerView songList;
    private ProgressWheel loadingWheel;

    public AddSongToPlaylistView(Context context) {
        super(context);
        this.context = context;
        shown = false;
    }

    public AddSongToPlaylistView(Context context, AttributeSet atr) {
        super(context, atr);
        this.context = context;
        shown = false;
    }

    /**
     * The view is inflated with no parent, so it gets no parent layout parameters until
     * attachToContainer adds it to the host. The host travels as the tag and is captured by the
     * setTag override.
     */
    public static AddSongToPlaylistView create(Context context, ViewGroup container) {
        AddSongToPlaylistView view = (AddSongToPlaylistView) LayoutInflater.from(context)
                .inflate(R.layout.addsong_playlist_layout, null);
        view.setTag(container);

        return view;
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag updates container. Any other tag is still stored by the superclass
        // but leaves the host unchanged.
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }

        super.setTag(tag);
    }

    private void attachToContainer() {
        // Clears the host first so this view becomes its only child.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        try {
            // The isRegistered check avoids registering twice when show is called again. EventBus
            // requires at least one @Subscribe method, which getEventBus supplies.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        container.addView(this);
        // Child lookups run after the view is added, and initViews ends by loading songs, so each
        // show starts from the full library list.
        initViews(this);
    }

    private void loadSongs() {
        // A new list is created here and filled from the media store; the adapter and the search
        // watcher then share this same instance.
        songs = new ArrayList<SongEntity>();
        songs.addAll(MediaStoreUtils.getSongs(context));

        adapter = new EditSongPlaylistAdapter(context, songs);
        songList.setAdapter(adapter);
    }

    private void initViews(AddSongToPlaylistView root) {
        RelativeLayout topbarLayout;

        topbarLayout = (RelativeLayout) findViewById(R.id.rll_addsong_playlist_layout__topbar);
        backButton = (ImageButton) findViewById(R.id.imb_addsong_playlist_layout__back);
        addButton = (TextView) findViewById(R.id.txv_addsong_playlist_layout__add);
        checkAllButton = (TextView) findViewById(R.id.txv_addsong_playlist_layout__checkAll);
        searchEdit = (EditText) findViewById(R.id.edt_addsong_playlsit_layout__search);
        songList = (RecyclerView) findViewById(R.id.rcv_addsong_playlist_layout__list);
        clearSearchButton = (ImageButton) findViewById(R.id.imb_addsong_playlist_layout__clearSearch);
        loadingWheel = (ProgressWheel) findViewById(R.id.addsong_playlist_layout__progressLoading);
        dimLayout = (RelativeLayout) findViewById(R.id.rll_addSong_playlist_layout__dim);

        songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);

        // The top bar and the dim overlay both use onTouch below, so touches on them never reach
        // the views behind.
        topbarLayout.setOnTouchListener(this);
        dimLayout.setOnTouchListener(this);
        searchEdit.addTextChangedListener(this);
        clearSearchButton.setOnClickListener(this);

        loadSongs();
    }

    /**
     * Linear count over the current list; while a search is active it counts only the matching
     * songs.
     */
    private int getCountSongChecked() {
        int count = 0;

        for (SongEntity song : songs) {
            if (song.isChecked()) {
                count++;
            }
        }

        return count;
    }

    private void setCheckAllSong(boolean isChecked) {
        if (isChecked) {
            for (SongEntity song : songs) {
                song.setChecked(true);
            }
        } else {
            for (SongEntity song : songs) {
                song.setChecked(false);
            }
        }

        // One full refresh after every item's flag has changed.
        adapter.notifyDataSetChanged();
    }

    public void hide(AddSongToPlaylistView root) {
        if (!shown) {
            return;
        }
        // The event goes out before the slide-out animation starts and before the list is
        // released.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_added_song_to_playlist"));
        SlideAnimations.slideAndFadeOut(root,
                ScreenUtils.getScreenHeight(context),
                300,
                new AddSongAnimationListener(this, root));
        shown = false;
        // Clearing the search text triggers afterTextChanged, which refills songs and notifies the
        // adapter. This must run while songs and adapter are still set, because after the null
        // assignments below that callback would fail.
        searchEdit.setText("");
        checkAllButton.setText(context.getString(R.string.select_all));
        adapter = null;
        songs.clear();
        songs = null;

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void show(AddSongToPlaylistView root, PlaylistEntity playlist) {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Add Song to Playlist", "Show Add Song to Playlist Screen");

        // The animation starts before attachToContainer adds the view to the host and loads the
        // songs.
        SlideAnimations.slideAndFadeIn(root,
                ScreenUtils.getScreenHeight(context),
                300);
        this.playlist = playlist;
        shown = true;

        attachToContainer();
        requestLayout();
    }

    public boolean isShowing() {
        return shown;
    }

    @Override
    public void onClick(View v) {
        // Clicks after hide are dropped, since songs is null at that point.
        if (!shown) {
            return;
        }
        if (v == backButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Add Song to Playlist", "Click Back Top");
            hide(this);
            return;
        }

        if (v == addButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Add Song to Playlist", "Click Add Song Selected");

            // With at least one song checked, the dim overlay fades in and consumes touches while
            // the add step runs on the thread pool. With nothing checked, only a toast appears.
            if (getCountSongChecked() > 0) {
                ViewAnimations.fadeIn(dimLayout, 200L);
                new TaskRunner(new AddSongToPlaylistCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.please_select_a_few_songs));
            }
            return;
        }

        if (v == checkAllButton) {
            // Example: with 5 songs and 3 checked, 3 < 5, so all songs become checked and the
            // label switches to unselect. A second click sees 5 == 5 and unchecks all. An empty
            // list gives 0 == 0 and takes the unselect branch.
            if (getCountSongChecked() == songs.size()) {
                checkAllButton.setText(context.getString(R.string.select_all));
                setCheckAllSong(false);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Add Song to Playlist", "Click Select All", "Unselect all");
            } else if (getCountSongChecked() < songs.size()) {
                checkAllButton.setText(context.getString(R.string.unselect_all));
                setCheckAllSong(true);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Add Song to Playlist", "Click Select All", "Select all");
            }
            return;
        }

        if (v == clearSearchButton) {
            // Setting empty text goes through afterTextChanged, which restores the full list.
            searchEdit.setText("");
        }
    }


    // Consume touches so they don't reach the views underneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Refills the shared list in place on every edit. Empty text reloads the whole library;
        // any other text uses the media store search with that text.
        songs.clear();
        if (searchEdit.getText().length() == 0) {
            songs.addAll(MediaStoreUtils.getSongs(context));
            adapter.notifyDataSetChanged();
        } else {
            songs.addAll(MediaStoreUtils.searchSongs(context, searchEdit.getText().toString()));
            adapter.notifyDataSetChanged();
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Add Song to Playlist", "Search Song");
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity busEntity) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
