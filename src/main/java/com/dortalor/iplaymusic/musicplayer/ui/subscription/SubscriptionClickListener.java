/*
 * Handles a tap on a subscription row. For a package not yet subscribed, it sends a labeled
 * analytics event and a custom event, both carrying the package id, then posts an EventBusEntity
 * with the package id and purchase type on the default EventBus. Taps on subscribed rows do
 * nothing.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;

import org.greenrobot.eventbus.EventBus;

class SubscriptionClickListener implements View.OnClickListener {

    final SubscriptionViewHolder holder;
    final SubscriptionAdapter adapter;

    SubscriptionClickListener(SubscriptionViewHolder holder, SubscriptionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The row is looked up by the holder's layout position at click time, so the data matches
        // what the recycled view currently shows.
        if (!holder.adapter.subscriptions.get(holder.getLayoutPosition()).isSubcribed()) {
            AnalyticsTracker2.getInstance(holder.adapter.context)
                    .sendLabeledEvent(holder.adapter.context, "VIP Store Screen", "Detail Sub Package Screen",
                            "Select Package Item",
                            holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPackageId());

            AnalyticsTracker2.getInstance(holder.adapter.context).logCustomEvent(holder.adapter.context, "Subcription", "Select Package", holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPackageId());

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_subcription_package", holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPackageId(), holder.adapter.subscriptions.get(holder.getLayoutPosition()).getPurchaseType()));
        }
    }
}
