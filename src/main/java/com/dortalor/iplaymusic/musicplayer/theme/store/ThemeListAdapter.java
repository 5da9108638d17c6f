/*
 * Binds the full store theme list to feature_theme_item rows: title, a banner that fades in
 * through Glide, a round status badge and a tick for the active theme. It works like
 * RecommendedThemeAdapter but shows every theme and draws a smaller badge. When the banner string
 * is empty it sets the default banner directly, without a Glide request.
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

import java.util.ArrayList;

public class ThemeListAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<Themes> themes;

    public ThemeListAdapter(Context context, ArrayList<Themes> themes) {
        this.context = context;
        this.themes = themes;
    }

    public ThemeListViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        return new ThemeListViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feature_theme_item, viewGroup, false));
    }

    public void bindItemView(final ThemeListViewHolder holder, int position) {
        Themes theme = themes.get(position);
        holder.nameText.setText(theme.getTitle());
        // Requires a non-null banner string; an empty one means the theme has no banner.
        if (theme.getBanner().length() > 0)
            Glide.with(context).load(theme.getBanner()).asBitmap().animate(R.anim.alpha_in).error(R.drawable.banner_default).into(holder.previewImage);
        else {
            // Setting the resource directly also replaces any image left on a recycled row.
            holder.previewImage.setImageResource(R.drawable.banner_default);
        }

        // Status none hides the badge with INVISIBLE, so the badge keeps its space in the layout.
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
                    // Example: a sale_percent of 15 gives the badge text -15%.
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
            drawable = TextDrawable.builder().beginConfig().width(context.getResources().getDimensionPixelSize(R.dimen._20sdp)).height(context.getResources().getDimensionPixelSize(R.dimen._20sdp)).textColor(context.getResources().getColor(R.color.white)).bold().fontSize(context.getResources().getDimensionPixelSize(R.dimen._7sdp)).endConfig().buildRound(badge_text, color);

            // This badge is 20sdp square with 7sdp text, smaller than the recommended item's 30sdp
            // and 10sdp.
            holder.saleBadge.setImageDrawable(drawable);
        }

        // Compared with the active theme id from preferences on each bind, so the tick moves when
        // the list is rebound.
        if (PlayerPreferences.getActiveThemeName(context).equals(theme.getTheme_id())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Unlike the recommended list there is no cap, so every theme gets a row.
        return themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        bindItemView((ThemeListViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createItemHolder(viewGroup, i);
    }
}
