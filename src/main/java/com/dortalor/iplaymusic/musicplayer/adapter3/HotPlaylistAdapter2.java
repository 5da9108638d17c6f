/*
 * Shows playlist categories in a RecyclerView, one row per PlaylistCategory, each built from the
 * hot playlist item layout and held by a HotPlaylistViewHolder2 that attaches a
 * HotPlaylistClickListener. Binding fills in the title and description and starts a Glide image
 * load; its HotPlaylistImageListener hides the row's loading wheel once the bitmap arrives. The
 * limited flag is fixed at construction. It caps the row count at five, and when it is false each
 * row's ripple is stretched to full width. The click listener reads context, playlists and limited
 * straight from this adapter.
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
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

public class HotPlaylistAdapter2 extends RecyclerView.Adapter<HotPlaylistViewHolder2> {
    Context context;
    ArrayList<PlaylistCategory> playlists;
    boolean limited = true;

    public HotPlaylistAdapter2(Context context, ArrayList<PlaylistCategory> playlists, boolean limited) {
        this.context = context;
        this.playlists = playlists;
        this.limited = limited;
    }

    @Override
    public HotPlaylistViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public HotPlaylistViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params but leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.home_hot_playlist_item, parent, false);
        HotPlaylistViewHolder2 holder = new HotPlaylistViewHolder2(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HotPlaylistViewHolder2 holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    public void bindItemViewHolder(HotPlaylistViewHolder2 holder, int position) {
        PlaylistCategory playlist = playlists.get(position);
        if (!limited) {
            holder.ripple.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Holders are recycled, so the wheel is shown again on every bind. Only a successful load
        // hides it, so a failed load leaves it visible.
        holder.loadingWheel.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(playlist.getImgUrl())
                .asBitmap()
                .animate(R.anim.alpha_in)
                .listener(new HotPlaylistImageListener(this, holder))
                .into(holder.albumArt);
        holder.playlistName.setText(playlist.getTitle());
        holder.description.setText(playlist.getDescription());
    }

    @Override
    public int getItemCount() {
        // the limited view shows at most five items
        return limited && playlists.size() >= 5 ? 5 : playlists.size();
    }
}
