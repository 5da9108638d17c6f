/*
 * Confirmation dialog for deleting either a local PlaylistEntity or an online
 * PlaylistOnlineEntity. The constructor used decides which one, and the other field stays null.
 * The dialog deletes nothing itself: on confirm it posts an EventBusEntity with a delete action
 * and the playlist, for whatever subscriber handles that action. Analytics events are sent on
 * show, on each button, on back through DeletePlaylistKeyListener, and when outside-touch cancel
 * is enabled.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

public class DeletePlaylistDialog extends Dialog implements View.OnClickListener {
    private PlaylistEntity playlist;
    private PlaylistOnlineEntity onlinePlaylist;
    /**
     * Package-private so that DeletePlaylistKeyListener can read it for analytics.
     */
    Context context;
    private Button cancelButton;
    private Button deleteButton;
    private TextView contentView;


    public DeletePlaylistDialog(@NonNull Context context, PlaylistEntity playlist) {
        super(context);
        this.context = context;
        this.playlist = playlist;
    }

    public DeletePlaylistDialog(@NonNull Context context, PlaylistOnlineEntity playlist) {
        super(context);
        this.context = context;
        this.onlinePlaylist = playlist;
    }


    private void initViews() {
        contentView = (TextView) findViewById(R.id.txv_dialog_delete_playlist_layout__content);
        deleteButton = (Button) findViewById(R.id.btn_dialog_delete_playlist_layout__delete);
        cancelButton = (Button) findViewById(R.id.btn_dialog_delete_playlist_layout__cancel);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Back-key handling goes to DeletePlaylistKeyListener, which logs and dismisses.
        setOnKeyListener(new DeletePlaylistKeyListener(this));
    }

    private void bindContent() {

        // The local playlist is checked first; the else branch relies on onlinePlaylist having
        // been set by the other constructor.
        if (playlist != null) {
            contentView.setText(
                    context.getString(R.string.delete) + " "
                    + playlist.getName() + context.getString(R.string.the_playlist_content_will_not_be_affected));
        } else {
            contentView.setText(
                    context.getString(R.string.delete) + " "
                    + onlinePlaylist.getName() + context.getString(R.string.the_playlist_content_will_not_be_affected));
        }

    }


    @Override
    public void onClick(View v) {


        // Cancel only logs, and both buttons fall through to dismiss. Clicks from any other view
        // return early and leave the dialog open.
        if (v == cancelButton) {
            AnalyticsTracker2.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Delete Playlist Dialog", "Click Cancel");
        } else if (v == deleteButton) {
            AnalyticsTracker2.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Delete Playlist Dialog", "Click Delete");
            // The action string tells subscribers which kind of playlist the payload carries.
            if (playlist != null) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_delete_playlist", playlist));
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_delete_online_playlist", onlinePlaylist));
            }
        } else {
            return;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_delete_playlist_layout);

        AnalyticsTracker2.getInstance(context).sendEvent(context, "Detail Playlist Screen", "Delete Playlist Dialog", "Show Delete Playlist Dialog");

        initViews();
        // bindContent writes into contentView, so it must follow initViews.
        bindContent();
    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel) {
            AnalyticsTracker2.getInstance(context)
                    .sendEvent(context, "Detail Playlist Screen", "Delete Playlist Dialog", "Click Outside");
        }
    }
}
