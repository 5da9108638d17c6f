/*
 * Holds a new-song row: ripple container, cover art, title, singer name and a loading wheel.
 * Clicks on the ripple go to NewSongsClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

class NewSongViewHolder extends RecyclerView.ViewHolder {
    final NewSongsAdapter adapter;
    MaterialRippleLayout ripple;
    ImageView art;
    TextView titleText;
    TextView singerNameText;
    /**
     * Shown by NewSongsAdapter before each image load and hidden by NewSongImageListener when the
     * bitmap arrives.
     */
    ProgressWheel loadingWheel;
    NewSongViewHolder(NewSongsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        ripple=(MaterialRippleLayout)itemView.findViewById(R.id.new_song_item__ripple);
        art=(ImageView)itemView.findViewById(R.id.new_song_item__Art);
        loadingWheel=(ProgressWheel)itemView.findViewById(R.id.new_song_item__progressLoading);
        titleText=(TextView)itemView.findViewById(R.id.txv_new_song_item__title);
        singerNameText=(TextView)itemView.findViewById(R.id.txv_new_song_item__singerName);
        // Attached once per holder; the listener gets this holder and the adapter rather than a
        // fixed position.
        ripple.setOnClickListener(new NewSongsClickListener(this,adapter));
    }
}
