/*
 * Handles a tap on a recommended theme. It reads the item's current layout position and, when that
 * still indexes the adapter's list, either posts an event carrying the theme to open its detail
 * or, when the theme is not active, shows a long toast. The tap is then logged to analytics.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class RecommendedThemeClickListener implements View.OnClickListener {

    final RecommendedThemeViewHolder holder;
    final RecommendedThemeAdapter adapter;

    RecommendedThemeClickListener(RecommendedThemeViewHolder itemHolder, RecommendedThemeAdapter adapter) {
        this.holder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getLayoutPosition();
        // Layout position is -1 (RecyclerView.NO_POSITION) during some layout changes, or past the
        // end after the list shrinks; returning here also skips the analytics call.
        if (position < 0 || position >= holder.adapter.themes.size()) return;
        // The theme object travels inside the event, so the subscriber needs no index into this
        // list.
        if(holder.adapter.themes.get(position).isActive())
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_detail_theme_from_recommended", holder.adapter.themes.get(position)));
        else ToastUtils.showLongToast(holder.adapter.context, holder.adapter.context.getString(R.string.thank_you_for_choosing_me_i_will_be_on_store_in_the_next_version));

// Runs after either branch, so taps on themes that are not active are counted too.
AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Detail Theme Screen", "Detail Theme Screen", "Click Item In Recommended");}
}
