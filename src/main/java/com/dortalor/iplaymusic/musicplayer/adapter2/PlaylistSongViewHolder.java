/*
 * Holds the four text views of a playlist song row, looked up by the detail_song_album_item ids,
 * and attaches the tap and long-press handlers once per holder.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class PlaylistSongViewHolder extends RecyclerView.ViewHolder {
    final PlaylistSongAdapter adapter;
    /**
     * Created with the holder and handed by the click listener to
     * MediaStoreUtils.disableViewTemporarily along with the row view.
     */
    Handler handler = new Handler();
    TextView nameView, artistView, durationView, indexView;

    PlaylistSongViewHolder(PlaylistSongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__nameSong);
        this.artistView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__artists);
        this.durationView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__time);
        this.indexView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__indexSong);
        // Because the listeners are attached once here, they read the position at tap time through
        // getLayoutPosition rather than keeping a bound index.
        itemView.setOnClickListener(new PlaylistSongClickListener(this, adapter, itemView));
        itemView.setOnLongClickListener(new PlaylistSongLongClickListener(this, adapter));
    }
}
