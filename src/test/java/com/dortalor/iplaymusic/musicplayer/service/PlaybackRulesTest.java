/*
 * Checks how PlayMusicLocalService picks what plays next by calling its methods directly rather
 * than through the screens. setUp installs the app, adds songs of 40, 50 and 60 seconds, starts
 * the online service and then the local one, and copies the device's songs into the service's
 * list. play sets the index and the path together, then idles; idle advances the main looper's
 * clock, so a song ends after idling for its length in seconds. Preferences are set before the
 * calls whose results they change.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The local player's rules for the next song: repeat one, all and off at the list's end, next and
 * previous in list and shuffle order, a deleted playing song, and the headset unplug pause.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRulesTest {
    /**
     * Returned by AppHost.install and used as the context for preferences and broadcasts.
     */
    private Application app;
    private PlayMusicLocalService service;

    @Before
    public void setUp() throws Exception {
        app = AppHost.install();
        // sorted by title: 0 Morning Light, 1 Night Drive, 2 River Song
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 40);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 50);
        AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 60);
        app.startService(new Intent(app, PlayMusicOnlineService.class));
        app.startService(new Intent(app, PlayMusicLocalService.class));
        AppHost.runServices();
        service = PlayMusicLocalService.getInstance();
        // Copied into the service's list so that indices 0 to 2 follow the sorted order above.
        service.getSongs().addAll(MediaStoreUtils.getSongs(app));
    }

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    private void play(int index) {
        service.setCurrentIndex(index);
        // setCurrentIndex and playSong are separate calls, so both are given the same song.
        service.playSong(service.getSongs().get(index).getSongpath());
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void repeatModesDecideWhatFollowsTheLastSong() {
        PlayerPreferences.setRepeatMode(app, 1);
        play(2);
        // River Song lasts 50 s, so 60 s passes its end and mode 1 replays it at index 2. Mode 2
        // is set at about 61 s: the replay ends near 100 s and moves to index 0, whose 40 s runs
        // past 121 s. With mode 0, River Song ends, playback moves to 0 and stops.
        idle(60);
        assertEquals(2, service.getCurrentIndex());
        assertTrue(service.isPlaying());

        PlayerPreferences.setRepeatMode(app, 2);
        idle(60);
        assertEquals(0, service.getCurrentIndex());
        assertTrue(service.isPlaying());

        PlayerPreferences.setRepeatMode(app, 0);
        play(2);
        idle(60);
        assertEquals(0, service.getCurrentIndex());
        assertFalse(service.isPlaying());
    }

    @Test
    public void nextAndPreviousFollowTheListOrTheShuffleOrder() {
        play(2);
        // fadeOut moves forward, wrapping from the last index 2 to 0; fadeIn moves back to 2.
        service.fadeOut();
        idle(1);
        assertEquals(0, service.getCurrentIndex());
        service.fadeIn();
        idle(1);
        assertEquals(2, service.getCurrentIndex());

        PlayerPreferences.setShuffle(app, true);
        service.reshuffle();
        // The first two shuffle entries, read after reshuffle has built the order from the shuffle
        // preference.
        int first = service.shuffleOrder.get(0);
        int second = service.shuffleOrder.get(1);
        service.fadeOut();
        idle(1);
        assertEquals(first, service.getCurrentIndex());
        service.fadeOut();
        idle(1);
        assertEquals(second, service.getCurrentIndex());
        // fadeIn from second returns to first, and fadeOut then reaches second again, still
        // playing.
        service.fadeIn();
        idle(1);
        assertEquals(first, service.getCurrentIndex());
        service.fadeOut();
        idle(1);
        assertEquals(second, service.getCurrentIndex());
        assertTrue(service.isPlaying());
    }

    @Test
    public void deletingThePlayingLastSongLeavesTheControlsWorking() {
        play(2);
        // The event carries the playing song's id as a long.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device",
                (long) service.getSongs().get(2).getIdSong()));
        // Removing the playing song at index 2 moves the current index to 1, and play/pause keeps
        // working afterwards.
        assertEquals(1, service.getCurrentIndex());
        service.togglePlayPause();
        idle(1);
        assertFalse(service.isPlaying());
    }

    @Test
    public void theNotificationShowsTheSongAndItsActionsAndAMediaButtonDriveTheService() throws Exception {
        play(0);
        assertEquals("Morning Light", notification().extras.getString(Notification.EXTRA_TITLE));
        // Play/pause through the media session is pressed twice: paused first, then playing.
        AppHost.pressMediaButton(service.mediaSession.getMediaSession(), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        idle(1);
        assertFalse(service.isPlaying());
        AppHost.pressMediaButton(service.mediaSession.getMediaSession(), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        idle(1);
        assertTrue(service.isPlaying());

        // Action 2 moves to index 1, "Night Drive" by Bo Lind, and the notification follows;
        // action 1 then pauses.
        notification().actions[2].actionIntent.send();
        idle(1);
        assertEquals(1, service.getCurrentIndex());
        assertEquals("Night Drive", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bo Lind", notification().extras.getString(Notification.EXTRA_TEXT));
        notification().actions[1].actionIntent.send();
        idle(1);
        assertFalse(service.isPlaying());
    }

    /** The foreground notification once the service's notification task has posted it. */
    private Notification notification() throws InterruptedException {
        // Waits up to 50 rounds of 50 ms, running due main-thread tasks each round, for a first
        // notification; the final 200 ms and idle let a later update for the current song replace
        // it.
        for (int i = 0; i < 50 && shadowOf(service).getLastForegroundNotification() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void unpluggingTheHeadsetPauses() {
        // The plug broadcast with state 1 comes before playback; state 0 afterwards pauses and
        // leaves the index at 1.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        play(1);
        assertTrue(service.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(2);
        assertFalse(service.isPlaying());
        assertEquals(1, service.getCurrentIndex());
    }
}
