/*
 * Applies a downloaded theme when its apply button is tapped, using the button's label as state:
 * set_theme means not applied, applied means it already is. Applying relabels the button, shows a
 * toast, saves the choice through ThemeManager and posts on_set_active_theme. It also schedules an
 * ApplyThemeRunnable one second later on the UI thread's Handler so the swipe layout refreshes. A
 * tap on an already applied theme only repeats the toast.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.os.Handler;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SetActiveThemeClickListener implements View.OnClickListener {

    final DownloadedThemeViewHolder holder;
    final DownloadedThemeAdapter adapter;

    SetActiveThemeClickListener(DownloadedThemeViewHolder itemHolder, DownloadedThemeAdapter adapter) {
        this.holder = itemHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap while the layout position is -1 or past the end of the list.
        if(holder.getLayoutPosition()<holder.adapter.themes.size()&&holder.getLayoutPosition()>=0) {
            // Any label other than set_theme or applied makes the tap do nothing.
            if (holder.applyButton.getText().equals(holder.adapter.context.getString(R.string.set_theme))) {
                // Only this row is relabelled here; the previously applied row keeps its applied
                // label until the list is rebound.
                holder.applyButton.setText(R.string.applied);
                ToastUtils.showShortToast(holder.adapter.context, holder.adapter.themes.get(holder.getLayoutPosition()).getTitle() + " " + holder.adapter.context.getString(R.string.has_been_applied));
                ThemeManager.applyTheme(holder.adapter.context, holder.adapter.themes.get(holder.getLayoutPosition()).getTheme_id());
                // Posted after applyTheme has returned, so subscribers handling the event see
                // the change.
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_set_active_theme"));
                // Let the running swipe service pick up the new theme a moment later
                new Handler().postDelayed(new ApplyThemeRunnable(this), 1000);
                // Logged only when a theme is newly applied, not for repeat taps on an applied
                // one.
                AnalyticsTracker2.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Store Screen", "Store Screen", "Click Set Theme In Your Theme Pager");
            } else if (holder.applyButton.getText().equals(holder.adapter.context.getString(R.string.applied)))
                ToastUtils.showShortToast(holder.adapter.context, holder.adapter.themes.get(holder.getLayoutPosition()).getTitle() + " " + holder.adapter.context.getString(R.string.has_been_applied));
        }
    }

}
