/*
 * Binds subscription feature entries into a list, showing each name with an enabled or disabled
 * icon according to the feature's active flag.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.Feature;

import java.util.ArrayList;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureViewHolder> {

    /**
     * Used only to reach the assets for the bold font.
     */
    private Context context;
    private ArrayList<Feature> features;

    public FeatureAdapter(Context context, ArrayList<Feature> features) {
        this.context = context;
        this.features = features;
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip_store_feature_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final FeatureViewHolder holder, int position) {

        holder.nameView.setText(features.get(position).getFeatureName());
        if (features.get(position).isActive()) {
            holder.activeIcon.setImageResource(R.drawable.ic_feature_enabled);

            // This is an exact string match on the name. Only an active feature named "+ Free
            // Theme" gets the bold font, which createFromAsset loads again on each bind of such a
            // row.
            if (features.get(position).getFeatureName().equals("+ Free Theme")) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold_0.ttf");
                holder.nameView.setTypeface(font);
            }

        } else {
            holder.activeIcon.setImageResource(R.drawable.ic_feature_disabled);
        }
    }


    @Override
    public int getItemCount() {
        return features.size();
    }


}
