/*
 * Binds a list of theme records into the featured-theme rows of a RecyclerView. Each row gets the
 * title, a banner image loaded through Glide, a round sale badge drawn with TextDrawable, and a
 * check icon when the theme's id equals the active theme name stored in PlayerPreferences.
 * onCreateViewHolder passes this adapter to each holder, so the holder's click listener can read
 * the same themes list and context.
 */
package com.dortalor.iplaymusic.musicplayer.theme.store;

import android.content.Context;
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

public class FeaturedThemeAdapter extends RecyclerView.Adapter<FeaturedThemeViewHolder> {
    /**
     * Package-private, like themes, because the click listener reads both through holder.adapter.
     */
    Context context;
    ArrayList<Themes> themes;

    public FeaturedThemeAdapter(Context context, ArrayList<Themes> sliders) {
        this.context = context;
        this.themes = sliders;
    }

    @Override
    public FeaturedThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedThemeViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.feature_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FeaturedThemeViewHolder holder, int position) {
        Themes themes = this.themes.get(position);
        holder.title.setText(themes.getTitle());

        // An empty banner URL skips Glide and shows the default banner. A failed load also ends on
        // banner_default through error().
        if (themes.getBanner().length() > 0) {
            Glide.with(context).load(themes.getBanner())
                    .asBitmap()
                    .animate(R.anim.alpha_in)
                    .error(R.drawable.banner_default)
                    .into(holder.banner);
        } else holder.banner.setImageResource(R.drawable.banner_default);

        // Each branch sets the badge and icon state explicitly because rows are recycled. "none"
        // hides the badge with INVISIBLE, so it keeps its space in the layout.
        if (themes.getSell_status().equals("none")) {
            holder.saleBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.saleBadge.setVisibility(View.VISIBLE);
            String str = "";
            int color = context.getResources().getColor(R.color.red_FB252A);
            // Red is the default color, and only "new" switches to yellow. For "sale" with a sale
            // percent of 30 the text is "-30%". A status not listed here leaves an empty label on
            // a red circle.
            switch (themes.getSell_status()) {
                case "sale":
                    str = "-" + themes.getSale_percent() + "%";
                    break;
                case "hot":
                    str = context.getString(R.string.hot);
                    break;
                case "new":
                    str = context.getString(R.string.new_theme);
                    color = context.getResources().getColor(R.color.yellow_FFC03D);
                    break;
            }
            // Round text badge with the sale label on the status color
            TextDrawable strokeDrawable = TextDrawable.builder().beginConfig().width(context.getResources().getDimensionPixelSize(R.dimen._20sdp))
                    .height(context.getResources().getDimensionPixelSize(R.dimen._20sdp))
                    .textColor(context.getResources().getColor(R.color.white)).bold()
                    .fontSize(context.getResources().getDimensionPixelSize(R.dimen._7sdp)).endConfig().buildRound(str, color);

            holder.saleBadge.setImageDrawable(strokeDrawable);
        }

        if (PlayerPreferences.getActiveThemeName(context).equals(themes.getTheme_id())) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

}
