/*
 * Lists the videos of a playlist for editing, each with a check box, and lets checked videos be
 * removed. Holders and their listeners reach back into this adapter's video list and write the
 * checked flag on each entity. Binding, checkAll and removal all read that flag, so it carries the
 * selection across recycling and bulk actions.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import java.util.ArrayList;

public class EditPlaylistAdapter extends RecyclerView.Adapter<EditPlaylistViewHolder> {

    private Context context;
    /**
     * Package-visible so holders and listeners can index it by layout position; this list is the
     * same one passed in, not a copy.
     */
    ArrayList<VideoEntity> videos;

    public EditPlaylistAdapter(Context context, ArrayList<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public EditPlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.edit_song_playlist_item, parent, false);
        return new EditPlaylistViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(EditPlaylistViewHolder holder, int position) {
        VideoEntity video = videos.get(position);
        holder.songNameText.setText(video.getTitle());
        holder.artistNameText.setText(video.getArtist());
        // Binding always sets the box from the entity without animation, so a recycled row shows
        // its new video's state and not a leftover one.
        if (video.isChecked())
            holder.checkBox.setChecked(true, false);
        else
            holder.checkBox.setChecked(false, false);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Sets every video to the same flag and then redraws every row, since every row may have
     * changed.
     */
    public void checkAll(boolean checkAll) {
        if (checkAll) {
            for (VideoEntity v : videos)
                v.setChecked(true);
        } else {
            for (VideoEntity v : videos)
                v.setChecked(false);
        }
        notifyDataSetChanged();
    }

    // Removes the checked videos from the playlist; returns true when the list ends up empty.
    public boolean removeCheckedVideos(long playlistId) {
        boolean allRemoved = false;
        for (int i = 0; i < videos.size(); i++) {
            VideoEntity v = videos.get(i);
            if (v.isChecked()) {
                // The id is narrowed from long to int for this call, and the store removal runs
                // before the item leaves the local list.
                MediaStoreUtils.removeVideoFromOnlinePlaylist(context, (int) playlistId, v.getVideoId());
                videos.remove(i);
                // Each removal is reported at the index it had at that moment, which matches the
                // list as it shrinks.
                notifyItemRemoved(i);
                // Stepping back makes the next pass read the element that shifted into slot i. For
                // example, with checked items at 1 and 2, removing 1 moves the old item 2 to index
                // 1, which is then tested on the next pass.
                i--;
            }
        }
        // allRemoved is never set to true, so the result depends only on whether the list is now
        // empty.
        return videos.size() == 0 ? true : allRemoved;
    }
}
