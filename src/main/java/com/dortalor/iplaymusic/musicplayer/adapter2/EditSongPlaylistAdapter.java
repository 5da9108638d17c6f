/*
 * Lists songs in edit_song_playlist_item rows, each showing a name, an artist and a SmoothCheckBox
 * whose state lives in SongEntity.isChecked. Binding sets the box from that flag. The holder's
 * listeners write taps back to the flag, so the list itself carries the selection.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;

import java.util.ArrayList;

public class EditSongPlaylistAdapter extends RecyclerView.Adapter<EditSongPlaylistViewHolder> {
    /**
     * Package-visible so the holder's listeners can reach the entities. The caller passed in this
     * same list object, so it can read the selection from it afterwards.
     */
    ArrayList<SongEntity> songs;
    private Context context;

    public EditSongPlaylistAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public EditSongPlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public EditSongPlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_song_playlist_item, parent, false);
        return new EditSongPlaylistViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(EditSongPlaylistViewHolder holder, int position) {
        bindData(holder, position);
    }

    public void bindData(EditSongPlaylistViewHolder holder, int position) {
        SongEntity data = songs.get(position);

        holder.songNameView.setText(data.getNameSong());

        holder.artistNameView.setText(data.getNameArtist());

        if (data.isChecked()) {
            // The second argument false sets the box without animation, so rows rebound during
            // scrolling change state quietly.
            holder.checkBox.setChecked(true, false);
        } else {
            holder.checkBox.setChecked(false, false);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
