/*
 * Opens the edit popup for a playlist row's edit button. It logs an analytics event, picks the
 * playlist at index position - 1, posts a "show popup" event bus message and shows the popup at
 * the clicked view. A PlaylistPopupDismissListener posts the matching hide message when the popup
 * closes.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.view.popup.EditPlaylistPopup;

import org.greenrobot.eventbus.EventBus;

class PlaylistMoreClickListener implements View.OnClickListener {
    final PlaylistViewHolder holder;
    final PlaylistAdapter adapter;

    PlaylistMoreClickListener(PlaylistViewHolder playlistViewHolder, PlaylistAdapter playlistAdapter) {
        holder = playlistViewHolder;
        adapter = playlistAdapter;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Main Screen", "My Playlist Screen", "Click More Option");
        EditPlaylistPopup popup;
        if (holder.getLayoutPosition() == 1) {
            popup = new EditPlaylistPopup(holder.adapter.context, holder.adapter.playlists.get(0));
        } else {
            popup = new EditPlaylistPopup(holder.adapter.context, holder.adapter.playlists.get(holder.getLayoutPosition() - 1));
        }
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more"));
        // Set before showing, so each dismissal of this popup posts the hide message.
        popup.setOnDismissListener(new PlaylistPopupDismissListener(this));
        // Uses gravity 80 with zero x and y offsets, with the clicked view supplying the window.
        popup.showAtLocation(view, 80, 0, 0);
    }
}
