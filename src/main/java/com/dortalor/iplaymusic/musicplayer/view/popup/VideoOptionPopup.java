/*
 * A bottom popup of actions for one VideoEntity: add to favorites, add to a playlist, or cancel.
 * The constructor wires the three TextViews to one onClick and logs a show event. Each click logs
 * its own analytics event before it acts. Favorite adds the video through MediaStoreUtils and
 * posts an EventBus update. Playlist hands the video to AddToPlaylistDialog. All three options
 * close the popup.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.view.dialog.AddToPlaylistDialog;

import org.greenrobot.eventbus.EventBus;

public class VideoOptionPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    private VideoEntity video;

    private View contentView;
    private TextView addToFavoriteView, addToPlaylistView, cancelView;

    public VideoOptionPopup(Context context, VideoEntity video) {

        this.context = context;
        this.video = video;

        LayoutInflater inflater = LayoutInflater.from(this.context);
        contentView = inflater.inflate(R.layout.popup_option_video, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PopupAnimationBottom);

        addToFavoriteView = (TextView) contentView.findViewById(R.id.txv_popup_option_video__addToFavorite);
        addToPlaylistView = (TextView) contentView.findViewById(R.id.txv_popup_option_video__addToPlaylist);
        cancelView = (TextView) contentView.findViewById(R.id.txv_popup_option_video__cancel);

        addToFavoriteView.setOnClickListener(this);
        addToPlaylistView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // The show event is logged when the popup is constructed, not when it is displayed.
        AnalyticsTracker2.getInstance(this.context).logEvent(this.context,
                "Video Option Popup", "Video Option Popup",
                "Show Video Option Popup");

    }

    @Override
    public void onClick(View v) {

        if(v == addToFavoriteView) {
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context,
                    "Video Option Popup", "Video Option Popup",
                    "Click Add Video To Favorite");

            // Favorites go through addVideoToOnlinePlaylist with 0 as the playlist argument. This
            // is a different path from the MediaStore "Favorites" lookup used for songs.
            MediaStoreUtils.addVideoToOnlinePlaylist(this.context, 0, this.video);
            // This reuses the song "added to favorites" string for videos.
            ToastUtils.showShortToast(context, this.context.getString(R.string.this_song_was_added_to_favorites));

            // The update event is posted only after the add call returns.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_video_to_playlist_from_nowplaying"));
        }

        else if (v == addToPlaylistView) {
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context,
                    "Video Option Popup", "Video Option Popup",
                    "Click Add Video To Playlist");

            // This dialog receives the whole VideoEntity, whereas SongMorePopup passes a numeric
            // song id.
            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(this.context, this.video);
            addToPlaylistDialog.show();
        }

        else if (v == cancelView) {
            // Cancel only logs an event, then falls through to dismiss.
            AnalyticsTracker2.getInstance(this.context).logEvent(this.context,
                    "Video Option Popup", "Video Option Popup",
                    "Click Cancel");
        }

        else {
            // Clicks from other views return without closing the popup.
            return;
        }

        dismiss();
    }
}
