/*
 * Caches the avatar and name views of one singer row and makes the whole item view clickable
 * through SingerClickListener2. The adapter reference lets that listener read the context and the
 * singers list.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

class SingerViewHolder2 extends RecyclerView.ViewHolder {
    final SingerAdapter adapter;
    CircleImageView art;
    TextView name;

    SingerViewHolder2(SingerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        art = (CircleImageView) itemView.findViewById(R.id.cimv_singer_online_item__art);
        name = (TextView) itemView.findViewById(R.id.txv_singer_online_item__name);
        itemView.setOnClickListener(new SingerClickListener2(this, adapter));
    }
}
