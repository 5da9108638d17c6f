/*
 * Shows a full-width menu that slides up from the bottom with edit, rename, delete and cancel
 * actions for one playlist, either local or online. Each constructor stores exactly one of the two
 * playlist fields and leaves the other null, and onClick checks which one is set to decide what to
 * pass on. Edit is sent as an EventBus event to any subscriber. Rename and delete close the menu
 * and open their own dialogs. Analytics events are logged when the menu is built and on each
 * recognised tap.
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
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.view.dialog.DeletePlaylistDialog;
import com.dortalor.iplaymusic.musicplayer.view.dialog.RenamePlaylistDialog;

import org.greenrobot.eventbus.EventBus;

public class EditPlaylistPopup extends PopupWindow implements View.OnClickListener {

    private  TextView renameButton;
    private TextView editButton;
    private TextView deleteButton;
    private TextView cancelButton;
    private Context context;

    /**
     * After construction exactly one of these two is non-null, and every branch in onClick relies
     * on that to choose the local or the online path.
     */
    private PlaylistEntity playlist = null;
    private PlaylistOnlineEntity onlinePlaylist = null;

    public EditPlaylistPopup(Context context, PlaylistEntity playlist){
        // Assigned before setOutsideTouchable is called below, because the overridden
        // setOutsideTouchable reads context for its analytics call.
        this.context = context;
        this.playlist = playlist;

        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_edit_playlist, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        // With focusable and outside-touchable both set, a touch outside the window dismisses it.
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupAnimationBottom);

        editButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__edit);
        renameButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__rename);
        deleteButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__delete);
        cancelButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__cancel);

        editButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // playlist is dereferenced here, so it must not be null. A playlist whose name equals
        // "Favorites" exactly, case included, keeps only edit and cancel, because delete and
        // rename are hidden.
        if (this.playlist.getName().equals("Favorites")) {
            deleteButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            renameButton.setVisibility(View.VISIBLE);
        }

        AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                "Playlist More Option Popup", "Show Playlist More Option Popup");
    }

    /**
     * Same setup as the local constructor, except that it stores the online playlist, so onClick
     * sends the online object and passes 1 to the rename dialog.
     */
    public EditPlaylistPopup(Context context, PlaylistOnlineEntity playlist){
        this.context = context;
        this.onlinePlaylist = playlist;

        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_edit_playlist, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupAnimationBottom);

        editButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__edit);
        renameButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__rename);
        deleteButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__delete);
        cancelButton = (TextView) contentView.findViewById(R.id.txv_popup_edit_playlist__cancel);

        editButton.setOnClickListener(this);
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        if (this.onlinePlaylist.getName().equals("Favorites")) {
            deleteButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            renameButton.setVisibility(View.VISIBLE);
        }

        AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                "Playlist More Option Popup", "Show Playlist More Option Popup");
    }

    /**
     * Rename and delete dismiss first and return after opening their dialog. Edit and cancel fall
     * through to the dismiss at the end. Any other view returns without dismissing.
     */
    @Override
    public void onClick(View view) {
        if(view == editButton){
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                    "Playlist More Option Popup", "Click Edit Playlist");

            // Both branches post the same command string, so subscribers can tell a local playlist
            // from an online one only by the payload type.
            if (playlist != null)
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_edit_playlist", playlist));
            else
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_edit_playlist", onlinePlaylist));
        } else if(view == renameButton){
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                    "Playlist More Option Popup", "Click Rename Playlist");

            // The popup is closed before the dialog is created, so only the dialog stays on
            // screen.
            dismiss();

            // Last argument: 0 for a local playlist, 1 for an online playlist
            if (playlist != null) {
                RenamePlaylistDialog renameDialog
                        = new RenamePlaylistDialog(context, playlist.getId(), playlist.getName(),
                        0);
                renameDialog.show();
            } else
            {
                RenamePlaylistDialog renameDialog
                        = new RenamePlaylistDialog(context, onlinePlaylist.getId(), onlinePlaylist.getName(),
                        1);
                renameDialog.show();
            }
            return;
        } else if(view == deleteButton){
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                    "Playlist More Option Popup", "Click Delete Playlist");

            dismiss();

            if (playlist != null) {
                DeletePlaylistDialog deleteDialog = new DeletePlaylistDialog(context, playlist);
                deleteDialog.show();
            } else {
                DeletePlaylistDialog deleteDialog = new DeletePlaylistDialog(context, onlinePlaylist);
                deleteDialog.show();
            }
            return;
        } else if(view == cancelButton){
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                    "Playlist More Option Popup", "Click Cancel Popup");
        }else{
            // A click from any view other than the four buttons leaves the popup open.
            return;
        }
        dismiss();
    }

    /**
     * Logs its analytics event whenever it is called with true, and both constructors make that
     * call during setup.
     */
    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        if (touchable) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen",
                    "Playlist More Option Popup", "Click Outside to Cancel");
        }
    }
}
