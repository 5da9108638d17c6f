/*
 * Handles a tap on a suggested subscription row, the same way for the sale row and the others. If
 * the package at the holder's current layout position is not subscribed, it reports a labeled
 * analytics event and a custom event with the package id. It then posts the package id and
 * purchase type on the default EventBus.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class SuggestSubscriptionClickListener implements View.OnClickListener {

    final SuggestSubscriptionViewHolder holder;
    final SuggestSubscriptionAdapter adapter;

    SuggestSubscriptionClickListener(SuggestSubscriptionViewHolder holder,
                                     SuggestSubscriptionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Already subscribed packages ignore the tap, and no event or analytics is sent.
        if (!holder.adapter.subscriptions.get(holder.getLayoutPosition()).isSubcribed()) {
            AnalyticsTracker2.getInstance(holder.adapter.context)
                    .sendLabeledEvent(holder.adapter.context, "VIP Store Screen",
                            "Detail Sub Package Screen",
                            "Select Package Item",
                            holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPackageId());

            AnalyticsTracker2.getInstance(holder.adapter.context).logCustomEvent(holder.adapter.context,
                    "Subcription",
                    "Select Package",
                    holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPackageId());

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_subcription_package",
                    holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPackageId(),
                    holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPurchaseType()));
        }
    }
}
