/*
 * Carries out media session transport commands on the local service. Play first asks for audio
 * focus, then activates the session, publishes the playing state and notification, and starts the
 * player only if it is idle. Pause publishes the paused state, fades out only when the player is
 * actually playing, and only then posts the event and the notification. Skip next and skip
 * previous call the service's fadeOut and fadeIn.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import org.greenrobot.eventbus.EventBus;

class MediaSessionCallback extends MediaSessionCompat.Callback {
    final PlayMusicLocalService service;

    String logTag = "MediaSession";

    MediaSessionCallback(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        super.onPlay();

        // If focus is refused, nothing below runs: the session, its state and the notification
        // stay as they were.
        if(!service.requestAudioFocus2())
            return;

        service.mediaSession.setActive(true);
        service.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        service.showNotification(service,"Playing");

        // This check keeps a repeated play command from restarting playback or posting a second
        // play event.
        if(!service.player.isPlaying()){
            service.startPlaying(false);
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_song"));
        }
        Log.e(logTag, "onPlay: ");
    }

    @Override
    public void onPause() {
        super.onPause();

        // The paused state is published even if the player was already paused. The fade, the event
        // and the notification follow only a real pause.
        service.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        if(service.player.isPlaying()){
            service.pauseWithFade();
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_pause_song"));
            service.showNotification(service,"Pause");
        }
        Log.e(logTag, "onPause: ");
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        service.fadeOut();
        Log.e(logTag, "onSkipToNext: ");
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        service.fadeIn();
        Log.e(logTag, "onSkipToPrevious: ");
    }
}
