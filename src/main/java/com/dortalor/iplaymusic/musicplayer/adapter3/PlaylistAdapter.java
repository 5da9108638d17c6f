/*
 * Lists the user's online playlists behind a leading "create playlist" row. Adapter position p
 * above 0 shows playlists[p - 1], so position 1 is the favorites playlist at index 0. The item
 * count is the list size plus one. Row clicks and edit clicks are handled by listeners set in
 * PlaylistViewHolder, which use the same position mapping.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.view.dialog.PlaylistCreatedListener;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<PlaylistOnlineEntity> playlists;
    /**
     * Handed to CreatePlaylistDialog when the create row is clicked.
     */
    PlaylistCreatedListener listener;
    public PlaylistAdapter(Context context, ArrayList<PlaylistOnlineEntity> playlists,PlaylistCreatedListener listener) {
        this.context = context;
        this.playlists = playlists;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlaylistItem(parent, viewType);
    }

    public PlaylistViewHolder createPlaylistItem(ViewGroup parent, int viewType){
        return new PlaylistViewHolder(this,LayoutInflater.from(parent.getContext())
                .inflate(R.layout.playlist_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlaylistItem((PlaylistViewHolder) holder, position);
    }

    // Position 0 is the "create playlist" entry, position 1 the favorites playlist (playlists[0]).
    public void bindPlaylistItem(PlaylistViewHolder holder, int position){
        if (position==0){
            // The create row hides the song count and edit button, which other rows make visible
            // again on bind.
            holder.nameText.setText(context.getString(R.string.create_new_playlist));
            holder.art.setImageResource(R.drawable.img_create_playlist);
            holder.songNumberText.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        }
        else if (position==1){
            holder.nameText.setText("Favorites");
            holder.art.setImageResource(R.drawable.img_default_favorites_playlist);
            // Shows the video count of playlists[0]; for example, 4 videos gives "4 " followed by
            // the song string.
            holder.songNumberText.setText(playlists.get(0).getVideoList().size()+" "+context.getString(R.string.song));
            holder.songNumberText.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
        }
        else {
            // Guard for positions 2 and up when at most the favorites playlist exists.
            if (playlists.size()<=1){
                return;
            }
            // Position 3 reads playlists[2], keeping the one-slot offset of the create row.
            PlaylistOnlineEntity playlist = playlists.get(position - 1);
            holder.nameText.setText(playlist.getName());
            holder.songNumberText.setText(playlist.getVideoList().size()+" "+context.getString(R.string.song));
            holder.songNumberText.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Three types: the create row, the favorites row, and any other playlist row; all share
        // the playlist_item layout.
        if (position==0)
            return 0;
        if (position==1)
            return 1;
        return 2;
    }

    @Override
    public int getItemCount() {
        return playlists.size()+1;
    }
}
