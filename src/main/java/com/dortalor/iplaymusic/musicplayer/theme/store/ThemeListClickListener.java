/*
 * Handles a tap on a theme in the full list. When the row's layout position still indexes the
 * list, it posts on_open_detail_theme with the theme for an active theme, or shows a long toast
 * for a theme that is not active. It then logs the tap.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ThemeListClickListener implements View.OnClickListener {

    final ThemeListViewHolder holder;
    final ThemeListAdapter adapter;

    ThemeListClickListener(ThemeListViewHolder itemHolder, ThemeListAdapter adapter) {
        this.holder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getLayoutPosition();
        // Layout position is -1 during some layout changes, or past the end after the list
        // shrinks; returning here also skips analytics.
        if (position < 0 || position >= holder.adapter.themes.size()) return;
        // The theme object travels in the event, so the subscriber needs no index into this list.
        if(holder.adapter.themes.get(position).isActive())
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_detail_theme", holder.adapter.themes.get(position)));
        else ToastUtils.showLongToast(holder.adapter.context, holder.adapter.context.getString(R.string.thank_you_for_choosing_me_i_will_be_on_store_in_the_next_version));

    // Runs after either branch, so taps on themes that are not active are counted too.
    AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Item In All Theme Pager");
}}
