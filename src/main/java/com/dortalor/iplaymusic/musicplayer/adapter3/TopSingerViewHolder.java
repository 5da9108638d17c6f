/*
 * Holds a top singer item with a circular image and a name. Clicks are taken on its ripple layout
 * rather than on the item view and go to TopSingerClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

class TopSingerViewHolder extends SingerViewHolder3 {
    final TopSingerAdapter adapter2;
    CircleImageView singerImage;
    TextView singerName;
    private MaterialRippleLayout rippleLayout;
    public TopSingerViewHolder(final TopSingerAdapter adapter, View itemView) {
        super(adapter,itemView);
        adapter2=adapter;
        singerImage=(CircleImageView)itemView.findViewById(R.id.cimv_home_top_singer_item__art);
        singerName=(TextView)itemView.findViewById(R.id.txv_home_top_singer_item__name);
        rippleLayout=(MaterialRippleLayout)itemView.findViewById(R.id.home_top_singer_item__ripple);
        // The listener reads the singer through adapter2 when the ripple is clicked.
        rippleLayout.setOnClickListener(new TopSingerClickListener(this,adapter));
    }
}
