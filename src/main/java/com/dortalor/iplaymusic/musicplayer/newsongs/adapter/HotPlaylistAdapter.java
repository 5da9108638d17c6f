/*
 * Binds a list of playlist categories to rows of the shared track_hot_item layout. It loads each
 * cover image with Glide and shows the title and description, while taps are handled by the
 * listener the holder installs.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

public class HotPlaylistAdapter extends RecyclerView.Adapter<HotPlaylistHolder> {

    Context context;
    ArrayList<PlaylistCategory> playlists;

    /**
     * The list is stored by reference, not copied, so later changes to it appear only after the
     * adapter is notified.
     */
    public HotPlaylistAdapter(Context context, ArrayList<PlaylistCategory> playlists) {
        this.context = context;
        this.playlists = playlists;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public HotPlaylistHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder receives this adapter, so its click listener can reach the same context
        // and list.
        return new HotPlaylistHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HotPlaylistHolder holder, int position) {
        PlaylistCategory playlist = playlists.get(position);
        // Loads the cover as a bitmap with the alpha_in animation, showing the default playlist
        // image while loading and again if the load fails.
        Glide.with(context).load(playlist.getImgUrl()).asBitmap().animate(R.anim.alpha_in)
                .placeholder(R.drawable.img_default_playlist)
                .error(R.drawable.img_default_playlist).into(holder.thumbnail);
        holder.titleView.setText(playlist.getTitle());
        holder.descriptionView.setText(playlist.getDescription());
    }
}
