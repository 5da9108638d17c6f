package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles a tap on a featured theme row. The item is looked up through the holder's adapter at
 * click time.
 */
class FeaturedThemeClickListener implements View.OnClickListener {

    final FeaturedThemeViewHolder holder;
    final FeaturedThemeAdapter adapter;

    FeaturedThemeClickListener(FeaturedThemeViewHolder holder, FeaturedThemeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // Only an active theme opens the detail screen, through an event posted on the bus. An
        // inactive theme shows a toast instead. A row being removed or unbound is ignored.
        int position = holder.getLayoutPosition();
        if (position < 0 || position >= holder.adapter.themes.size()) return;
        if (holder.adapter.themes.get(position).isActive()) {

            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_detail_theme", holder.adapter.themes.get(position)));
        } else {
            ToastUtils.showLongToast(holder.adapter.context, holder.adapter.context.getString(R.string.thank_you_for_choosing_me_i_will_be_on_store_in_the_next_version));
        }

        // The analytics event is sent on every tap, whether or not the theme is active.
        AnalyticsTracker2.getInstance(holder.adapter.context).sendEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Item In Featured Theme Pager");
    }
}
