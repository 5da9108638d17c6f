/*
 * Lists trending search keywords as plain text rows, one per string, with no cap on the count.
 * Each row is held by a TrendingKeywordViewHolder. Its TrendingKeywordClickListener reads context
 * and keywords back from this adapter when a row is tapped.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;

import java.util.ArrayList;

public class TrendingKeywordAdapter extends RecyclerView.Adapter<TrendingKeywordViewHolder> {
    Context context;
    ArrayList<String> keywords;

    public TrendingKeywordAdapter(Context context, ArrayList<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public TrendingKeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public TrendingKeywordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params and leaves
        // attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.trending_keyword_item, parent, false);
        TrendingKeywordViewHolder holder = new TrendingKeywordViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TrendingKeywordViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(TrendingKeywordViewHolder holder, int position) {
        String keyword = keywords.get(position);
        holder.text.setText(keyword);
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }
}
