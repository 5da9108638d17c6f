/*
 * Holds the views of one subscription package card and sets up its nested feature list once per
 * holder. The list gets a vertical LinearLayoutManager and a fixed size, with nested scrolling off
 * so the outer list handles scrolling.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

class VipPackageViewHolder extends RecyclerView.ViewHolder {

    final VipPackageAdapter adapter;
    ImageView topImage;
    TextView packageName;
    RecyclerView featureList;
    ImageView minPrice;
    private MaterialRippleLayout ripple;

    VipPackageViewHolder(final VipPackageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        topImage = itemView.findViewById(R.id.rll_vip_store_item__topImage);
        packageName = itemView.findViewById(R.id.txv_vip_store_item__packageName);
        featureList = itemView.findViewById(R.id.rcv_vip_store_item__featureList);
        minPrice = itemView.findViewById(R.id.imv_vip_store_item__minPrice);
        ripple = itemView.findViewById(R.id.vip_store_item__ripple);
        featureList.setLayoutManager(new LinearLayoutManager(adapter.context, LinearLayoutManager.VERTICAL, false));
        featureList.setHasFixedSize(true);
        featureList.setNestedScrollingEnabled(false);
        // The click handler sits on the ripple layout rather than itemView, and it reports this
        // holder's position at click time.
        ripple.setOnClickListener(new VipPackageClickListener(this, adapter));

    }
}
