/*
 * Routes a click on a playlist row by the row's current layout position. Position 0 opens the
 * create dialog for VIP users and otherwise shows a toast. Any other position posts an event bus
 * message with the playlist at index position - 1 and logs an analytics event.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.dialog.CreatePlaylistDialog;

import org.greenrobot.eventbus.EventBus;

class PlaylistItemClickListener implements View.OnClickListener {
    final PlaylistViewHolder holder;
    final PlaylistAdapter adapter;

    PlaylistItemClickListener(PlaylistViewHolder playlistViewHolder, PlaylistAdapter playlistAdapter) {
        holder = playlistViewHolder;
        adapter = playlistAdapter;
    }

    @Override
    public void onClick(View view) {
        // The position is read on each click, so it follows the row after recycling.
        if (holder.getLayoutPosition() == 0) {
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Main Screen", "My Playlist Screen", "Click Create New Playlist");
            if (AdsController.getInstance().isVipUser()) {
                new CreatePlaylistDialog(holder.adapter.context, holder.adapter.listener, 1).show();
            } else {
                ToastUtils.showShortToast(holder.adapter.context, holder.adapter.context.getString(R.string.you_should_buy_vip_package_in_order_to_use_this_feature));
            }
        } else {
            if (holder.getLayoutPosition() == 1) {
                // Position 1 is the favorites playlist at index 0, the same index the general
                // branch would compute as 1 - 1.
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_user_playlist_online", holder.adapter.playlists.get(0)));
            } else {
                // Example: a click on position 4 posts playlists[3].
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_detail_user_playlist_online", holder.adapter.playlists.get(holder.getLayoutPosition() - 1)));
            }
            // Logged after the event is posted, for both playlist branches.
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context, "Main Screen", "My Playlist Screen", "Click Playlist Item");
        }
    }
}
