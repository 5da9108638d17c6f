/*
 * Binds the downloaded themes to rows of a RecyclerView. onCreateViewHolder inflates a
 * downloaded_theme_item row and wraps it in a DownloadedThemeViewHolder, which wires the apply and
 * remove buttons. onBindViewHolder fills the title, description, banner and button state for the
 * theme at that position. The apply button's label doubles as state: the click listeners read it
 * to tell whether the row's theme is the active one.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

public class DownloadedThemeAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Backing list for the rows; the click listeners index into it by layout position, so its
     * order must match the rows.
     */
    ArrayList<Themes> themes;

    public DownloadedThemeAdapter(Context context, ArrayList<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    public DownloadedThemeViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return new DownloadedThemeViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.downloaded_theme_item, viewGroup, false));
    }

    public void bindItemView(final DownloadedThemeViewHolder holder, int position) {
        Themes theme = themes.get(position);
        holder.nameText.setText(theme.getTitle());
        holder.descriptionText.setText(theme.getDes());
        // The built-in theme ships its banner as a drawable and cannot be removed
        if (theme.getTheme_id().equals("00_0001")) {
            // For the built-in theme the banner field holds a drawable resource name, resolved to
            // a resource id at runtime; a failed load shows banner_default.
            Glide.with(context).load(context.getResources().getIdentifier(theme.getBanner(), "drawable", context.getPackageName())).asBitmap().error(R.drawable.banner_default).into(holder.banner);
            holder.removeButton.setVisibility(View.GONE);
        } else {
            // Other themes load banner.png from the path ThemeManager resolves for that theme id,
            // and the remove button is shown again because rows are recycled.
            Glide.with(context).load(ThemeManager.getThemePath(theme.getTheme_id(), "banner.png")).asBitmap().error(R.drawable.banner_default).into(holder.banner);
            holder.removeButton.setVisibility(View.VISIBLE);
        }
        // Set on every bind because rows are recycled: SetActiveThemeClickListener and
        // RemoveThemeClickListener compare this label with the applied and set_theme strings to
        // decide what a tap does.
        if (PlayerPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
            holder.applyButton.setText(R.string.applied);
        } else {
            holder.applyButton.setText(R.string.set_theme);
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        bindItemView((DownloadedThemeViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createItemHolder(viewGroup, i);
    }
}
