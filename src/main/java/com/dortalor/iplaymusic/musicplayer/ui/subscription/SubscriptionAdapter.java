/*
 * Binds subscription packages into list rows: title, prices, billing period, free-theme count,
 * best-value badge, and a purchase button whose text and row color show whether the package is
 * already owned. One DecimalFormat built in the constructor formats every price. Each holder keeps
 * this adapter so its click listener can read the subscriptions list and context, which are
 * package-private for that reason.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.Subcription;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionViewHolder> {


    private static final String TAG = "com.dortalor.iplaymusic.musicplayer.a.a.d.a";
    Context context;
    ArrayList<Subcription> subscriptions;
    /**
     * Shared by all rows and set only in the constructor.
     */
    private DecimalFormat priceFormat;

    public SubscriptionAdapter(Context context, ArrayList<Subcription> albums) {
        this.context = context;
        this.subscriptions = albums;
        priceFormat = (DecimalFormat) NumberFormat.getInstance();
        // Fixed symbols make prices use '.' for decimals and a space for grouping whatever the
        // device locale. With pattern "#,###,###.##", 1234567.5 formats as "1 234 567.5" and 12.0
        // as "12": at most two fraction digits, and none when they are zero.
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
        formatSymbols.setDecimalSeparator('.');
        formatSymbols.setGroupingSeparator(' ');
        priceFormat.setDecimalFormatSymbols(formatSymbols);
        priceFormat.applyPattern("#,###,###.##");
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubscriptionViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_subcription_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SubscriptionViewHolder holder, int position) {
        final Subcription subcription = subscriptions.get(position);

        // A NullPointerException in this block, such as from a null sub info, is printed, and the
        // bind goes on with the free-theme and status parts.
        try {
            holder.subName.setText(subcription.getSubInfo().title);
            // A month count of -1 marks a package with no billing period. The period labels are
            // hidden and the full price goes in the month-price field.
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
        // Zero hides the free-theme line, and any other count shows it.
        if (subcription.getFreeTheme() != 0) {
            holder.freeThemeLayout.setVisibility(View.VISIBLE);
            holder.numTheme.setText(" " + context.getString(R.string.add_free) + " " + subcription.getFreeTheme() + " " + context.getString(R.string.theme));
        } else {
            holder.freeThemeLayout.setVisibility(View.GONE);
        }


        if (subcription.isBestValue()) {
            holder.bestValueBadge.setVisibility(View.VISIBLE);
        } else {
            holder.bestValueBadge.setVisibility(View.GONE);
        }


        if (subcription.isSubcribed()) {
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.gray_A7A7A7));
            // Owned rows go gray. Purchase type "subcription" reads as subscribed, and any other
            // type reads as purchased.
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
