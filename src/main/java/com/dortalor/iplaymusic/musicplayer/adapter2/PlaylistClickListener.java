/*
 * Handles a tap on a playlist row according to its layout position. Position 0 opens a
 * CreatePlaylistDialog. Any other position posts an on_click_playlist EventBus event carrying the
 * chosen PlaylistEntity, then logs an analytics event.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.view.dialog.CreatePlaylistDialog;

import org.greenrobot.eventbus.EventBus;

final class PlaylistClickListener implements View.OnClickListener {
    final PlaylistViewHolder holder;
    final PlaylistAdapter adapter;

    PlaylistClickListener(PlaylistViewHolder holder, PlaylistAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(holder.getLayoutPosition() == 0){
            // The dialog receives the adapter's listener, and no analytics event is logged for
            // this row.
            new CreatePlaylistDialog(holder.adapter.context, holder.adapter.playlistChangeListener, 0).show();
        } else {
            if(holder.getLayoutPosition() == 1) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_playlist", holder.adapter.favoritesPlaylist));
            } else {
                // This uses the same offset as bindData: the first user playlist sits at position
                // 2, so position 2 maps to playlists.get(0).
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_playlist", holder.adapter.playlists.get(holder.getLayoutPosition() - 2)));
            }

            AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context,
                    "Main Screen", "Playlist Screen", "Click Playlist Item");
        }
    }
}
