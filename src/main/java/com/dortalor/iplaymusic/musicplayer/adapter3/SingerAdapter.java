/*
 * Shows online singers as rows with a circular avatar and a name. It also acts as a
 * SectionIndexer, so a fast-scroll index can jump by initial letter. getSections scans the singers
 * once and records each new upper-cased first letter with the position where it first appears;
 * getPositionForSection reads those positions back. sectionPositions is filled only by
 * getSections, so getSections must have run before getPositionForSection. Clicks are handled by
 * SingerClickListener2, attached in SingerViewHolder2.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.singer.SingerResponse;

import java.util.ArrayList;
import java.util.List;

public class SingerAdapter extends RecyclerView.Adapter<SingerViewHolder2> implements SectionIndexer {
    Context context;
    ArrayList<SingerResponse> singers;
    /**
     * Index i holds the first adapter position of section i. It is null until getSections runs,
     * and each getSections call rebuilds it.
     */
    private ArrayList<Integer> sectionPositions;

    public SingerAdapter(Context context, ArrayList<SingerResponse> singers) {
        this.context = context;
        this.singers = singers;
    }

    @Override
    public SingerViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public SingerViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.singer_online_item, parent, false);
        SingerViewHolder2 viewHolder = new SingerViewHolder2(this, view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SingerViewHolder2 holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(SingerViewHolder2 holder, int position) {
        SingerResponse singer = singers.get(position);
        // The default singer image serves both as placeholder and as error image, so a recycled
        // avatar is replaced right away and never keeps the previous singer's picture.
        Glide.with(context).load(singer.getImgUrl()).asBitmap()
                .animate(R.anim.alpha_in)
                .error(R.drawable.img_default_singer).placeholder(R.drawable.img_default_singer)
                .into(holder.art);
        holder.name.setText(singer.getName());
    }

    @Override
    public int getItemCount() {
        return singers.size();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex must lie within the sections last returned by getSections, or get throws.
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        // one section per initial letter, remembering where each first appears
        List<String> sections = new ArrayList<>(26);
        sectionPositions = new ArrayList<>(26);
        int size = singers.size();
        for (int i = 0; i < size; i++) {
            // Each name must be non-empty, because its first character is read. The letter is
            // upper-cased, so "adele" and "Adele" share section A.
            final String section = String.valueOf(singers.get(i).getName().charAt(0)).toUpperCase();
            // Sections keep first-appearance order, and a letter seen again later adds nothing.
            // Example: Anna, Ben, Amy give sections A and B at positions 0 and 1, so jumping to A
            // lands on Anna.
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }
}
