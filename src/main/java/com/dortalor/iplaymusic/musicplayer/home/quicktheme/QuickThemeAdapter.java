/*
 * Binds a list of themes to preview tiles and uses the final position for a more-themes tile
 * instead of a theme. Theme tiles load a banner through Glide and mark the active theme. When
 * tapped, they post a selection event through their click listener. The final tile posts an
 * open-store event instead.
 */
package com.dortalor.iplaymusic.musicplayer.home.quicktheme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.List;

public class QuickThemeAdapter extends RecyclerView.Adapter {
    private List<Themes> themes;
    Context context;

    public QuickThemeAdapter(Context context, List<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public QuickThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createQuickThemeHolder(parent, viewType);
    }

    public QuickThemeViewHolder createQuickThemeHolder(ViewGroup parent, int viewType) {
        return new QuickThemeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.quick_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuickThemeHolder((QuickThemeViewHolder) holder, position);
    }

    public void bindQuickThemeHolder(QuickThemeViewHolder holder, int position) {
        // The last position never reads its theme entry: with three themes, positions 0 and 1 show
        // themes and position 2 shows the more-themes tile.
        if (position != getItemCount() - 1) {
            Themes theme = themes.get(position);

            holder.nameView.setText(theme.getTitle());
            // The scale type is set on every bind because a recycled holder may last have shown
            // the final tile, which uses CENTER.
            holder.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // One specific theme id is loaded from a drawable resource named by its banner and
            // looked up in the app package. Other themes load from the path ThemeManager builds.
            // Both fall back to the default banner on error.
            if (theme.getTheme_id() != null && theme.getTheme_id().equals("00_0001"))
                Glide.with(context)
                        .load(context.getResources().getIdentifier(theme.getBanner(), "drawable", context.getPackageName()))
                        .asBitmap().error(R.drawable.banner_default).into(holder.previewImage);
            else
                Glide.with(context).load(ThemeManager.getThemePath(theme.getTheme_id(), theme.getBanner())).asBitmap().error(R.drawable.banner_default).into(holder.previewImage);
            holder.activeIcon.setVisibility(PlayerPreferences.getActiveThemeName(context).equals(theme.getTheme_id()) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new QuickThemeClickListener(this, theme));
        } else {
            holder.nameView.setText(R.string.more_themes);
            holder.previewImage.setBackgroundResource(R.drawable.bg_add_new_playlist);
            holder.activeIcon.setVisibility(View.GONE);
            holder.previewImage.setImageResource(R.drawable.ic_add_new_playlist);
            holder.previewImage.setScaleType(ImageView.ScaleType.CENTER);
            holder.itemView.setOnClickListener(new OpenStoreClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        // An empty theme list gives no tiles at all, not even the more-themes tile.
        return themes.size();
    }

}
