/*
 * Drives local playback through the app's real screens under Robolectric. AppHost installs the app
 * and adds songs, then openMain and tapSong start playback from the All Songs list. The assertions
 * read PlayMusicLocalService's singleton, PlayerPreferences and MediaStoreUtils to check what each
 * view action did. After any click that posts work, settle runs the pending tasks before the next
 * assertion. tearDown uninstalls AppHost, so each test starts from its own install and its own
 * songs.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.openMain;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.openNowPlaying;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.settle;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.tapSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local playback as a user drives it: a tap in All Songs, the bottom bar, the now-playing view and
 * its list, and the favourite button.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPlaybackTest {

    /**
     * Runs after every test, passed or failed, so the songs and services of one test never reach
     * the next.
     */
    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    @Test
    public void aTappedSongPlaysAndTheControlsDriveIt() throws Exception {
        AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 241);
        MainActivity activity = openMain();
        // The title is read from the second row as it is shown, so the test doesn't depend on how
        // the list sorts its songs; tapSong then taps that same position 1.
        String title = text(((RecyclerView) activity.findViewById(R.id.rcv_fragment__list)).getChildAt(1),
                R.id.txv_allsong_item__nameSong);
        tapSong(activity, 1);
        // getInstance is read only after the tap, once playback has the service running.
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        assertTrue(service.isPlaying());
        assertEquals(title, current(service).getNameSong());
        assertEquals(title, text(activity.getWindow().getDecorView(), R.id.txv_nowplaying_bottombar_layout__songName));
        assertEquals(current(service).getNameArtist(),
                text(activity.getWindow().getDecorView(), R.id.txv_nowplaying_bottombar_layout__artistName));
        // One tap counts as one play: the most played song is the tapped one with a count of 1,
        // and its last-play time is set above zero.
        SongEntity played = PlayerPreferences.getAllSongsByPlayCount(activity).get(0);
        assertEquals(title, played.getNameSong());
        assertEquals(1, played.getPlayCount());
        assertTrue(PlayerPreferences.getAllSongsByLastPlay(activity).get(0).getLastPlay() > 0);

        // The same bottom-bar button pauses and then resumes; settle is needed after each click
        // before isPlaying reflects it.
        activity.findViewById(R.id.imb_nowplaying_bottombar_layout__playPause).performClick();
        settle();
        assertFalse(service.isPlaying());
        activity.findViewById(R.id.imb_nowplaying_bottombar_layout__playPause).performClick();
        settle();
        assertTrue(service.isPlaying());

        openNowPlaying(activity);
        assertEquals(title, ((TextView) ((TextSwitcher) activity.findViewById(
                R.id.txv_fragment_nowplaying_control_songName)).getCurrentView()).getText().toString());
        activity.findViewById(R.id.imb_nowplaying_layout__nextsong).performClick();
        settle();
        // Next from index 1 moves to 2, and previous brings it back to 1.
        assertEquals(2, service.getCurrentIndex());
        activity.findViewById(R.id.imb_nowplaying_layout__prevsong).performClick();
        settle();
        assertEquals(1, service.getCurrentIndex());
        SeekBar seek = activity.findViewById(R.id.skb_fragment_nowplaying_control__songSeek);
        // setProgress on its own reports fromUser as false, so the listener is called by hand with
        // true, as a drag would; a progress of 50 is expected to seek to half the duration, within
        // 5000 ms.
        seek.setProgress(50);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        settle();
        assertEquals(service.getPlayer().getDuration() / 2, service.getPlayer().getCurrentPosition(), 5000);
        activity.findViewById(R.id.imb_nowplaying_layout__shufftle).performClick();
        assertTrue(PlayerPreferences.isShuffle(activity));
        // Turning shuffle on builds an order with one entry for each of the 3 songs.
        assertEquals(3, service.shuffleOrder.size());
        activity.findViewById(R.id.imb_nowplaying_layout__repeat).performClick();
        // One click on repeat, from the freshly installed state, stores mode 1.
        assertEquals(1, PlayerPreferences.getRepeatMode(activity));

        activity.findViewById(R.id.imb_nowplaying_layout__list).performClick();
        settle();
        // The queue opens in a popup window, so its list is found through the latest popup and not
        // through the activity.
        RecyclerView queue = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rcv_popup_nowplaying_list__listSong);
        // the row's ripple layout hands its click listener to its child, the row's content
        ((ViewGroup) queue.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nowplaying_item__ripple))
                .getChildAt(0).performClick();
        settle();
        // Tapping queue row 0 moves the current index to 0 and keeps the song playing.
        assertEquals(0, service.getCurrentIndex());
        assertTrue(service.isPlaying());

        // The favourite button toggles: the first click adds the current song to the "Favorites"
        // playlist and the second removes it.
        long favorites = MediaStoreUtils.getPlaylistIdByName(activity.getContentResolver(), "Favorites");
        activity.findViewById(R.id.imb_fragment_nowplaying_control__addFavorite).performClick();
        assertTrue(MediaStoreUtils.isSongInPlaylist(activity, favorites, current(service).getIdSong()));
        activity.findViewById(R.id.imb_fragment_nowplaying_control__addFavorite).performClick();
        assertFalse(MediaStoreUtils.isSongInPlaylist(activity, favorites, current(service).getIdSong()));
    }

    @Test
    public void theFavoriteButtonWithNothingPlayedYetChangesNothing() throws Exception {
        AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        MainActivity activity = openMain();
        openNowPlaying(activity);
        activity.findViewById(R.id.imb_fragment_nowplaying_control__addFavorite).performClick();
        settle();
        long favorites = MediaStoreUtils.getPlaylistIdByName(activity.getContentResolver(), "Favorites");
        // With nothing played, the click must add nothing, so the playlist stays at size 0.
        assertEquals(0, MediaStoreUtils.getSongsInPlaylist(activity, (int) favorites).size());
    }

    @Test
    public void theQueueListKeepsUpWhenTheSongStopsBeforeItsCoverIsRead() throws Exception {
        AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        MainActivity activity = openMain();
        tapSong(activity, 0);
        openNowPlaying(activity);
        activity.findViewById(R.id.imb_nowplaying_layout__list).performClick();
        settle();
        RecyclerView queue = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rcv_popup_nowplaying_list__listSong);
        // The collector is registered before the video-list event is posted, so any failure of a
        // subscriber handling that event lands in caught.
        AppHost.SubscriberErrors errors = new AppHost.SubscriberErrors();
        EventBus.getDefault().register(errors);
        // a video list update, which the song queue doesn't show
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_video_list"));

        // the tapped song's cover is decoded in the background; a video starts before that runs,
        // which stops the local player
        List<Runnable> background = new ArrayList<>();
        // From here AsyncTask work is held in background instead of run, so the cover decode waits
        // while the service is stopped.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ((ViewGroup) queue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nowplaying_item__ripple))
                .getChildAt(0).performClick();
        settle();
        // reset restores the normal executor before stopAndReset, so the only tasks held are those
        // queued by the tap.
        ShadowPausedAsyncTask.reset();
        PlayMusicLocalService.getInstance().stopAndReset();
        // The held tasks run on a worker thread, one after another; get waits for each and
        // rethrows a failure inside it as an ExecutionException, which fails the test.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        for (Runnable task : background) {
            worker.submit(task).get();
        }
        worker.shutdown();
        // settle delivers what the tasks posted back to the main thread before the collector is
        // unregistered and checked.
        settle();
        EventBus.getDefault().unregister(errors);
        assertEquals(new ArrayList<Throwable>(), errors.caught);
    }

    /**
     * The song at the service's current index in the service's own list.
     */
    private static SongEntity current(PlayMusicLocalService service) {
        return service.getSongs().get(service.getCurrentIndex());
    }

    /**
     * Reads the text of a TextView under root; the cast throws if id names any other kind of view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
