/*
 * Drives online playback with the real PlayMusicOnlineService. playFromChart starts MainActivity,
 * opens a chart and taps a video. The tests then act as the YouTube page by calling
 * showPlayerState and onCurrentTimeVideoChanged on the object registered as "Android". Results are
 * read from the web view's shadow: pageVideo takes the video id out of the last HTML loaded, and
 * getLastLoadedUrl holds the last JavaScript command sent. Services a test builds itself go into
 * services so tearDown destroys them, and tearDown also resets AppState.counter to 0 and
 * uninstalls AppHost.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static com.dortalor.iplaymusic.musicplayer.OnlineScreen.tapRow;
import static com.dortalor.iplaymusic.musicplayer.OnlineScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.OnlineScreen;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.FullScreenVideoActivity;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistOnlineEntity;
import com.dortalor.iplaymusic.musicplayer.entity.VideoEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.view.youtube.scripts.YoutubeJsCommands;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Online playback through PlayMusicOnlineService. The YouTube page is a renderer that does not run
 * here, so the tests call the page's callbacks on the object the web view exposes to it, as the
 * page would.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlaybackTest {
    /**
     * Set by playFromChart and replaced by the restart in the playlist test; text and click always
     * act on its current activity.
     */
    private ActivityController<MainActivity> main;
    /** Services a test creates itself; destroyed after it, as the system would. */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void tearDown() {
        // Destroyed in the order they were created.
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        // AppState.counter is static, so a value one test leaves would otherwise carry into the
        // next test in the same process.
        AppState.counter = 0;
        AppHost.uninstall();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    private void click(int id) throws Exception {
        // Settling after the click lets the work the click posted finish before the caller
        // asserts.
        main.get().findViewById(id).performClick();
        OnlineScreen.settle();
    }

    /** The video id of the player page the web view was last given. */
    private static String pageVideo(PlayMusicOnlineService service) {
        String page = shadowOf(service.getPlayerWebView()).getLastLoadDataWithBaseURL().data;
        // The ids used here are 11 characters long and start with "vid0", so the first match plus
        // 11 characters is the id, e.g. "vid00000002"; if the page holds no "vid0", indexOf
        // returns -1 and substring throws.
        int at = page.indexOf("vid0");
        return page.substring(at, at + 11);
    }

    /** What the page calls: the object the web view hands to its script as "Android". */
    private static PlayMusicOnlineService page(PlayMusicOnlineService service) {
        // The cast succeeds only if the service registered itself as the interface, which lets the
        // tests call the page callbacks directly on it.
        return (PlayMusicOnlineService) shadowOf(service.getPlayerWebView()).getJavascriptInterface("Android");
    }

    /** Starts MainActivity and taps the given video of the "Top 40" chart. */
    private PlayMusicOnlineService playFromChart(int row) throws Exception {
        main = OnlineScreen.startMain();
        MainActivity activity = main.get();
        // Opens the online screen; the lists fill asynchronously, so the test waits for the 3
        // charts and then for the 4 videos of chart 0 before tapping a row.
        activity.findViewById(R.id.btn_activity_main__online).performClick();
        final RecyclerView charts = activity.findViewById(R.id.rcv_fragmnet_home__topChart);
        waitFor(() -> charts.getAdapter().getItemCount() == 3);
        tapRow(charts, 0);
        final RecyclerView detail = activity.findViewById(R.id.rcv_detail_playlist_online_layout__list);
        waitFor(() -> detail.getAdapter().getItemCount() == 4);
        tapRow(detail, row);
        OnlineScreen.settle();
        // Read after the tap has settled, once the service exists.
        return PlayMusicOnlineService.getInstance();
    }

    /** Taps the bottom bar and lets the panel slide open, drawing frames as the screen would. */
    private void expandNowPlaying() throws Exception {
        click(R.id.npb_activity_main__bottombar);
        final View decor = main.get().getWindow().getDecorView();
        // The bitmap is the decor's size, so each draw covers the whole window.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            decor.draw(canvas);
            // The wait ends once the now-playing control's title view is in the hierarchy, that is
            // once the panel's content exists.
            return main.get().findViewById(R.id.txv_fragment_nowplaying_control_songName) != null;
        });
    }

    @Test
    public void aVideoOfAChartPlaysAndTheControlsFollowThePlayer() throws Exception {
        PlayMusicOnlineService service = playFromChart(1);
        // Row 1 of the chart is vid00000002, "River Song"; the page is loaded with its id, and the
        // load command is the last URL sent.
        assertEquals("vid00000002", pageVideo(service));
        assertEquals(YoutubeJsCommands.loadVideoCommand("vid00000002"), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
        assertEquals("River Song", text(R.id.txv_nowplaying_bottombar_layout__songName));

        // the page starts playing: the player moves to the floating window
        page(service).showPlayerState(1);
        OnlineScreen.settle();
        // State 1 moves the web view into floatingLayout, and floatingLayout itself is attached to
        // a parent view.
        assertEquals(service.floatingLayout, service.getPlayerWebView().getParent());
        assertTrue(service.floatingLayout.getParent() != null);

        expandNowPlaying();
        TextSwitcher title = main.get().findViewById(R.id.txv_fragment_nowplaying_control_songName);
        assertEquals("River Song", ((TextView) title.getCurrentView()).getText().toString());

        click(R.id.imb_nowplaying_layout__playpause);
        // The click only sends the pause command; state 2 is then reported back, as the page would
        // do after pausing.
        assertEquals(YoutubeJsCommands.pauseCommand(), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
        page(service).showPlayerState(2);

        click(R.id.imb_nowplaying_layout__nextsong);
        // From row 1, next goes to vid00000005, "Night Drive", and previous goes back to
        // vid00000002.
        assertEquals("vid00000005", pageVideo(service));
        assertEquals("Night Drive", text(R.id.txv_nowplaying_bottombar_layout__songName));

        click(R.id.imb_nowplaying_layout__prevsong);
        assertEquals("vid00000002", pageVideo(service));

        // the page reports the end of the video: the next one plays
        page(service).showPlayerState(0);
        OnlineScreen.settle();
        // State 0 on vid00000002 loads the following video, vid00000005, again.
        assertEquals("vid00000005", pageVideo(service));
        assertEquals("Night Drive", text(R.id.txv_nowplaying_bottombar_layout__songName));

        // shuffle on: next follows the shuffled order
        click(R.id.imb_nowplaying_layout__shufftle);
        assertTrue(PlayerPreferences.isShuffle(main.get()));
        click(R.id.imb_nowplaying_layout__nextsong);
        // With shuffle on, the first next plays the first entry of shuffleIndexList.
        assertEquals((int) service.shuffleIndexList.get(0), service.getCurrentIndex());

        // the floating player dropped on the trash: paused and gone
        page(service).showPlayerState(1);
        // Reporting playing again brings the floating window back before it is dragged.
        OnlineScreen.settle();
        View floating = (View) service.floatingLayout.getParent();
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) floating.getLayoutParams();
        // from where it sits to the bottom centre of the screen, where the trash shows
        float dx = floating.getResources().getDisplayMetrics().widthPixels / 2f - floating.getWidth() / 2f - at.x;
        // dx above moves the window's left edge to widthPixels / 2 - width / 2, which centres it
        // horizontally; dy is the window's own y offset from its layout params.
        float dy = at.y;
        long now = SystemClock.uptimeMillis();
        // Down, move and up are sent 100 ms apart in event time from the point (50, 50), so the
        // drop lands at (50 + dx, 50 + dy).
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50 + dx, 50 + dy, 0));
        OnlineScreen.settle();
        assertEquals(YoutubeJsCommands.pauseCommand(), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
        // The drop sends pause, detaches floatingLayout and hides the player.
        assertEquals(null, service.floatingLayout.getParent());
        assertEquals(false, service.getPlayerWebView().isPlayerVisible());

        // the queue list shows the videos; a change of the local queue is not for it
        click(R.id.imb_nowplaying_layout__list);
        // The queue popup is open when the local playlist update is posted, so the event reaches a
        // queue that is showing videos.
        AppHost.SubscriberErrors errors = new AppHost.SubscriberErrors();
        EventBus.getDefault().register(errors);
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
        EventBus.getDefault().unregister(errors);
        // An empty caught list means no subscriber failed on the local event while the online
        // queue was shown.
        assertEquals(new ArrayList<Throwable>(), errors.caught);
    }

    @Test
    public void fullScreenOpensOnTheCurrentVideoAndBackResumesTheServiceThere() throws Exception {
        // Row 2 is vid00000005; the page reports playing and a time of 42 seconds, which full
        // screen later receives as 42000 ms.
        PlayMusicOnlineService service = playFromChart(2);
        page(service).showPlayerState(1);
        page(service).onCurrentTimeVideoChanged(42);
        OnlineScreen.settle();
        click(R.id.npb_activity_main__bottombar);

        // in online mode the repeat button opens full screen
        click(R.id.imb_nowplaying_layout__repeat);
        // Before full screen starts, the service pauses its own player, and the next started
        // intent names FullScreenVideoActivity.
        assertEquals(YoutubeJsCommands.pauseCommand(), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so the activity gets exactly what the service put into
        // it.
        final FullScreenVideoActivity full = Robolectric.buildActivity(FullScreenVideoActivity.class, intent).setup().get();
        // The player field is filled asynchronously, so the test waits until it holds the current
        // video id.
        waitFor(() -> player(full) != null && "vid00000005".equals(field(player(full), "videoId")));
        OnlineScreen.settle();
        // The 42 seconds reported earlier arrive as a start position of 42000 ms.
        assertEquals(42000, field(player(full), "positionMillis"));

        // Back finishes the activity, makes the service's player visible again and sends the play
        // command.
        full.onBackPressed();
        OnlineScreen.settle();
        assertTrue(full.isFinishing());
        assertTrue(service.getPlayerWebView().isPlayerVisible());
        assertEquals(YoutubeJsCommands.playCommand(), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
    }

    private static Object player(FullScreenVideoActivity activity) throws Exception {
        return field(activity, "player");
    }

    /**
     * Reads a private field by reflection; getDeclaredField looks only at the object's own class,
     * not at its superclasses, and throws NoSuchFieldException if the name is absent.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void nextPreviousAndEndFollowTheOrderOrTheShuffle() throws Exception {
        AppHost.install();
        // Created directly rather than through MainActivity, so it is added to services for
        // tearDown to destroy.
        services.add(Robolectric.buildService(PlayMusicOnlineService.class).create());
        PlayMusicOnlineService service = PlayMusicOnlineService.getInstance();
        ArrayList<VideoEntity> videos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Ids vid00000001 to vid00000003 belong to indices 0 to 2.
            videos.add(new VideoEntity(i, "vid0000000" + (i + 1), "Title " + i, "Artist", ""));
        }
        service.setVideoList(videos);
        // Starting at the last index, 2, makes the first next wrap around.
        service.setCurrentIndex(2);

        // in order: next after the last is the first, previous before the first is the last
        service.playNext();
        // Next from index 2 wraps to 0 (vid00000001), previous from 0 wraps to 2 (vid00000003),
        // and previous again gives 1 (vid00000002).
        assertEquals("vid00000001", pageVideo(service));
        service.playPrevious();
        assertEquals("vid00000003", pageVideo(service));
        service.playPrevious();
        assertEquals("vid00000002", pageVideo(service));

        // the end of a video plays the next one while online playback is the current one
        page(service).showPlayerState(0);
        OnlineScreen.settle();
        // The end of the video at index 1 moves playback to 2.
        assertEquals(2, service.getCurrentIndex());
        // With AppState.counter at 0 the same end report leaves the index at 2, so this counter
        // decides whether the end of an online video advances.
        AppState.counter = 0;
        page(service).showPlayerState(0);
        OnlineScreen.settle();
        assertEquals(2, service.getCurrentIndex());

        // shuffled: next walks the shuffle order and starts it again, previous walks it back
        PlayerPreferences.setShuffle(service, true);
        // Shuffle is set in preferences before the index list is built, and order is a copy, so
        // later changes to shuffleIndexList leave the expected values alone.
        service.createShuffleIndexList();
        ArrayList<Integer> order = new ArrayList<>(service.shuffleIndexList);
        ArrayList<Integer> played = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            service.playNext();
            played.add(service.getCurrentIndex());
        }
        // Four nexts over 3 videos walk the whole shuffled order and then start again at order[0].
        assertEquals(Arrays.asList(order.get(0), order.get(1), order.get(2), order.get(0)), played);
        service.playPrevious();
        // From order[0], previous steps back to order[2] and then to order[1].
        assertEquals(order.get(2), (Integer) service.getCurrentIndex());
        service.playPrevious();
        assertEquals(order.get(1), (Integer) service.getCurrentIndex());
    }

    @Test
    public void screenOffWithTheSwipePanelOnPausesAndShowsTheNoticeUntilTurnedOff() throws Exception {
        Application app = AppHost.install();
        // The swipe setting is on before the services start, so SwipeService starts with it
        // enabled.
        PlayerPreferences.setSwipeEnabled(app, true);
        // in the order the app starts them
        services.add(Robolectric.buildService(PlayMusicLocalService.class).create());
        services.add(Robolectric.buildService(PlayMusicOnlineService.class).create());
        // startCommand(0, 1) delivers a start with flags 0 and start id 1.
        services.add(Robolectric.buildService(SwipeService.class).create().startCommand(0, 1));
        PlayMusicOnlineService service = PlayMusicOnlineService.getInstance();
        ArrayList<VideoEntity> videos = new ArrayList<>();
        videos.add(new VideoEntity(0, "vid00000001", "Morning Light", "Anna Reed", ""));
        service.setVideoList(videos);
        service.setCurrentIndex(0);
        // One video is loaded and reported playing, so the screen-off broadcast finds playback in
        // progress.
        service.loadAndPlay();
        page(service).showPlayerState(1);
        OnlineScreen.settle();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        OnlineScreen.settle();
        assertEquals(YoutubeJsCommands.pauseCommand(), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
        // The notice is a window view, found by scanning the window manager.
        View notice = videoOffNotice();
        assertTrue(notice != null);
        // "don't show again", then OK
        notice.findViewById(R.id.ckb_dialog_alert_video_off__checkRemember).performClick();
        notice.findViewById(R.id.btn_dialog_alert_video_off__ok).performClick();
        OnlineScreen.settle();
        // With "don't show again" checked, OK removes the notice.
        assertEquals(null, videoOffNotice());

        // Playback is set back to playing, and play makes play the last URL, so the pause asserted
        // next can only come from the second screen-off.
        page(service).showPlayerState(1);
        service.getPlayerWebView().play();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        OnlineScreen.settle();
        assertEquals(YoutubeJsCommands.pauseCommand(), shadowOf(service.getPlayerWebView()).getLastLoadedUrl());
        // The second screen-off still pauses, but with the choice remembered no notice appears.
        assertEquals(null, videoOffNotice());
    }

    private static View videoOffNotice() {
        // Returns the first window view that holds the notice's OK button, or null when no such
        // view is attached.
        for (View view : ((ShadowWindowManagerImpl) shadowOf((android.view.WindowManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            if (view.findViewById(R.id.btn_dialog_alert_video_off__ok) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void onlinePlaylistsAreKeptAcrossARestartAndEditedInMyPlaylists() throws Exception {
        // Plays row 1, "River Song", and opens the panel so the add-to-playlist button exists.
        PlayMusicOnlineService service = playFromChart(1);
        expandNowPlaying();
        // a new playlist "Fav" with the playing video
        click(R.id.imb_fragment_nowplaying_control__addToPlaylist);
        // Create in the add dialog opens a second dialog for the name; creating "Fav" there adds
        // the playing video to it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_dialog_add_song_playlist__createPlaylist).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edt_dialog_createplaylist__name)).setText("Fav");
        create.findViewById(R.id.btn_dialog_createplaylist__create).performClick();
        OnlineScreen.settle();
        // the next video, added to "Fav"
        click(R.id.imb_nowplaying_layout__nextsong);
        click(R.id.imb_fragment_nowplaying_control__addToPlaylist);
        // Row 1 of the add dialog puts "Night Drive" into "Fav", as the later count of 2 songs
        // shows.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rcv_dialog_add_song_playlist__playlist), 1);
        OnlineScreen.settle();

        // a restart: the playlists are read back from storage
        main.pause().stop().destroy();
        // The old activity went through pause, stop and destroy, so what the new one shows is read
        // back from storage.
        main = OnlineScreen.startMain();
        main.get().findViewById(R.id.btn_activity_main__online).performClick();
        ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.materialviewpager_pagerTitleOnline)).getChildAt(0)).getChildAt(3).performClick();
        // Taps the fourth tab in the online pager's title strip.
        OnlineScreen.settle();
        RecyclerView mine = main.get().findViewById(R.id.rcv_fragment_playlist__list);
        // Row 0 is the create entry, so "Fav" is row 2 and the last count reads "2 songs".
        assertEquals(Arrays.asList("Create new playlist", "Favorites", "Fav"), OnlineScreen.rowTexts(mine, R.id.txv_playlist_item__playlistName));
        List<String> counts = OnlineScreen.rowTexts(mine, R.id.txv_playlist_item__songNumber);
        assertEquals("2 songs", counts.get(counts.size() - 1));
        tapRow(mine, 2);
        RecyclerView videos = main.get().findViewById(R.id.rcv_detail_user_playlist_online_layout__list);
        // Videos keep the order they were added in.
        assertEquals(Arrays.asList("River Song", "Night Drive"), OnlineScreen.rowTexts(videos, R.id.txv_video_item__nameSong));
        main.get().onBackPressed();
        OnlineScreen.settle();

        // edit: remove the first video
        OnlineScreen.row(mine, 2).findViewById(R.id.imb_playlist_item__edit).performClick();
        // Selecting edit row 0 and deleting removes "River Song" from the playlist.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.txv_popup_edit_playlist__edit).performClick();
        OnlineScreen.settle();
        RecyclerView edit = main.get().findViewById(R.id.rcv_edit_my_playlist_layout__list);
        tapRow(edit, 0);
        click(R.id.txv_edit_my_playlist_layout__delete);
        main.get().onBackPressed();
        OnlineScreen.settle();
        // rename
        OnlineScreen.row(mine, 2).findViewById(R.id.imb_playlist_item__edit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txv_popup_edit_playlist__rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.txv_dialog_delete_playlist_layout__content)).setText("Road");
        // The rename dialog's text field and confirm button carry the delete-playlist layout's
        // ids.
        rename.findViewById(R.id.btn_dialog_delete_playlist_layout__delete).performClick();
        OnlineScreen.settle();
        // Storage holds no create entry, so "Road" sits at index 1 after "Favorites" at 0, holding
        // only vid00000005.
        ArrayList<PlaylistOnlineEntity> stored = PlayerPreferences.getUserOnlinePlaylists(main.get());
        assertEquals("Road", stored.get(1).getName());
        assertEquals(1, stored.get(1).getVideoList().size());
        assertEquals("vid00000005", stored.get(1).getVideoList().get(0).getVideoId());
        assertEquals(Arrays.asList("Create new playlist", "Favorites", "Road"), OnlineScreen.rowTexts(mine, R.id.txv_playlist_item__playlistName));
        // delete
        OnlineScreen.row(mine, 2).findViewById(R.id.imb_playlist_item__edit).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txv_popup_edit_playlist__delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_delete_playlist_layout__delete).performClick();
        OnlineScreen.settle();
        // Deleting leaves just "Favorites" in storage, a size of 1, and the list drops back to two
        // rows.
        assertEquals(1, PlayerPreferences.getUserOnlinePlaylists(main.get()).size());
        assertEquals(Arrays.asList("Create new playlist", "Favorites"), OnlineScreen.rowTexts(mine, R.id.txv_playlist_item__playlistName));
    }
}
