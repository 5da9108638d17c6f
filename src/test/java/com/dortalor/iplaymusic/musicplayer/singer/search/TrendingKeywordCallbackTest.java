/*
 * The online page of the search screen is driven through a race: a search is started, and then a
 * trending-keywords answer is delivered through its callback before the search results are back.
 * The test waits until result items arrive, then checks that the results layout is shown and the
 * trending layout is hidden. The late keywords must therefore not put the trending view back over
 * the results.
 */
package com.dortalor.iplaymusic.musicplayer.singer.search;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.OnlineScreen;
import com.dortalor.iplaymusic.musicplayer.activity.SearchActivity;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.TrendingKeyWordResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * The online page of Search when the trending keywords' answer comes in while a search is on its
 * way, as it does when the user searches before the keywords have loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendingKeywordCallbackTest {

    @After
    public void tearDown() {
        // Undoes the install so the next test starts with a fresh app.
        AppHost.uninstall();
    }

    @Test
    public void keywordsArrivingDuringASearchLeaveItsResultsShown() throws Exception {
        AppHost.install();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Picks the first fragment in the activity that is a SingerDetailFragment; get() fails the
        // test if there is none.
        SingerDetailFragment page = (SingerDetailFragment) search.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof SingerDetailFragment).findFirst().get();
        page.search("night drive", true);
        ArrayList<TrendingKeyWordResponse> keywords = new ArrayList<>();
        keywords.add(new TrendingKeyWordResponse());
        // Delivers a success with one empty keyword entry straight to the callback, passing a null
        // call, while the search is still running.
        new TrendingKeywordCallback(new ConnectivityReceiver(page)).onResponse(null, Response.success(keywords));

        // Blocks until the search fills the result items, since they arrive after the keywords.
        OnlineScreen.waitFor(() -> !page.resultItems.isEmpty());
        assertEquals(View.VISIBLE, page.resultLayout.getVisibility());
        assertEquals(View.GONE, page.trendingLayout.getVisibility());
    }
}
