/*
 * Holds a singer row with a circular image and a name; clicks on the whole row go to
 * SingerClickListener, which reads the adapter through adapter3.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

class SingerViewHolder extends SingerViewHolder3 {
    final TopSingerAdapter adapter3;
    CircleImageView singerImage;
    TextView singerName;

    SingerViewHolder(TopSingerAdapter topSingerAdapter, View view) {
        super(topSingerAdapter, view);
        // Kept as a typed field so SingerClickListener can reach TopSingerAdapter's data.
        adapter3 = topSingerAdapter;
        singerImage = (CircleImageView) view.findViewById(R.id.cimv_singer_online_item__art);
        singerName = (TextView) view.findViewById(R.id.txv_singer_online_item__name);
        view.setOnClickListener(new SingerClickListener(this, topSingerAdapter));
    }
}
