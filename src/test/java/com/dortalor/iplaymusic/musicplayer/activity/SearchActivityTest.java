package com.dortalor.iplaymusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search from MainActivity's search button, with the server and suggestion stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /** Runs the main looper until the condition holds, for at most 20 s of real time. */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * MainActivity for a returning free user (tutorial done), once the start answer is in and the
     * startup tasks are done. The keys are loaded first, as an earlier start of the app leaves
     * them: the start call of a returning user carries ApiKeys.getUserId(), which is null until
     * MainInitTask has run.
     */
    static ActivityController<MainActivity> openMain() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PlayerPreferences.setAnimationTutorialShown(app, true);
        AdsController.getInstance().setStartAppResponse(null);
        ApiKeys.load(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.runServices();
        idleUntil(() -> AdsController.getInstance().getStartAppResponse() != null && main.get().mainPagerAdapter != null);
        return main;
    }

    /** The search screen, opened with MainActivity's search button. */
    static SearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.imb_activity_main__search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /** Types the text and presses the keyboard's search key. */
    static void submit(SearchActivity search, String text) {
        search.searchInput.setText(text);
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the shown views with the given id (0: any) under root, in screen order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if ((id == 0 || root.getId() == id) && root instanceof TextView) {
                texts.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
                }
            }
        }
        return texts;
    }

    /** In landscape the first page of results overflows the list, so it can be scrolled. */
    @Test
    @Config(qualifiers = "land")
    public void searchShowsKeywordsSuggestionsOnlineAndDeviceResultsAndPlaysATappedResult() throws Exception {
        AppHost.install();
        AppHost.addSong("Café", "Zoë Nuñez", "Crème", 60);
        MainActivity main = openMain().get();
        SearchActivity search = openSearch(main);
        ViewGroup online = (ViewGroup) search.pagerAdapter.getFragments().get(0).getView();
        RecyclerView keywords = (RecyclerView) online.getChildAt(0);
        RecyclerView results = (RecyclerView) online.getChildAt(1);

        // trending keywords of the stand-in
        idleUntil(() -> keywords.getChildCount() == 4);
        assertEquals(View.VISIBLE, keywords.getVisibility());
        // suggestions for "lo"
        search.searchInput.setText("lo");
        idleUntil(() -> search.suggestList.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("long way home"), search.suggestions);

        // the device page finds "Café" for "cafe"; an empty query finds nothing and says nothing.
        // Each search also goes online: its answer is awaited (the wheel goes), so that no late
        // answer replaces a later search's results.
        search.resultPager.setCurrentItem(1);
        View device = search.pagerAdapter.getFragments().get(1).getView();
        View onlineWheel = online.getChildAt(3);
        submit(search, "cafe");
        idleUntil(() -> onlineWheel.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Café"), texts(device, R.id.txv_allsong_item__nameSong));
        submit(search, "");
        idleUntil(() -> onlineWheel.getVisibility() == View.GONE);
        assertTrue(texts(device, R.id.txv_allsong_item__nameSong).isEmpty());
        assertFalse(texts(device, 0).contains(search.getString(R.string.no_results)));

        // a singer's name: the first page, then the next one on scrolling
        search.resultPager.setCurrentItem(0);
        submit(search, "Lina Ortiz");
        idleUntil(() -> texts(results, R.id.txv_video_item__nameSong)
                .equals(Arrays.asList("Glass Garden", "Slow Dance", "Velvet Sky", "Long Way Home")));
        results.scrollBy(0, 2000);
        idleUntil(() -> results.getAdapter().getItemCount() == 5);
        results.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(results, R.id.txv_video_item__nameSong).contains("Quiet Harbor"));

        // a tapped result goes back to the main screen, which plays it
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(main).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PlayMusicOnlineService player = PlayMusicOnlineService.getInstance();
        assertEquals("Slow Dance", player.getVideoList().get(player.getCurrentIndex()).getTitle());
        // the player page of "Slow Dance" (vid00000010) is loaded
        assertTrue(shadowOf((android.webkit.WebView) player.getPlayerWebView()).getLastLoadedUrl().contains("vid00000010"));
    }

    /**
     * A free user has num_daily_search searches a day (Remote Config default 10), counting the
     * ones the server saw today, so the count holds when Search is opened again; past them the
     * search-unlimited offer shows and nothing is searched. A search_unlimited user has no limit.
     */
    @Test
    public void freeUserGetsThePurchaseOfferPastTheDailyCount() throws Exception {
        AppHost.install();
        MainActivity main = openMain().get();
        SearchActivity first = openSearch(main);
        RecyclerView firstResults = (RecyclerView) ((ViewGroup) first.pagerAdapter.getFragments().get(0).getView()).getChildAt(1);
        // ten searches, each waited for by its own results
        for (int i = 0; i < 10; i++) {
            String title = i % 2 == 0 ? "Night Drive" : "River Song";
            submit(first, title.toLowerCase());
            idleUntil(() -> texts(firstResults, R.id.txv_video_item__nameSong).equals(Arrays.asList(title)));
        }
        first.finish();

        SearchActivity search = openSearch(main);
        idleUntil(() -> search.searchCount == 10);
        RecyclerView results = (RecyclerView) ((ViewGroup) search.pagerAdapter.getFragments().get(0).getView()).getChildAt(1);
        ViewGroup overlay = search.findViewById(R.id.rll_activity_search__fullAdContainer);
        assertEquals(0, overlay.getChildCount());
        // the 11th search of the day: the offer, and nothing is searched
        submit(search, "glass");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlay.getChildCount());
        assertTrue(texts(overlay, 0).contains(search.getString(R.string.search_unlimited_millions_of_songs_on_youtube)));
        assertEquals(0, texts(results, R.id.txv_video_item__nameSong).size());
        assertEquals(10, search.searchCount);

        // with unlimited search the same search goes through
        AdsController.getInstance().getStartAppResponse().getUserInfo().setUserType("search_unlimited");
        submit(search, "glass");
        idleUntil(() -> texts(results, R.id.txv_video_item__nameSong).equals(Arrays.asList("Glass Garden")));
    }
}
