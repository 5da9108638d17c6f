/*
 * Shows top chart entries using the same hot playlist item layout as HotPlaylistAdapter2, held by
 * TopChartViewHolder. Binding sets the title, hides the description and starts a Glide load; its
 * TopChartImageListener hides the loading wheel on success. The limited flag is fixed at
 * construction. It caps the list at five rows, and when it is false each row's ripple is stretched
 * to full width. TopChartClickListener reads context, topCharts and limited from this adapter.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TopChartResponse;

import java.util.ArrayList;

public class TopChartAdapter extends RecyclerView.Adapter<TopChartViewHolder> {
    Context context;
    ArrayList<TopChartResponse> topCharts;
    boolean limited = true;

    public TopChartAdapter(Context context, ArrayList<TopChartResponse> topCharts, boolean limited) {
        this.context = context;
        this.topCharts = topCharts;
        this.limited = limited;
    }

    @Override
    public TopChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public TopChartViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.home_hot_playlist_item, parent, false);
        TopChartViewHolder holder = new TopChartViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TopChartViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(TopChartViewHolder holder, int position) {
        TopChartResponse topChart = topCharts.get(position);
        if (!limited) {
            holder.ripple.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The wheel is shown on every bind because holders are recycled. Only a successful image
        // load hides it again.
        holder.loadingWheel.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(topChart.getImgUrl())
                .asBitmap()
                .animate(R.anim.alpha_in)
                .listener(new TopChartImageListener(this, holder))
                .into(holder.albumArt);
        holder.titleView.setText(topChart.getTitle());
        // INVISIBLE rather than GONE keeps the space the description takes in the layout while
        // hiding its text.
        holder.descriptionView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // the limited view shows at most five items
        return limited && topCharts.size() >= 5 ? 5 : topCharts.size();
    }
}
