/*
 * Checks the Online tab of MainActivity against the data the test server answers with, through
 * OnlineScreen's helpers. The pages are fragments taken from the online pager's MainPagerAdapter
 * by index (0 home, 1 hot playlists, 2 singers), and the tests read their fields directly, polling
 * with waitFor until the lists they fill are loaded. Network loss comes from setting the shadow
 * ConnectivityManager's active network to null, and a silent server from AppHost.stopServer, with
 * AppHost.install bringing the server back. The last test builds TrackHotAdapter on its own to
 * check how the ad row is counted.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import static com.dortalor.iplaymusic.musicplayer.OnlineScreen.rowTexts;
import static com.dortalor.iplaymusic.musicplayer.OnlineScreen.tapRow;
import static com.dortalor.iplaymusic.musicplayer.OnlineScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.OnlineScreen;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.adapter.MainPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter3.TrackHotAdapter;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.view.youtube.scripts.YoutubeJsCommands;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Online tab of MainActivity against the server stand-in (stubs/server-data.json).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeTest {
    /**
     * Set by each test from OnlineScreen.startMain; the helpers below read the activity from it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // the slide tap made online playback the current one; a new process starts with local
        AppState.counter = 0;
        AppHost.uninstall();
    }

    /**
     * The online pager's adapter; getItem with 0, 1 or 2 returns the home, hot playlist or singer
     * fragment, as the casts in the tests expect.
     */
    private MainPagerAdapter pages() {
        return (MainPagerAdapter) ((ViewPager) main.get().findViewById(R.id.vpg_activity_main__pagerOnline)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** Taps the online tab strip's tab. */
    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.materialviewpager_pagerTitleOnline)).getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void onlineTabShowsTheServersListsAndOpensTheirDetails() throws Exception {
        main = OnlineScreen.startMain();
        MainActivity activity = main.get();
        activity.findViewById(R.id.btn_activity_main__online).performClick();
        final HomeFragment home = (HomeFragment) pages().getItem(0);
        // Waits for the slideshow and all five home lists, so the row checks below see full lists.
        waitFor(() -> home.slideshowLoaded && home.newSongs.size() > 0 && home.trackHots.size() > 0
                && home.hotPlaylists.size() > 0 && home.topCharts.size() > 0 && home.topSingers.size() > 0);
        RecyclerView newSongs = home.getView().findViewById(R.id.rcv_fragment_home__newSongs);
        assertEquals(Arrays.asList("Morning Light", "River Song", "Paper Boats", "Summer Roads", "Slow Dance"),
                rowTexts(newSongs, R.id.txv_new_song_item__title));
        assertEquals(Arrays.asList("Morning Light", "Blue Hours", "Night Drive", "Summer Roads", "Glass Garden"),
                rowTexts(home.getView().findViewById(R.id.rcv_fragment_home_trackHot), R.id.txv_track_hot_item__title));
        assertEquals(Arrays.asList("Happy Morning", "Road Trip", "Focus"),
                rowTexts(home.getView().findViewById(R.id.rcv_fragmnet_home__hotPlaylist), R.id.txv_home_hot_playlist_item__playlistName));
        assertEquals(Arrays.asList("Anna Reed", "The Lanterns", "Marco Vell"),
                rowTexts(home.getView().findViewById(R.id.rcv_fragmnet_home__topSinger), R.id.txv_home_top_singer_item__name));
        RecyclerView charts = home.getView().findViewById(R.id.rcv_fragmnet_home__topChart);
        assertEquals(Arrays.asList("Top 40", "Rising", "Indie"), rowTexts(charts, R.id.txv_home_hot_playlist_item__playlistName));

        // a slide plays the slides' videos from the one tapped
        ViewGroup slides = home.slideshow.findViewById(R.id.daimajia_slider_viewpager);
        // The slider's pager can hold several pages, so the slide on screen is the child whose
        // left edge is nearest the pager's scrollX. With scrollX 720 and children at 0, 720 and
        // 1440, the child at 720 wins.
        View shown = slides.getChildAt(0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            if (Math.abs(slides.getChildAt(i).getLeft() - slides.getScrollX()) < Math.abs(shown.getLeft() - slides.getScrollX())) {
                shown = slides.getChildAt(i);
            }
        }
        // tap() reports whether the view took the tap; the assert makes sure a slide was hit.
        assertTrue(OnlineScreen.tap(shown));
        OnlineScreen.settle();
        PlayMusicOnlineService player = PlayMusicOnlineService.getInstance();
        // The online player now holds the slides' video list, and its first two ids are compared.
        assertEquals(Arrays.asList("vid00000001", "vid00000005"), Arrays.asList(player.getVideoList().get(0).getVideoId(),
                player.getVideoList().get(1).getVideoId()));
        // The player's web view must have been given the load command that
        // YoutubeJsCommands.loadVideoCommand builds for the video at the current index.
        assertEquals(YoutubeJsCommands.loadVideoCommand(player.getVideoList().get(player.getCurrentIndex()).getVideoId()),
                shadowOf(player.getPlayerWebView()).getLastLoadedUrl());

        // a chart opens with its own videos
        tapRow(charts, 1);
        // Row 1 is the second chart, Rising, whose detail loads a list of its own.
        assertEquals("Rising", text(R.id.txv_detail_playlist_online_layout__albumName));
        final RecyclerView detail = activity.findViewById(R.id.rcv_detail_playlist_online_layout__list);
        waitFor(() -> detail.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("River Song", "Blue Hours", "Light Rain", "Glass Garden"),
                rowTexts(detail, R.id.txv_video_item__nameSong));
        // Back closes the chart detail before the tab change, and settle lets the hide animation
        // run.
        activity.onBackPressed();
        OnlineScreen.settle();

        // Hot Playlists: a category's "More" lists its playlists, and a playlist opens with its videos
        tab(1);
        final HotPlaylistFragment hot = (HotPlaylistFragment) pages().getItem(1);
        waitFor(() -> hot.playlists.size() > 0);
        // Row 1 is the second category, Activities; its More control opens that category's list of
        // playlists.
        OnlineScreen.tap(OnlineScreen.row(hot.recyclerView, 1).findViewById(R.id.rll_hot_playlist_item__More));
        assertEquals("Activities", text(R.id.txv_more_online_item_layout__title));
        final RecyclerView more = activity.findViewById(R.id.rcv_more_online_item_layout__list);
        waitFor(() -> more.getAdapter() != null);
        assertEquals(Arrays.asList("Road Trip", "Workout", "Focus"), rowTexts(more, R.id.txv_home_hot_playlist_item__playlistName));
        tapRow(more, 0);
        assertEquals("Road Trip", text(R.id.txv_detail_playlist_online_layout__albumName));
        final RecyclerView playlist = activity.findViewById(R.id.rcv_detail_playlist_online_layout__list);
        waitFor(() -> playlist.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("River Song", "Night Drive", "Morning Train"), rowTexts(playlist, R.id.txv_video_item__nameSong));
        // Two backs are needed: the first leaves the playlist detail, the second the More list.
        activity.onBackPressed();
        activity.onBackPressed();
        // the detail's hide animation ends by clearing the overlay's host, the singer detail's too
        OnlineScreen.settle();

        // Singers: a singer opens with the videos the server finds for the name
        tab(2);
        final SingerFragment singers = (SingerFragment) pages().getItem(2);
        waitFor(() -> singers.singers.size() > 0);
        // Row 1 of the singers list opens a detail whose title and videos are checked.
        tapRow(singers.recyclerView, 1);
        assertEquals("Kei Tanaka", text(R.id.txv_detail_singer_online_layout__albumName));
        final RecyclerView singer = activity.findViewById(R.id.rcv_detail_singer_online_layout__list);
        waitFor(() -> singer.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Summer Roads", "Morning Train"), rowTexts(singer, R.id.txv_video_item__nameSong));
    }

    @Test
    public void hotPlaylistsLoadFiveCategoriesAPageAsTheListScrolls() throws Exception {
        main = OnlineScreen.startMain();
        tab(1);
        final HotPlaylistFragment hot = (HotPlaylistFragment) pages().getItem(1);
        // The first load brings five categories, and a loader row sits after them at position
        // playlists.size().
        waitFor(() -> hot.playlists.size() > 0);
        assertEquals(Arrays.asList("Moods", "Activities", "Decades", "Seasons", "Genres"),
                rowTexts(hot.recyclerView, R.id.txv_hot_playlist_item__title));
        assertEquals(View.VISIBLE, loaderRow(hot).getVisibility());

        // The list is put back at the top and settled first; then a large scroll down reaches the
        // loader row and asks for the next page.
        hot.recyclerView.scrollToPosition(0);
        OnlineScreen.settle();
        hot.recyclerView.scrollBy(0, 100000);
        waitFor(() -> hot.playlists.size() > 5);
        // The second page adds two categories, seven in all, and the loader row turns GONE.
        assertEquals(Arrays.asList("Moods", "Activities", "Decades", "Seasons", "Genres", "Weather", "Party"),
                rowTexts(hot.recyclerView, R.id.txv_hot_playlist_item__title));
        assertEquals(View.GONE, loaderRow(hot).getVisibility());

        // all seven are loaded: scrolling asks for no more
        hot.recyclerView.scrollBy(0, -100000);
        // lastLoadTime is zeroed between the upward scroll and the downward one, and the count of
        // 7 and loading being false are read only after settle().
        hot.lastLoadTime = 0;
        hot.recyclerView.scrollBy(0, 100000);
        OnlineScreen.settle();
        assertEquals(7, hot.playlists.size());
        assertEquals(false, hot.loading);
    }

    /**
     * The loader sits one past the last playlist, at index playlists.size(); row() returns that
     * row, and its content view carries the visibility being checked.
     */
    private View loaderRow(HotPlaylistFragment hot) {
        return OnlineScreen.row(hot.recyclerView, hot.playlists.size()).findViewById(R.id.rll_hot_playlist_loading_item__content);
    }

    @Test
    public void withoutNetworkOrServerThePagesOfferRetryAndRetryReloads() throws Exception {
        // The active network is saved before it is cleared, so it can be put back later.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The activity starts offline, so every online page fails its first load.
        main = OnlineScreen.startMain();
        main.get().findViewById(R.id.btn_activity_main__online).performClick();
        final HomeFragment home = (HomeFragment) pages().getItem(0);
        SingerFragment singers = (SingerFragment) pages().getItem(2);
        OnlineScreen.settle();
        View retry = home.getView().findViewById(R.id.txv_fragment_home__notConnectText);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Offline, the home page hides its content and shows its retry text, and the singers page
        // shows its own.
        assertEquals(View.GONE, home.getView().findViewById(R.id.scv_fragment_home__content).getVisibility());
        assertEquals(View.VISIBLE, singers.notConnectText.getVisibility());

        // back online, retry reloads the home page
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is restored before retry, and waitFor expects 3 charts and 5 new songs from
        // the reload.
        retry.performClick();
        waitFor(() -> home.topCharts.size() == 3 && home.newSongs.size() == 5);
        assertEquals(View.GONE, retry.getVisibility());

        // offline again, a chart does not open
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, a chart tap gives the not-connected toast and opens no detail, so the detail's
        // title view is absent from the activity.
        tapRow(home.getView().findViewById(R.id.rcv_fragmnet_home__topChart), 0);
        assertEquals(main.get().getString(R.string.not_connect_internet_please_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(null, main.get().findViewById(R.id.txv_detail_playlist_online_layout__albumName));

        // online but the server does not answer: the singers page keeps its retry, until the server is back
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With a network but no server, the retry click ends with the progress wheel gone and the
        // retry text still shown.
        AppHost.stopServer();
        singers.notConnectText.performClick();
        waitFor(() -> singers.progressWheel.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, singers.notConnectText.getVisibility());
        // AppHost.install brings the server back, and the same retry text then loads 5 singers and
        // hides itself.
        AppHost.install();
        singers.notConnectText.performClick();
        waitFor(() -> singers.singers.size() == 5);
        assertEquals(View.GONE, singers.notConnectText.getVisibility());
    }

    @Test
    public void homeHotTracksFewerThanTheAdPositionGetNoAdRow() throws Exception {
        AppHost.install();
        // Three empty tracks: an ad position of 5 lies past them and adds no row, while position 2
        // falls inside them and adds one, so the count is 3 + 1 = 4.
        ArrayList<TrackHotResponse> tracks = new ArrayList<>(Arrays.asList(new TrackHotResponse(), new TrackHotResponse(), new TrackHotResponse()));
        TrackHotAdapter adapter = new TrackHotAdapter(RuntimeEnvironment.getApplication(), tracks, true);
        adapter.setAdPosition(5);
        assertEquals(3, adapter.getItemCount());
        adapter.setAdPosition(2);
        assertEquals(4, adapter.getItemCount());
    }
}
