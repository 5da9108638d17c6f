/*
 * Starts online playback from the new songs list. It first logs an analytics event labelled by the
 * adapter's showLimited flag. It then turns every song in the adapter's list into a VideoEntity
 * and hands that list and the tapped position to the PlayMusicOnlineService singleton. Next it
 * posts an event saying the current video list changed and starts loading and playing. If the
 * shuffle preference is on, the service then builds its shuffle index list.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class NewSongsClickListener implements View.OnClickListener {
    final NewSongViewHolder holder;
    final NewSongsAdapter adapter;

    NewSongsClickListener(NewSongViewHolder holder, NewSongsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        if (holder.adapter.showLimited) {
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                    "Main Screen",
                    "Home Screen",
                    "Click New Songs Item",
                    "In Home");
        } else {
            AnalyticsTracker2.getInstance(holder.adapter.context).logEvent(holder.adapter.context,
                    "Main Screen",
                    "Home Screen",
                    "Click New Songs Item",
                    "In More");
        }
        // All of holder.adapter.songs is queued regardless of showLimited, and each entity is
        // numbered by its place in the list. Example: songs A, B, C with B tapped give entities
        // 0:A, 1:B, 2:C and a current index of 1.
        ArrayList<VideoEntity> videoEntities = new ArrayList<>();
        int count = 0;
        for (NewSongsResponse newSong :
                holder.adapter.songs) {
            videoEntities.add(new VideoEntity(count, newSong.getVideoid(), newSong.getTitle(), newSong.getArtist(), newSong.getImgUrl()));
            count++;
        }
        PlayMusicOnlineService playMusicOnlineService = PlayMusicOnlineService.getInstance();
        playMusicOnlineService.setVideoList(videoEntities);
        playMusicOnlineService.setCurrentIndex(holder.getLayoutPosition());
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));
        PlayMusicOnlineService.getInstance().loadAndPlay();
        // The shuffle index list is built only after loadAndPlay has been called, from the list
        // and index set just above.
        if (PlayerPreferences.isShuffle(holder.adapter.context)) {
            // shuffle play
            playMusicOnlineService.createShuffleIndexList();
        }
    }
}
