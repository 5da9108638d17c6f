/*
 * Shows one user online playlist as a full-screen panel that slides in over a container view
 * group. create inflates the layout and stores the container through setTag. show then records the
 * playlist, empties the container, subscribes to the event bus, adds the panel, finds its child
 * views and copies the playlist's videos into the list behind the recycler adapter. While the
 * panel is up, event bus commands rename the playlist or reload its videos. hide slides the panel
 * out, drops the adapter and list, and unsubscribes. The showing flag gates re-subscription on
 * window attach and the shuffle button.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter3.VideoListAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.popup.EditPlaylistPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class DetailUserPlaylistOnlineView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private ImageView coverImage;
    private ImageButton backButton;
    private ImageButton editPlaylistButton;
    private ImageView albumArtImage;
    private TextView playlistNameText;
    private TextView songCountText;
    private TextView playShuffleButton;
    private RecyclerView videoRecyclerView;
    private TextView noSongText;

    /**
     * The playlist last passed to show, or the copy reloaded by the update command. It is read by
     * bindData, the edit popup and both event handlers.
     */
    private PlaylistOnlineEntity playlist;
    /**
     * The list the adapter is built on. The update command refills this same instance so the
     * adapter sees the change. It is null after hide, so code that reads it must run only while
     * showing.
     */
    private ArrayList<VideoEntity> videoList;

    private Context context;
    private VideoListAdapter videoAdapter;
    /**
     * True from show until hide. hide checks it to ignore a repeated call, onAttachedToWindow
     * checks it before subscribing, and the shuffle click checks it too.
     */
    private boolean showing = false;

    /**
     * The container this panel adds itself to. It is set only through setTag with a ViewGroup, as
     * create does, and attach needs it to be non-null.
     */
    ViewGroup parentGroup;


    public DetailUserPlaylistOnlineView(Context context) {
        super(context);
        this.context = context;
    }

    public DetailUserPlaylistOnlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static DetailUserPlaylistOnlineView create(Context context, ViewGroup tag) {
        // Inflating with no parent returns the layout's root, so the cast holds only while that
        // root element is this class. Passing the container as the tag routes it into parentGroup.
        DetailUserPlaylistOnlineView view = (DetailUserPlaylistOnlineView) LayoutInflater.from(context).inflate(R.layout.detail_user_playlist_online_layout, null);
        view.setTag(tag);
        return view;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Returns at once unless showing. The 300 ms slide-out runs on the given view, but the state
     * below is reset immediately, so the list and adapter are gone before the animation ends.
     */
    public void hide(DetailUserPlaylistOnlineView detailUserPlaylistOnlineView) {
        if (!showing) {
            return;
        }
        SlideAnimations.slideOut(detailUserPlaylistOnlineView, ScreenUtils.getScreenWidth(context), 300, new DetailPlaylistHideListener(this, detailUserPlaylistOnlineView));
        showing = false;
        videoAdapter = null;
        videoList.clear();
        videoList = null;

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * playlist is set before attach because bindData reads it. showing is also set first, because
     * addView can fire onAttachedToWindow, which subscribes only when showing is true.
     */
    public void show(DetailUserPlaylistOnlineView detailUserPlaylistOnlineView, PlaylistOnlineEntity playlistOnlineEntity) {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Show Detail Playlist Screen");
        SlideAnimations.slideIn(detailUserPlaylistOnlineView, ScreenUtils.getScreenWidth(context), 300);
        playlist = playlistOnlineEntity;
        showing = true;
        attach();
        requestLayout();
    }

    private void attach() {
        // Empties the container so this panel is its only child. If show is called again while the
        // panel is still attached, this also removes the panel before it is re-added below.
        if (parentGroup.getChildCount() > 0) {
            parentGroup.removeAllViews();
        }

        try {
            // onAttachedToWindow, fired by the addView below, makes the same isRegistered check,
            // so whichever runs first subscribes and the other skips.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentGroup.addView(this);

        // Views are looked up after addView, and initViews also binds data, so every show rebuilds
        // the list and adapter from the current playlist.
        initViews();
    }

    private void initViews() {
        DetailUserPlaylistOnlineView detailUserPlaylistOnlineView = (DetailUserPlaylistOnlineView) findViewById(R.id.detail_user_playlist_online_layout__root);
        coverImage = (ImageView) findViewById(R.id.imv_detail_user_playlist_online_layout_albumArtCover);
        backButton = (ImageButton) findViewById(R.id.imb_detail_user_playlist_online_layout__back);
        editPlaylistButton = (ImageButton) findViewById(R.id.imb_detail_user_playlist_online_layout__editPlaylist);
        albumArtImage = (ImageView) findViewById(R.id.imv_detail_user_playlist_online_layout__albumArt);
        playlistNameText = (TextView) findViewById(R.id.txv_detail_user_playlist_online_layout__playlistName);
        songCountText = (TextView) findViewById(R.id.txv_detail_user_playlist_online_layout__songNumber);
        playShuffleButton = (TextView) findViewById(R.id.imb_detail_user_playlist_online_layout__playShuffle);
        videoRecyclerView = (RecyclerView) findViewById(R.id.rcv_detail_user_playlist_online_layout__list);
        noSongText = (TextView) findViewById(R.id.txv_detail_user_playlist_online_layout__noSongText);

        videoRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        videoRecyclerView.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        playShuffleButton.setOnClickListener(this);
        editPlaylistButton.setOnClickListener(this);

        detailUserPlaylistOnlineView.setOnTouchListener(this);

        bindData();
    }

    private void bindData() {
        coverImage.setImageResource(R.drawable.bg_detail_cover);

        // Only the exact, case-sensitive name "Favorites" gets the favorites artwork. equals
        // throws if getName returns null.
        if (playlist.getName().equals("Favorites")) {
            albumArtImage.setImageResource(R.drawable.img_default_favorites_playlist);
        } else {
            albumArtImage.setImageResource(R.drawable.img_default_playlist);
        }

        // A fresh copy of the playlist's videos, so clearing videoList later does not empty the
        // list the playlist returned.
        videoList = new ArrayList<>();
        videoList.addAll(playlist.getVideoList());

        videoAdapter = new VideoListAdapter(context, videoList);
        videoRecyclerView.setAdapter(videoAdapter);

        playlistNameText.setText(playlist.getName());
        // For three videos this reads "3 " followed by the song string resource. The same word is
        // used for every count.
        songCountText.setText(videoList.size() + " " + context.getString(R.string.song));

        if (videoList.size() != 0) {
            videoRecyclerView.setVisibility(VISIBLE);
            noSongText.setVisibility(GONE);
        } else {
            videoRecyclerView.setVisibility(GONE);
            noSongText.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs for each EventBusEntity posted while subscribed, and ignores any command not listed. A
     * null command makes the String switch throw.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String command = eventBusEntity.getCommand();
        switch (command) {
            case "com.dortalor.iplaymusic.musicplayer.on_rename_online_playlist":
                // The new name is read back by playlist id rather than taken from the event.
                playlist.setName(MediaStoreUtils.getPlaylistNameById(context, playlist.getId()));
                playlistNameText.setText(playlist.getName());
                ToastUtils.showShortToast(context, context.getString(R.string.playlist_renamed));
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying":
                // Replaces playlist with the stored copy looked up by the current id. It then
                // refills the same videoList instance the adapter holds, so notifyDataSetChanged
                // redraws it.
                playlist = PlayerPreferences.getUserOnlinePlaylists(context).get(playlist.getId());
                videoList.clear();
                videoList.addAll(playlist.getVideoList());
                videoAdapter.notifyDataSetChanged();
                songCountText.setText(videoList.size() + " " + context.getString(R.string.song));

                if (videoList.size() != 0) {
                    videoRecyclerView.setVisibility(VISIBLE);
                    noSongText.setVisibility(GONE);
                } else {
                    videoRecyclerView.setVisibility(GONE);
                    noSongText.setVisibility(VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Re-subscribes when a panel that is still showing returns to a window. A hidden panel
            // stays unsubscribed.
            if (showing && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Unsubscribes on every detach, whether showing or not, before the superclass call.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // The panel passes itself as the view to slide out.
            hide(this);
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Back Top");
        } else if (view == editPlaylistButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click More Option Popup");
            EditPlaylistPopup editPlaylistPopup = new EditPlaylistPopup(context, playlist);

            // Announces the popup to other subscribers before it is shown.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));

            editPlaylistPopup.setOnDismissListener(new SongMorePopupDismissListener(this));
            editPlaylistPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else if (view == playShuffleButton && showing) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Detail Playlist Screen", "Detail Playlist Screen", "Click Play Shuffle");
            if (videoList.size() > 0) {
                PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();
                // Replaces the contents of the service's list in place with this playlist's
                // videos. The command posted next announces the new list to subscribers.
                playMusicOnlineService.getVideoList().clear();
                playMusicOnlineService.getVideoList().addAll(videoList);

                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));

                // With shuffle off, this only posts the shuffle command for its subscribers to
                // handle. With shuffle already on, it rebuilds the service's shuffle index list
                // directly for the new contents.
                if (!PlayerPreferences.isShuffle(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
                } else {
                    playMusicOnlineService.createShuffleIndexList();
                }

                // Playback goes through the runnable, posted 300 ms later on the looper of the
                // thread handling the click.
                new Handler().postDelayed(new PlayMusicOnlineRunnable(this, playMusicOnlineService), 300);
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.no_song_for_play));
            }
        }
    }

    // Consumes all touches so they do not reach the views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        // Any ViewGroup tag also becomes the container, so later show calls add the panel there.
        // Other tags are only stored by the superclass.
        if (tag instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

}
