/*
 * Holds the name text and active-mark icon of one feature row within a subscription package,
 * looked up once when the holder is created.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewRegularRoboto;

class FeatureViewHolder extends RecyclerView.ViewHolder {

    final FeatureAdapter adapter;
    TextView nameView;
    ImageView activeIcon;

    public FeatureViewHolder(final FeatureAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The cast needs this layout view to be the custom Roboto text view; any other TextView
        // type would throw ClassCastException.
        nameView = (TextViewRegularRoboto) itemView.findViewById(R.id.txv_vip_store_feature_list__name);
        activeIcon =  itemView.findViewById(R.id.imv_vip_store_feature_list_item__isActive);
    }
}
