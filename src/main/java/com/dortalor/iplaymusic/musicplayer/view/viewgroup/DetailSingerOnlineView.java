/*
 * Shows a singer's online video results as a full-screen panel inside a host container. create
 * inflates the layout and stores the host through setTag. show records the title and image URL and
 * attaches the panel; binding then loads the artwork with Glide and requests results from
 * DetailSingerService. The list starts empty and is filled through SingerOnlineLoadCallback, which
 * receives this view, and a SingerOnlineScrollListener is also attached to the list. The shuffle
 * button copies the results into PlayMusicOnlineService as VideoEntity objects and starts playback
 * after a short delay, while hide animates out, clears the fields and unregisters from EventBus.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.SingerVideoAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.api.DetailSingerClient;
import com.dortalor.iplaymusic.musicplayer.api.DetailSingerService;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.DetailSingerResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailSingerOnlineView extends RelativeLayout implements View.OnClickListener,
        View.OnTouchListener {

    Context context;
    private DetailSingerOnlineView rootView;
    private ImageButton backButton;
    ImageView albumCover;
    private ImageView albumArt;
    private TextView albumNameText;
    private TextView shuffleButton;
    RecyclerView songList;
    TextView noSongText;
    ProgressWheel progressWheel;

    /**
     * Results list shared with the adapter. populate creates it empty, so it holds items only
     * after the load callback adds them.
     */
    ArrayList<DetailSingerResponse.Item> songs;
    SingerVideoAdapter songAdapter;
    private DetailSingerService searchService;
    /**
     * Sent as a request argument. It starts empty and hide resets it to empty.
     */
    String keyword = "";
    private String title, imageUrl;
    private boolean shown = false;
    int visibleThreshold = 2;
    int lastVisibleItem, totalItemCount;
    boolean loading;
    long lastLoadTime;
    int page, totalPages;
    ViewGroup parentGroup;
    LinearLayoutManager layoutManager;

    public DetailSingerOnlineView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailSingerOnlineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public static DetailSingerOnlineView create(Context context, ViewGroup parentGroup) {
        // Inflates with a null root, and the cast requires the layout's root element to be a
        // DetailSingerOnlineView. setTag stores the host in parentGroup through the override
        // below.
        DetailSingerOnlineView detailSingerOnlineView = (DetailSingerOnlineView) LayoutInflater.from(context)
                .inflate(R.layout.detail_singer_online_layout, null);
        detailSingerOnlineView.setTag(parentGroup);
        return detailSingerOnlineView;
    }

    private void attach() {
        // Clears the host so this panel becomes its only child.
        if (parentGroup.getChildCount() > 0) {
            parentGroup.removeAllViews();
        }
        try {
            // The isRegistered check prevents a double registration, which EventBus rejects.
            // Exceptions are printed and attaching continues.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentGroup.addView(this);
        bindViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void bindViews() {
        // The touch listener set on this root below swallows every touch.
        rootView = (DetailSingerOnlineView) findViewById(R.id.detail_singer_online_layout__rootview);
        albumCover = (ImageView) findViewById(R.id.imv_detail_singer_online_layout_albumArtCover);
        backButton = (ImageButton) findViewById(R.id.imb_detail_singer_online_layout__back);
        albumArt = (ImageView) findViewById(R.id.imv_detail_singer_online_layout__albumArt);
        albumNameText = (TextView) findViewById(R.id.txv_detail_singer_online_layout__albumName);
        shuffleButton = (TextView) findViewById(R.id.imb_detail_singer_online_layout__playShuffle);
        songList = (RecyclerView) findViewById(R.id.rcv_detail_singer_online_layout__list);
        noSongText = (TextView) findViewById(R.id.txv_detail_singer_online_layout__noSongText);
        progressWheel = (ProgressWheel) findViewById(R.id.detail_singer_online_layout__progressLoading);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        songList.setLayoutManager(layoutManager);
        songList.setHasFixedSize(true);
        // The scroll listener is given this panel.
        songList.addOnScrollListener(new SingerOnlineScrollListener(this));
        backButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        rootView.setOnTouchListener(this);
        populate();
    }

    private void populate() {
        // Loads the URL as a bitmap with memory and disk caching both off. It shows a 0.3-scale
        // thumbnail first, fades in with alpha_in, and reports the load to
        // SingerOnlineBlurListener.
        Glide.with(context).load(imageUrl).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .thumbnail(0.3f).animate(R.anim.alpha_in).listener(new SingerOnlineBlurListener(this))
                .into(albumArt);
        albumNameText.setText(title);
        // A new empty list and adapter are made on every bind, and items arrive only through
        // loadSongs.
        songs = new ArrayList<>();
        songAdapter = new SingerVideoAdapter(context, songs);
        songList.setAdapter(songAdapter);
        loadSongs();
    }

    final void loadSongs() {
        // A service is fetched on every call. The request sends the fixed strings "music2" and
        // "searchkeyword", the title, the keyword and three empty strings, and the response goes
        // to SingerOnlineLoadCallback with this panel.
        searchService = DetailSingerClient.getService(context);

        searchService.fetchSingerDetail("music2", "searchkeyword", title, keyword, "", "", "")
                .enqueue(new SingerOnlineLoadCallback(this));
    }

    public void hide(DetailSingerOnlineView view) {
        // The animation starts first. The references are then cleared and keyword, title and URL
        // reset to empty strings, so a later show must supply them again.
        SlideAnimations.slideAndFadeOut(view, ScreenUtils.getScreenHeight(context), 300, new SingerOnlineViewHideListener(this, view));
        shown = false;
        searchService = null;
        songs = null;
        songAdapter = null;
        songList = null;
        keyword = "";
        title = "";
        imageUrl = "";
        // Unregisters only if registered, and prints any exception.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(DetailSingerOnlineView view, String albumName, String url) {
        SlideAnimations.slideAndFadeIn(view, ScreenUtils.getScreenHeight(context), 300);
        shown = true;
        // title and imageUrl are set before attach, because binding runs populate, which loads
        // that URL and requests results by that title.
        title = albumName;
        imageUrl = url;
        attach();
        requestLayout();
    }

    public boolean isShowing() {
        return this.shown;
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBus) {
        String command = eventBus.getCommand();
        switch (command) {}
    }

    @Override
    public void onClick(View view) {
        // Back records no analytics event. Neither button checks shown.
        if (view == backButton) {
            hide(this);
        } else if (view == shuffleButton) {
            AnalyticsTracker2.getTracker(context).trackScreen(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Shuffle");
            if (songs.size() > 0) {
                // Each result becomes a VideoEntity whose first argument is its position, so three
                // results get 0, 1 and 2. The id, title, description and high thumbnail URL come
                // from the same item.
                int i = 0;
                ArrayList<VideoEntity> videos = new ArrayList<>();
                for (DetailSingerResponse.Item video : songs) {
                    videos.add(new VideoEntity(i, video.getId().getVideoId(), video.getSnippet()
                            .getTitle(), video.getSnippet().getDescription(), video.getSnippet()
                            .getThumbnails().getHigh().getUrl()));
                    i++;
                }
                final PlayMusicOnlineService playService = PlayMusicOnlineService.getInstance();
                // The service's video list is replaced in place before the update event is posted.
                playService.getVideoList().clear();
                playService.getVideoList().addAll(videos);
                EventBus.getDefault().post(
                        new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));

                // With the shuffle preference off, the shuffle event is posted. With it on, the
                // shuffled index list is built here directly.
                if (!PlayerPreferences.isShuffle(context)) {
                    EventBus.getDefault().post(
                            new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
                } else {
                    playService.createShuffleIndexList();
                }
                // After 300 ms on a Handler bound to the calling thread's looper, the current
                // index moves to the next shuffled index, and the service stops and then loads and
                // plays. Playback changes only after this delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playService.setCurrentIndex(playService.nextShuffledIndex());
                        playService.stopPlayback();
                        playService.loadAndPlay();
                    }
                }, 300);

            } else {
                // No results means only a toast, and the service list is left untouched.
                ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
            }
        }
    }

    // Consume every touch so it does not reach the views behind this overlay
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        // Only a ViewGroup tag updates parentGroup. Any other tag is stored but keeps the earlier
        // parent.
        if (tag instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
