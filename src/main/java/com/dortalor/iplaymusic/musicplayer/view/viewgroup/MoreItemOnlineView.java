/*
 * Shows a full-screen "more items" overlay for a home section, placed into a host container given
 * at creation. show() stores a section key and a playlist id, slides the view in, subscribes to
 * EventBus, adds itself and binds its views. The section key picks a grid or linear layout and one
 * of six network requests, each enqueued with a callback that is given this view. dismiss() slides
 * the view out, clears the title, drops the RecyclerView reference and unsubscribes.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.api.HomeTopSingerClient;
import com.dortalor.iplaymusic.musicplayer.api.NewSongsClient;
import com.dortalor.iplaymusic.musicplayer.api.PlaylistCategoryClient;
import com.dortalor.iplaymusic.musicplayer.api.PlaylistsByCategoryClient;
import com.dortalor.iplaymusic.musicplayer.api.TopChartClient;
import com.dortalor.iplaymusic.musicplayer.api.TrackHotClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreItemOnlineView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    Context context;
    private RelativeLayout rootLayout;
    private ImageButton backButton;
    /**
     * Host the overlay adds itself to; it is set through setTag when create() passes a ViewGroup.
     */
    ViewGroup container;
    private TextView titleText;
    /**
     * Made visible when loading starts; nothing in this class hides it again.
     */
    ProgressWheel loadingWheel;
    private boolean shown = false;
    /**
     * Either one of five fixed section keys or, in any other case, a category title that is also
     * shown as the heading.
     */
    private String type;
    /**
     * Used only by the default branch of loadItems, to pick the category's playlists.
     */
    private int playlistId;
    RecyclerView songList;

    public MoreItemOnlineView(Context context) {
        super(context);
        this.context = context;
    }

    public MoreItemOnlineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public static MoreItemOnlineView create(Context context, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent; the container is passed through setTag.
        MoreItemOnlineView layout = (MoreItemOnlineView) inflater.inflate(R.layout.more_online_item_layout, null);
        layout.setTag(viewGroup);
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void setTag(Object object) {
        if (object instanceof ViewGroup)
            container = (ViewGroup) object;
        super.setTag(object);
    }

    /**
     * Clears the container, registers once, adds this view and then binds, so the child lookups
     * succeed.
     */
    private void showView() {
        if (container.getChildCount() > 0)
            container.removeAllViews();
        try {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(MoreItemOnlineView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);
        bindViews();

    }

    private void bindViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.more_online_item_layout__root);
        titleText = (TextView) findViewById(R.id.txv_more_online_item_layout__title);
        backButton = (ImageButton) findViewById(R.id.imb_more_online_item_layout__back);
        songList = (RecyclerView) findViewById(R.id.rcv_more_online_item_layout__list);
        loadingWheel = (ProgressWheel) findViewById(R.id.more_online_item_layout__progressLoading);



        songList.setHasFixedSize(true);
        // type must be non-null here. Two-column grid for top_hit, hot_playlist, top_chart and any
        // category title; one-column list for track_hot and top_singer. For example, "track_hot"
        // gets a vertical list and "Chill" gets a 2-column grid.
        if (type.equals("top_hit") || type.equals("hot_playlist")
                || type.equals("top_chart"))
            songList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        else if(type.equals("track_hot") || type.equals("top_singer")){
            songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        } else {
            songList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        }

        backButton.setOnClickListener(this);
        // The root consumes touches so they do not reach views underneath.
        rootLayout.setOnTouchListener(this);
        loadItems();
    }

    /**
     * Sets the heading and starts the one asynchronous request that matches type; results arrive
     * later through the callback, which holds this view.
     */
    private void loadItems() {
        loadingWheel.setVisibility(VISIBLE);
        switch (type) {
            case "top_hit":
                titleText.setText(context.getString(R.string.new_song));
                NewSongsClient.getService(context).fetchNewSongs("music", "tophit").enqueue(new NewSongsCallback(this));
                break;
            case "hot_playlist":
                titleText.setText(context.getString(R.string.hot_playlist));
                PlaylistCategoryClient.getService(context).fetchPlaylistCategories("music", "hotplaylist").enqueue(new HomeHotPlaylistCallback(this));
                break;
            case "track_hot":
                titleText.setText(context.getString(R.string.track_hot));
                TrackHotClient.getService(context).fetchTrackHot("music2", "trackhot").enqueue(new TrackHotCallback(this));
                break;
            case "top_singer":
                titleText.setText(R.string.top_singer);
                HomeTopSingerClient.getService(context).fetchTopSingers("music2", "topsinger").enqueue(new HomeTopSingerCallback(this));
                break;
            case "top_chart":
                titleText.setText(context.getString(R.string.top_chart));
                TopChartClient.getService(context).fetchTopCharts("music", "globalchart").enqueue(new TopChartCallback(this));
                break;
            default:
                // Any other type is a playlist category title
                titleText.setText(type);
                PlaylistsByCategoryClient.getService(context).fetchPlaylistsByCategory("music", "playlist", playlistId)
                        .enqueue(new PlaylistCategoryCallback(this));
        }
    }


    /**
     * The parameter named number is the section key stored in type; type and playlistId must be
     * set before showView(), since bindViews and loadItems read them.
     */
    public void show(MoreItemOnlineView layout, String number, int id) {
        SlideAnimations.slideAndFadeIn(layout, ScreenUtils.getScreenHeight(context), 300);
        type = number;
        playlistId = id;
        shown = true;
        showView();
        requestLayout();
    }

    public void dismiss(MoreItemOnlineView layout) {
        // No shown check: a repeated call runs the animation and unregistering again, but it is
        // otherwise harmless because titleText is still bound.
        SlideAnimations.slideAndFadeOut(layout, ScreenUtils.getScreenHeight(context), 300,
                new MoreItemHideListener(MoreItemOnlineView.this, layout));
        shown = false;
        // songList is rebound by findViewById on the next show().
        songList = null;
        titleText.setText("");
        try {
            if (EventBus.getDefault().isRegistered(MoreItemOnlineView.this)) {
                EventBus.getDefault().unregister(MoreItemOnlineView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOpened() {
        return shown;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Has no cases, so every command is ignored; the method gives the class the subscriber
        // that EventBus registration requires.
        switch (event.getCommand()) {
        }
    }

    @Override
    public void onClick(View view) {
        // Unlike the edit overlays, there is no shown check, so the back button dismisses whenever
        // it is clicked.
        if (view == backButton) {
            dismiss(MoreItemOnlineView.this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
