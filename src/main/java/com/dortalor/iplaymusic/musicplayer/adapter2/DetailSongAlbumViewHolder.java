/*
 * Holds the four text views of a detail_song_album_item row and attaches the row's tap and
 * long-press handlers once, when the holder is built.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class DetailSongAlbumViewHolder extends RecyclerView.ViewHolder {
    final DetailSongAlbumAdapter adapter;
    /**
     * Created together with the holder, so it is tied to the looper of the thread that builds the
     * holder. The click listener passes it to MediaStoreUtils.disableViewTemporarily.
     */
    Handler handler = new Handler();
    TextView nameView, artistView, durationView, indexView;

    DetailSongAlbumViewHolder(DetailSongAlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.nameView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__nameSong);
        this.artistView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__artists);
        this.durationView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__time);
        this.indexView = (TextView) itemView.findViewById(R.id.txv_detail_song_album_item__indexSong);
        // Listeners are set once per holder rather than on every bind, so they read the row's
        // position at tap time through getLayoutPosition.
        itemView.setOnClickListener(new DetailSongAlbumClickListener(this, adapter, itemView));
        itemView.setOnLongClickListener(new DetailSongAlbumLongClickListener(this, adapter));
    }
}
