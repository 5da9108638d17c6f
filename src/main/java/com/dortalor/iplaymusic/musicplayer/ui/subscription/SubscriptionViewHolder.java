/*
 * Holds the views of one subscription row, found by id once when the holder is created, for
 * SubscriptionAdapter to fill on each bind.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;

class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so the click listener can read the adapter's subscriptions list and context.
     */
    final SubscriptionAdapter adapter;
    /**
     * These package-private view fields are set directly by the adapter's onBindViewHolder.
     */
    RelativeLayout bestValueBadge;
    TextView subName;
    TextView priceMonth;
    TextView totalPrice;
    TextView everyMonths;
    RelativeLayout freeThemeLayout;
    TextView numTheme;
    TextView timePeriod;
    TextView subNow;
    LinearLayout container;

    private MaterialRippleLayout ripple;

    SubscriptionViewHolder(SubscriptionAdapter adapter, final View itemView) {
        super(itemView);

        this.adapter = adapter;

        bestValueBadge = (RelativeLayout) itemView.findViewById(R.id.rll_detail_subcription_item__bestValue);
        subName = (TextView) itemView.findViewById(R.id.txv_detail_subcription_item__subName);
        priceMonth = (TextView) itemView.findViewById(R.id.txv_detail_subcription_item__priceMonth);
        totalPrice = (TextView) itemView.findViewById(R.id.txv_detail_subcription_item___totalPrice);
        everyMonths = (TextView) itemView.findViewById(R.id.txv_detail_subcription_detail__everyMonths);
        freeThemeLayout = (RelativeLayout) itemView.findViewById(R.id.rll_detail_subcription_item__freeTheme);
        numTheme = (TextView) itemView.findViewById(R.id.txv_detail_subcription_detail__numTheme);
        timePeriod = (TextView) itemView.findViewById(R.id.txv_detail_subcription_item__timePeriod);

        subNow = (TextView) itemView.findViewById(R.id.txv_detail_subcription_item__subNow);

        // The adapter switches its background color between gray and white to mark owned packages.
        container = (LinearLayout) itemView.findViewById(R.id.lnl_detail_subcription_item__container);

        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.detail_subcription_item__ripple);
        // The tap target is the ripple layout, not the whole item view. One listener is made per
        // holder and reused across rebinds.
        ripple.setOnClickListener(new SubscriptionClickListener(this, adapter));
    }

}
