/*
 * Opens the edit popup for a playlist row and tracks the tap. Layout position 1 maps to the
 * favorites playlist, and positions from 2 upward map to the playlist at position minus 2, so row
 * 4 edits playlists[2]. A show-popup event is posted before the popup opens, and its dismiss
 * listener posts the matching hide event.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.Gravity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.view.popup.EditPlaylistPopup;

import org.greenrobot.eventbus.EventBus;

class PlaylistMoreClickListener implements View.OnClickListener {
    final PlaylistViewHolder holder;
    final PlaylistAdapter adapter;

    PlaylistMoreClickListener(PlaylistViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Main Screen", "Playlist Screen", "Click More Option");
        EditPlaylistPopup popupMenu;
        // Rows are offset by 2 against the playlist list, with row 1 reserved for favorites.
        if (holder.getLayoutPosition() == 1) {
            popupMenu = new EditPlaylistPopup(
                    holder.adapter.context,
                    holder.adapter.favoritesPlaylist);
        } else {
            popupMenu = new EditPlaylistPopup(
                    holder.adapter.context,
                    holder.adapter.playlists.get(holder.getLayoutPosition() - 2));
        }
        EventBus.getDefault()
                .post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
        // The dismiss listener pairs the show event posted above with a hide event.
        popupMenu.setOnDismissListener(new PopupDismissListener(this));
        popupMenu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
}
