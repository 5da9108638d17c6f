/*
 * Handles a tap on a package card by posting an open-detail action on the default EventBus. The
 * event carries the card's position, read from the holder when clicked rather than fixed at
 * binding.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class VipPackageClickListener implements View.OnClickListener {

    final VipPackageViewHolder holder;
    final VipPackageAdapter adapter;

    VipPackageClickListener(VipPackageViewHolder holder, VipPackageAdapter adapter) {

        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_detail_sub_package", holder.getLayoutPosition()));
    }
}
