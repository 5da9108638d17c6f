/*
 * Lists playlists with two fixed rows in front: a create-new-playlist entry at position 0 and the
 * Favorites playlist at position 1, followed by the caller's playlists. getItemViewType maps
 * positions to types 0, 1 and 2, and bindData fills each type differently. PlaylistClickListener
 * uses the same position mapping to decide what a tap does.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.view.dialog.PlaylistCreatedListener;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistViewHolder> {
    ArrayList<PlaylistEntity> playlists;
    /**
     * In this class only the constructor assigns this field, by looking up the playlist named
     * "Favorites" through MediaStoreUtils.
     */
    PlaylistEntity favoritesPlaylist;
    PlaylistCreatedListener playlistChangeListener;
    Context context;

    public PlaylistAdapter(Context context, ArrayList<PlaylistEntity> playlists, PlaylistCreatedListener playlistChangeListener) {
        this.context = context;
        this.playlists = playlists;
        this.playlistChangeListener = playlistChangeListener;
        long id = MediaStoreUtils.getPlaylistIdByName(this.context.getContentResolver(), "Favorites");
        favoritesPlaylist = MediaStoreUtils.getPlaylistById(this.context, id);
    }

    @Override
    public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public PlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, parent, false);
        return new PlaylistViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(PlaylistViewHolder holder, int position) {
        bindData(holder, position);
    }

    public void bindData(PlaylistViewHolder holder, int position) {
        // Type 0 is the create row: it has fixed text and image, and both the song count and the
        // edit button are hidden.
        if(holder.getItemViewType() == 0){
            holder.playlistNameView.setText(context.getString(R.string.create_new_playlist));
            holder.artView.setImageResource(R.drawable.img_create_playlist);
            holder.songNumberView.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        } else {
            // An exception while loading a playlist or its songs is printed and swallowed. The row
            // keeps whatever text it already had, and the visibility lines after the block still
            // run.
            try {
                PlaylistEntity playlistEntity;
                if (holder.getItemViewType() == 1) {
                    playlistEntity = favoritesPlaylist;
                    holder.playlistNameView.setText(playlistEntity.getName());
                    holder.artView.setImageResource(R.drawable.img_default_favorites_playlist);
                    // The song count is fetched again on every bind. Its text is the size of that
                    // list, a space and the song string, so 3 songs give "3 " followed by that
                    // string.
                    holder.songNumberView.setText(MediaStoreUtils.getSongsInPlaylist(context, favoritesPlaylist.getId()).size() + " " + context.getString(R.string.song));
                } else {
                    // User playlists start at position 2, so position 4 shows playlists.get(2).
                    playlistEntity = playlists.get(position - 2);
                    holder.playlistNameView.setText(playlistEntity.getName());
                    holder.songNumberView.setText(MediaStoreUtils.getSongsInPlaylist(context, playlistEntity.getId()).size() + " " + context.getString(R.string.song));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.songNumberView.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
        }
    }

    // Row 0 is the "create new playlist" entry, row 1 the favorites playlist, the rest user playlists
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 0;
        } else if(position == 1){
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows, one for the create entry and one for Favorites, so an empty list still
        // yields 2 rows.
        return playlists.size() + 2;
    }
}
