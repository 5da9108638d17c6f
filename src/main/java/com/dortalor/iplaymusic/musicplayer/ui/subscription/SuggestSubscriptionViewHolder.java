/*
 * Holds the views of one suggested subscription row, looked up once by id and cast to the font
 * TextView types the layout must use, and attaches the row's click listener.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewBoldRoboto;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewMediumRoboto;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewRegularRoboto;

class SuggestSubscriptionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Lets the click listener reach the adapter's subscriptions list and context.
     */
    final SuggestSubscriptionAdapter adapter;

    /**
     * root takes the sale or normal background and container takes the owned or unowned color. The
     * adapter repositions subNow through new layout params.
     */
    RelativeLayout root;
    LinearLayout container;
    TextViewBoldRoboto subName;
    TextViewBoldRoboto priceMonth;
    TextViewRegularRoboto timePeriod;
    TextViewBoldRoboto totalPrice;
    TextViewRegularRoboto everyMonths;
    TextViewBoldRoboto saleBanner;
    TextViewMediumRoboto subNow;

    private MaterialRippleLayout ripple;

    public SuggestSubscriptionViewHolder(SuggestSubscriptionAdapter adapter, final View itemView) {
        super(itemView);

        this.adapter = adapter;

        ripple = (MaterialRippleLayout) itemView.findViewById(R.id.detail_suggest_sub__ripple);
        root = (RelativeLayout) itemView.findViewById(R.id.rll_detail_suggest_sub__root);
        container = (LinearLayout) itemView.findViewById(R.id.lnl_detail_suggest_sub__container);
        subName = (TextViewBoldRoboto) itemView.findViewById(R.id.txv_detail_suggest_sub__subName);
        priceMonth = (TextViewBoldRoboto) itemView.findViewById(R.id.txv_detail_suggest_sub__priceMonth);
        timePeriod = (TextViewRegularRoboto) itemView.findViewById(R.id.txv_detail_suggest_sub__timePeriod);
        totalPrice = (TextViewBoldRoboto) itemView.findViewById(R.id.txv_detail_suggest_sub___totalPrice);
        everyMonths = (TextViewRegularRoboto) itemView.findViewById(R.id.txv_detail_subcription_detail__everyMonths);
        saleBanner = (TextViewBoldRoboto) itemView.findViewById(R.id.txv_detail_suggest_sub__saleBanner);
        subNow = (TextViewMediumRoboto) itemView.findViewById(R.id.txv_detail_suggest_sub__subNow);

        // View.setElevation takes pixels, so 11 is not scaled for screen density.
        root.setElevation(11);

        // Each holder gets one listener, which reads the layout position only when tapped.
        ripple.setOnClickListener(new SuggestSubscriptionClickListener(this, adapter));
    }

}
