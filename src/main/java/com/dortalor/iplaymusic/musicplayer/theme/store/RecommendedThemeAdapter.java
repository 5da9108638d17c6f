/*
 * Shows up to nine store themes as recommended items. Each item gets its title, a banner loaded by
 * Glide, an optional round badge for sale, hot or new status, and a tick when the theme is the
 * active one. Items are created with RecommendedThemeViewHolder, whose click listener opens the
 * theme's detail.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.List;

public class RecommendedThemeAdapter extends RecyclerView.Adapter {

    Context context;
    List<Themes> themes;

    public RecommendedThemeAdapter(Context context, List<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    public RecommendedThemeViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return new RecommendedThemeViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommended_theme_item, viewGroup, false));
    }

    public void bindItemView(final RecommendedThemeViewHolder holder, int position) {
        Themes theme = themes.get(position);
        holder.nameText.setText(theme.getTitle());
        // Placeholder and error both use banner_default, so a recycled item shows the default
        // banner until its own banner arrives.
        Glide.with(context).load(theme.getBanner()).asBitmap().error(R.drawable.banner_default).placeholder(R.drawable.banner_default).into(holder.previewImage);
        // Status none hides the badge with INVISIBLE rather than GONE, so the badge keeps its
        // space in the layout.
        if (theme.getSell_status().equals("none")) {
            holder.saleBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.saleBadge.setVisibility(View.VISIBLE);
            Drawable drawable;
            // Any status other than sale, hot or new skips every switch case and keeps empty text
            // and the red default color.
            String badge_text = "";
            int color = context.getResources().getColor(R.color.red_FB252A);
            switch (theme.getSell_status()) {
                case "sale":
                    // Example: a sale_percent of 30 gives the badge text -30%.
                    badge_text = "-" + theme.getSale_percent() + "%";
                    break;
                case "hot":
                    badge_text = context.getString(R.string.hot);
                    break;
                case "new":
                    badge_text = context.getString(R.string.new_theme);
                    // Only new replaces the red default color, here with yellow.
                    color = context.getResources().getColor(R.color.yellow_FFC03D);
                    break;
            }


            // Round text badge drawn over the theme banner
            drawable = TextDrawable.builder().beginConfig().width(context.getResources().getDimensionPixelSize(R.dimen._30sdp)).height(context.getResources().getDimensionPixelSize(R.dimen._30sdp)).textColor(context.getResources().getColor(R.color.white)).bold().fontSize(context.getResources().getDimensionPixelSize(R.dimen._10sdp)).endConfig().buildRound(badge_text, color);

            holder.saleBadge.setImageDrawable(drawable);
        }

        // Compared with the active theme id stored in preferences, so the tick follows the current
        // theme each time the item is rebound.
        if (PlayerPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at nine items; themes past index 8 are never shown, though the list itself
        // is left as it is.
        if (themes.size() > 9) return 9;
        return themes.size();
    }

    @Override
    public long getItemId(int position) {
        // Requires each theme id to be a plain decimal number; otherwise Long.parseLong throws
        // NumberFormatException.
        return Long.parseLong(themes.get(position).getTheme_id());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        bindItemView((RecommendedThemeViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createItemHolder(viewGroup, i);
    }
}
