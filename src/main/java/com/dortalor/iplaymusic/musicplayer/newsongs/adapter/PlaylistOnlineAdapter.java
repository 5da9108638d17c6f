/*
 * Shows the user's online playlists as track_hot_item rows with a fixed local image and the
 * playlist name, without loading any network images. Taps go to PlaylistOnlineClickListener
 * through the holder.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;

import java.util.ArrayList;

public class PlaylistOnlineAdapter extends RecyclerView.Adapter<PlaylistOnlineHolder> {

    ArrayList<PlaylistOnlineEntity> playlists;
    private Context context;

    public PlaylistOnlineAdapter(Context context, ArrayList<PlaylistOnlineEntity> playlists) {
        this.context = context;
        this.playlists = playlists;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public PlaylistOnlineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaylistOnlineHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.track_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaylistOnlineHolder holder, int position) {
        PlaylistOnlineEntity playlist = playlists.get(position);
        // id 0 is the favorites playlist
        if (playlist.getId() == 0) {
            // The image is set from a local drawable on every bind, so a recycled row never keeps
            // the previous playlist's image.
            holder.thumbnail.setImageResource(R.drawable.img_default_favorites_playlist);
        } else {
            holder.thumbnail.setImageResource(R.drawable.img_default_playlist);
        }

        holder.titleView.setText(playlist.getName());

        // The entity supplies only a name, so the second text line is hidden. Since every bind
        // hides it, recycled rows stay consistent.
        holder.artistView.setVisibility(View.GONE);
    }
}
