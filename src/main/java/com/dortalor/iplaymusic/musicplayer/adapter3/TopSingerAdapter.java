/*
 * Shows top singers with a picture and a name, in one of two layouts. When limited is true, the
 * home layout is used and at most five singers are shown. Otherwise the full singer layout is used
 * with no cap. The flag picks both the holder subclass at creation and the cast at bind time, so
 * it must keep the same value while the list is displayed.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.HomeTopSingerResponse;

import java.util.ArrayList;

public class TopSingerAdapter extends RecyclerView.Adapter<SingerViewHolder3> {
    Context context;
    boolean limited = true;
    ArrayList<HomeTopSingerResponse> singers;

    public TopSingerAdapter(Context context, ArrayList<HomeTopSingerResponse> singers, boolean limited) {
        this.context = context;
        this.singers = singers;
        this.limited = limited;
    }

    @Override
    public SingerViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because every holder of one adapter is of a single subclass, the list never mixes the
        // two layouts, and getItemViewType is not needed.
        if (limited)
            return new TopSingerViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.home_top_singer_item, parent, false));
        else
            return new SingerViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.singer_online_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SingerViewHolder3 holder, int position) {
        HomeTopSingerResponse singer = singers.get(position);
        // The cast below matches the subclass created above only while limited is unchanged; a
        // changed flag would make the cast fail on existing holders.
        if (limited) {
            // The default singer image is shown while loading and kept if the load fails.
            Glide.with(context).load(singer.getImgUrl()).asBitmap().animate(R.anim.alpha_in).error(R.drawable.img_default_singer).placeholder(R.drawable.img_default_singer).into
                    (((TopSingerViewHolder) holder).singerImage);
            ((TopSingerViewHolder) holder).singerName.setText(singer.getName());
        } else {
            Glide.with(context).load(singer.getImgUrl()).asBitmap().animate(R.anim.alpha_in).error(R.drawable.img_default_singer).placeholder(R.drawable.img_default_singer).into
                    (((SingerViewHolder) holder).singerImage);
            ((SingerViewHolder) holder).singerName.setText(singer.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A limited list reports at most five singers. For example, 8 singers give 5 and 3 singers
        // give 3.
        return (limited && singers.size() >= 5) ? 5 : singers.size();
    }


}
