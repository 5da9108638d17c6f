/*
 * Shows a full-screen list of the current play queue that slides in from the right, with a blurred
 * cover of the current item behind it. At construction it reads AppState.counter once to choose
 * between the local song queue and the online video list. It then builds the matching adapter over
 * its own copy of that list and scrolls to the playing index after a delay. It registers itself on
 * the default EventBus, and getEventBus refreshes the list, cover, scroll position or playing
 * indicator as commands arrive. Only the adapter chosen at construction is ever non-null, and the
 * cases that need an adapter check for it before acting.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.NowPlayingAdapter;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.customview.ScrollCenterLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

public class NowPlayingListPopup extends PopupWindow implements View.OnClickListener {
    Context context;
    RecyclerView recyclerView;
    ImageView coverImage;
    private ImageButton backButton;
    private TextView emptyText;
    /**
     * Holds the latest album-art decode, so a newer song-info event can cancel it before starting
     * its own.
     */
    private AsyncTask<Void, Void, Bitmap> coverTask;

    com.dortalor.iplaymusic.musicplayer.adapter.NowPlayingAdapter songAdapter;
    private com.dortalor.iplaymusic.musicplayer.adapter.VideoAdapter videoAdapter;

    /**
     * These lists belong to this popup and are handed to the adapters. Event handlers clear and
     * refill them from the services and then notify the adapter, instead of creating a new
     * adapter.
     */
    private ArrayList<SongEntity> songList = new ArrayList<>();
    private ArrayList<VideoEntity> videoList = new ArrayList<>();


    public NowPlayingListPopup(Context context) {
        super(context);

        this.context = context;

        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_nowplaying_list, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupAnimationRight);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Registration is guarded by isRegistered because EventBus throws when the same subscriber
        // registers twice. Any EventBusException is printed and construction continues.
        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) contentView.findViewById(R.id.rcv_popup_nowplaying_list__listSong);
        emptyText = (TextView) contentView.findViewById(R.id.txv_popup_nowplaying_list__emptyText);
        backButton = (ImageButton) contentView.findViewById(R.id.imb_popup_nowplaying_list__back);
        coverImage = (ImageView) contentView.findViewById(R.id.imv_popup_nowplaying_list__coverSong);

        recyclerView.setLayoutManager(new ScrollCenterLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        backButton.setOnClickListener(this);

        // Must run after the views above are looked up, since it sets the adapter, the empty text
        // and the cover on them.
        populateList();

    }

    /**
     * Called once, from the constructor. It fills the cover and the list for the mode
     * AppState.counter selects at that moment. counter is not read anywhere else, so the popup
     * keeps that mode for its whole lifetime.
     */
    private void populateList() {
        Bitmap albumArt;
        final PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
        final PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();

        // 0 shows the local song queue, anything else the online video list
        if (AppState.counter == 0) {
            Blurry.Composer composer;
            // An index of -1 means nothing is current, so the default artwork is blurred instead
            // of reading the queue.
            if (playMusicLocalService.getCurrentIndex() != -1) {
                albumArt = null;
                // Any exception from parsing the URI or decoding the image is swallowed. albumArt
                // then stays null and the default image is used below.
                try {
                    albumArt = BitmapUtils
                            .decodeUri(context, Uri.parse(
                                    playMusicLocalService.getSongs().get(playMusicLocalService.
                                            getCurrentIndex()).getAlbumArt()), null);
                } catch (Exception ignored) {
                }
                if (albumArt != null) {
                    // async() makes Blurry blur the bitmap off the main thread and then set the
                    // result on coverImage. Every branch in this class uses the same radius and
                    // sampling.
                    composer = Blurry.with(context).radius(22).sampling(3).async();
                    composer
                            .from(albumArt)
                            .into(coverImage);
                } else {
                    composer = Blurry.with(context).radius(22).sampling(3).async();
                    composer
                            .from(BitmapFactory.decodeResource(context.getResources(),
                                    R.drawable.img_default_song))
                            .into(coverImage);
                }
            } else {
                composer = Blurry.with(context).radius(22).sampling(3).async();
                composer
                        .from(BitmapFactory.decodeResource(context.getResources(),
                                R.drawable.img_default_song))
                        .into(coverImage);
            }
            // Copies the service's queue into songList, so the adapter shows a snapshot until an
            // on_update_current_playlist event refills it.
            songList.addAll(PlayMusicLocalService.getInstance().getSongs());
            songAdapter = new NowPlayingAdapter(context, songList);
            recyclerView.setAdapter(songAdapter);

            // The empty text is shown only when the new adapter reports zero items.
            if (songAdapter.getItemCount() == 0)
                emptyText.setVisibility(View.VISIBLE);
            else
                emptyText.setVisibility(View.GONE);
            // Scrolling waits 500 ms and reads the current index again when it runs. It therefore
            // follows the service's index at that moment and is skipped if the index has become
            // -1.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playMusicLocalService.getCurrentIndex() != -1)
                        recyclerView.smoothScrollToPosition(playMusicLocalService.getCurrentIndex());
                }
            }, 500);
        } else {
            // Glide loads the current video's image URL into coverImage, and the listener then
            // covers it with a blurred version. If the load fails, the default artwork is blurred
            // instead.
            if (playMusicOnlineService.getCurrentIndex() != -1)
                Glide.with(context).load(playMusicOnlineService.getVideoList().get(playMusicOnlineService.
                        getCurrentIndex()).getImgUrl())
                        .asBitmap()
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                Blurry.with(context).radius(22).sampling(3).async()
                                        .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                                        .into(coverImage);
                                // Returning false lets Glide carry on with its normal handling of
                                // the target after this callback.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Blurry.Composer composer;
                                Bitmap cacheBitmap = Bitmap.createBitmap(resource);
                                composer = Blurry.with(context).radius(22).sampling(3).async();
                                composer.from(cacheBitmap)
                                        .into(coverImage);
                                return false;
                            }
                        })
                        .into(coverImage);
            else
                Blurry.with(context).radius(22).sampling(3).async()
                        .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                        .into(coverImage);

            // As with songs, the video list is a snapshot until on_update_current_video_list
            // refills it.
            videoList.addAll(playMusicOnlineService.getVideoList());
            videoAdapter = new com.dortalor.iplaymusic.musicplayer.adapter.VideoAdapter(context, videoList);
            recyclerView.setAdapter(videoAdapter);

            if (videoAdapter.getItemCount() == 0)
                emptyText.setVisibility(View.VISIBLE);
            else
                emptyText.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (playMusicOnlineService.getCurrentIndex() != -1)
                        recyclerView.smoothScrollToPosition(playMusicOnlineService.getCurrentIndex());
                }
            }, 500);
        }
    }

    /**
     * Handles every EventBusEntity posted to the default bus while the popup is registered,
     * switching on its command string. Unknown commands reach default and do nothing.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_update_current_playlist":
                // A popup showing videos has no songAdapter, so updates to the song queue are
                // ignored.
                if (songAdapter == null)
                    break;
                // Refills the same list instance the adapter holds, so notifyDataSetChanged is
                // enough to redraw it.
                songList.clear();
                songList.addAll(PlayMusicLocalService.getInstance().getSongs());
                songAdapter.notifyDataSetChanged();

                if (songList.size() == 0)
                    emptyText.setVisibility(View.VISIBLE);
                else
                    emptyText.setVisibility(View.GONE);
                break;
            // This case and the play/pause cases use songAdapter. populateList creates songAdapter
            // only when AppState.counter was 0, so a popup showing videos skips them.
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
                if (songAdapter == null)
                    break;
                final PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();

                songAdapter.notifyDataSetChanged();

                // The playing indicator is refreshed 500 ms after notifyDataSetChanged has been
                // issued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        songAdapter.updatePlayingIndicator(true);
                    }
                }, 500);
                // In selection mode the list does not scroll. The event instead turns selection
                // mode off, so the next song-info event scrolls again.
                if (!songAdapter.isSelectionMode()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (playMusicLocalService.getCurrentIndex() != -1)
                                recyclerView.smoothScrollToPosition(playMusicLocalService.getCurrentIndex());
                        }
                    }, 500);
                } else
                    songAdapter.setSelectionMode(false);

                // A decode starts only when the index is valid and the art string is non-null.
                // Otherwise the default artwork is blurred at once.
                if (playMusicLocalService.getCurrentIndex() != -1 && playMusicLocalService.
                        getSongs().get(playMusicLocalService.getCurrentIndex()).getAlbumArt() != null) {
                    // A cancelled AsyncTask does not call onPostExecute, so an older, slower
                    // decode cannot overwrite the newer cover.
                    if (coverTask != null)
                        coverTask.cancel(true);
                    // Read here, so the background decode does not depend on the index or the
                    // queue, which may change before it runs.
                    final String artUri = playMusicLocalService.getSongs().get(
                            playMusicLocalService.getCurrentIndex()).getAlbumArt();
                    coverTask = new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            return BitmapUtils
                                    .decodeUri(context, Uri.parse(artUri), null);
                        }

                        @Override
                        protected void onPostExecute(Bitmap albumArt) {
                            super.onPostExecute(albumArt);
                            // A failed decode returns null and leaves the previous cover in place.
                            if (albumArt != null) {
                                Blurry.Composer composer;
                                composer = Blurry.with(context).
                                        radius(22).sampling(3).async();
                                composer
                                        .from(albumArt).into(coverImage);
                            }
                        }
                    };
                    coverTask.execute();
                } else
                    Blurry.with(context).radius(22).sampling(3).async()
                            .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                            .into(coverImage);
                break;
            // Reads the local service's index when the delayed runnable runs, and does nothing if
            // it is -1.
            case "com.dortalor.iplaymusic.musicplayer.on_scroll_list_to _current_play_position":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PlayMusicLocalService.getInstance().getCurrentIndex() != -1)
                            recyclerView.smoothScrollToPosition(PlayMusicLocalService.getInstance().getCurrentIndex());
                    }
                }, 500);
                break;
            // This case uses videoAdapter. populateList creates videoAdapter only when
            // AppState.counter was not 0, so a popup showing songs skips it.
            case "com.dortalor.iplaymusic.musicplayer.on_update_current_video_list":
                if (videoAdapter == null)
                    break;
                videoList.clear();
                videoList.addAll(PlayMusicOnlineService.getInstance().getVideoList());
                videoAdapter.notifyDataSetChanged();

                if (videoList.size() == 0)
                    emptyText.setVisibility(View.VISIBLE);
                else
                    emptyText.setVisibility(View.GONE);
                break;
            // Updates only the cover, through the same Glide-then-blur path as populateList, so it
            // needs no adapter check.
            case "com.dortalor.iplaymusic.musicplayer.on_update_video_info":
                final PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();

                if (playMusicOnlineService.getCurrentIndex() != -1)
                    Glide.with(context).load(playMusicOnlineService.getVideoList().get(playMusicOnlineService.
                            getCurrentIndex()).getImgUrl())
                            .asBitmap()
                            .listener(new RequestListener<String, Bitmap>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                    Blurry.with(context).radius(22).sampling(3).async()
                                            .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                                            .into(coverImage);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    Blurry.Composer composer;
                                    Bitmap cacheBitmap = Bitmap.createBitmap(resource);
                                    composer = Blurry.with(context).radius(22).sampling(3).async();
                                    composer.from(cacheBitmap)
                                            .into(coverImage);
                                    return false;
                                }
                            })
                            .into(coverImage);
                else
                    Blurry.with(context).radius(22).sampling(3).async()
                            .from(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_song))
                            .into(coverImage);
                break;
            // Play and pause only toggle the song adapter's indicator and do not rebuild the list.
            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
                if (songAdapter != null)
                    songAdapter.updatePlayingIndicator(true);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
                if (songAdapter != null)
                    songAdapter.updatePlayingIndicator(false);
                break;
            default:
                break;
        }
    }

    /**
     * Only the back button is wired to this listener, and it closes the popup.
     */
    @Override
    public void onClick(View view) {
        if (view == backButton)
            dismiss();
    }
}
