package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.d.a.h_2;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.hotplaylist.PlaylistCategory;

import java.util.ArrayList;

/**
 * Lists hot playlist categories in the shared track_hot_item row layout. The category description
 * fills the artist line.
 */
public class HotPlaylistAdapter extends RecyclerView.Adapter<HotPlaylistHolder> {

    Context context;
    ArrayList<PlaylistCategory> playlists;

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
        return new HotPlaylistHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HotPlaylistHolder holder, int position) {
        PlaylistCategory playlist = playlists.get(position);
        // The thumbnail comes from the category's image URL. The default playlist drawable is
        // passed in both drawable slots, not the song one.
        h_2.b(context).a(playlist.getImgUrl()).h().a(R.anim.alpha_in)
                .b(R.drawable.img_default_playlist)
                .c(R.drawable.img_default_playlist).a(holder.thumbnail);
        holder.titleView.setText(playlist.getTitle());
        holder.descriptionView.setText(playlist.getDescription());
    }
}
