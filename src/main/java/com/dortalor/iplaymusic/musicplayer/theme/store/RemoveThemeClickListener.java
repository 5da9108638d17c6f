/*
 * Deletes a downloaded theme when its remove button is tapped. It checks that the row position
 * still indexes the list and shows a toast naming the theme. When the deleted theme was applied,
 * it first switches to the built-in theme, then deletes the theme through ThemeManager, posts
 * on_theme_deleted so subscribers can refresh, and logs the tap.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class RemoveThemeClickListener implements View.OnClickListener {

    final DownloadedThemeViewHolder holder;
    final DownloadedThemeAdapter adapter;

    RemoveThemeClickListener(DownloadedThemeViewHolder itemHolder, DownloadedThemeAdapter adapter) {
        this.holder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap while the layout position is -1 or past the end of the list.
        if(holder.getLayoutPosition()<holder.adapter.themes.size()&&holder.getLayoutPosition()>=0) {
            // The title is read before deletion, while the list entry still describes this theme.
            ToastUtils.showShortToast(holder.adapter.context, holder.adapter.themes.get(holder.getLayoutPosition()).getTitle() + " " + holder.adapter.context.getString(R.string.has_been_deleted));
            // Removing the applied theme falls back to the built-in one
            if (holder.applyButton.getText().equals(holder.adapter.context.getString(R.string.applied)))
                ThemeManager.applyTheme(holder.adapter.context, "00_0001");
            // The id comes from the list entry, which this listener leaves in place, so removing
            // the row is left to whoever handles on_theme_deleted.
            ThemeManager.deleteTheme(holder.adapter.themes.get(holder.getLayoutPosition()).getTheme_id());
            // Posted only after applyTheme and deleteTheme have returned, so subscribers see both
            // changes.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_theme_deleted"));
            AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Remove Theme In Your Theme Pager");
        }
    }

}
