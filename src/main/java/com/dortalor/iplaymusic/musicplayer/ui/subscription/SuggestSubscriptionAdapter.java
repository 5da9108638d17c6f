/*
 * Binds suggested subscription packages into rows and highlights one row, chosen by index, as a
 * sale with its own background, a percent banner and a moved purchase button. saleIndex and
 * salePercent are fixed at construction and used on every bind. Prices use one DecimalFormat with
 * '.' decimals and space grouping. The holder keeps this adapter so its click listener can read
 * the list and context.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.Subcription;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

public class SuggestSubscriptionAdapter extends RecyclerView.Adapter<SuggestSubscriptionViewHolder> {

    private static final String TAG = "com.dortalor.iplaymusic.musicplayer.a.a.d.d";
    Context context;
    ArrayList<Subcription> subscriptions;
    /**
     * Position of the sale row. A value outside 0 to size-1, such as -1, means no row is
     * highlighted.
     */
    private int saleIndex;
    /**
     * Shown as "-N%" on the sale row, so 20 gives "-20%".
     */
    private int salePercent;
    private DecimalFormat priceFormat;

    public SuggestSubscriptionAdapter(Context context, ArrayList<Subcription> subscriptions, int saleIndex, int salePercent) {
        this.context = context;
        this.subscriptions = subscriptions;
        this.saleIndex = saleIndex;
        this.salePercent = salePercent;
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        // Fixed symbols keep '.' and a space as separators regardless of locale, so 1234567.5
        // prints as "1 234 567.5".
        formatSymbols.setDecimalSeparator('.');
        formatSymbols.setGroupingSeparator(' ');
        priceFormat.setDecimalFormatSymbols(formatSymbols);
        priceFormat.applyPattern("#,###,###.##");
    }

    @NonNull
    @Override
    public SuggestSubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SuggestSubscriptionViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_suggest_subcription_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SuggestSubscriptionViewHolder holder, int position) {
        final Subcription subcription = subscriptions.get(position);

        // A NullPointerException in the price block, such as from a null sub info, is printed, and
        // the bind continues with the sale and status parts.
        try {
            holder.subName.setText(subcription.getSubInfo().title);
            // A month count of -1 means no billing period. The period labels are hidden and the
            // full price is shown in the month-price field.
            if (subcription.getNumberMonth() != -1) {
                holder.totalPrice.setVisibility(View.VISIBLE);
                holder.totalPrice.setText(subcription.getSubInfo().currency + " " + priceFormat.format(subcription.getSubInfo().priceValue));
                holder.everyMonths.setVisibility(View.VISIBLE);
                holder.everyMonths.setText(" " + context.getString(R.string.every) + " " + subcription.getNumberMonth() + " " + context.getString(R.string.month2));
                holder.timePeriod.setVisibility(View.VISIBLE);
                // Price per month, rounded to a whole amount
                double monthPrice = subcription.getSubInfo().priceValue / (subcription.getNumberMonth() * 1.0d);
                monthPrice = (double) Math.round(monthPrice);
                holder.priceMonth.setText(subcription.getSubInfo().currency + " " + priceFormat.format(monthPrice));
            } else {
                holder.timePeriod.setVisibility(View.GONE);
                holder.everyMonths.setVisibility(View.GONE);
                holder.priceMonth.setText(subcription.getSubInfo().currency + " " + priceFormat.format(subcription.getSubInfo().priceValue));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // A fresh LayoutParams is built on every bind because addRule adds to existing rules.
        // Reusing the old params would leave ALIGN_PARENT_BOTTOM or CENTER_IN_PARENT from a
        // previous row on a recycled view.
        RelativeLayout.LayoutParams layoutParams;
        // The sale row anchors the purchase button to the bottom center with a 5sdp bottom margin,
        // and other rows center it.
        if (position == saleIndex) {
            holder.root.setBackgroundResource(R.drawable.bg_subcription_sale);
            holder.saleBanner.setVisibility(View.VISIBLE);
            holder.saleBanner.setText("-" + salePercent + "%");
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen._5sdp));
        } else {
            holder.root.setBackgroundResource(R.drawable.bg_subscription_normal);
            holder.saleBanner.setVisibility(View.GONE);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        holder.subNow.setLayoutParams(layoutParams);

        // Owned packages get a gray container and a subscribed or purchased label, chosen by
        // purchase type. Others get white and the get-it-now label.
        if (subcription.isSubcribed()) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.gray_A7A7A7));
            if (subcription.getPurchaseType().equals("subcription")) {
                holder.subNow.setText(context.getString(R.string.subcribed));
            } else {
                holder.subNow.setText(context.getString(R.string.purchased));
            }
        } else {
            holder.subNow.setText(context.getString(R.string.get_it_now));
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }


    @Override
    public int getItemCount() {
        return subscriptions.size();
    }
}
