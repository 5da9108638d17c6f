/*
 * Shows playlist categories as cards with cover art, title and description. When limited is true,
 * the list is capped at ten items and the item keeps its layout size. When limited is false, every
 * item is shown and the ripple container is stretched to full width. Each bind starts a progress
 * wheel that the image-load listener hides once the cover is ready.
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

public class HotPlaylistAdapter3 extends RecyclerView.Adapter<HotPlaylistViewHolder3> {

    Context context;
    /**
     * Also read by the click listener to pick the analytics label, so it means both "capped" and
     * "shown on the home screen".
     */
    boolean limited = true;
    ArrayList<PlaylistCategory> playlists;

    public HotPlaylistAdapter3(Context context, ArrayList<PlaylistCategory> playlists, boolean limited) {
        this.context = context;
        this.playlists = playlists;
        this.limited = limited;
    }

    @Override
    public HotPlaylistViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_playlist_item, parent, false);
        return new HotPlaylistViewHolder3(this, view);
    }

    @Override
    public void onBindViewHolder(HotPlaylistViewHolder3 holder, int position) {
        PlaylistCategory playlist = playlists.get(position);
        // Only the unlimited list overrides the layout params, giving full width and content-based
        // height instead of the size set in the layout.
        if (!limited)
            holder.ripple.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Shown on every bind because a recycled holder may have hidden it for an earlier image;
        // HotPlaylistThumbListener hides it on success.
        holder.loadingWheel.setVisibility(View.VISIBLE);
        Glide.with(context).load(playlist.getImgUrl()).asBitmap().animate(R.anim.alpha_in).listener(new HotPlaylistThumbListener(this, holder)).into
                (holder.albumArt);
        holder.nameText.setText(playlist.getTitle());
        holder.descriptionText.setText(playlist.getDescription());
    }

    @Override
    public int getItemCount() {
        // A limited list reports at most ten items. For example, 14 playlists give 10 and 7
        // playlists give 7; the unlimited list always reports its full size.
        return (limited && playlists.size() >= 10) ? 10 : playlists.size();
    }
}
