package com.dortalor.iplaymusic.musicplayer.singer.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.activity.SearchActivity;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.TrendingKeyWordResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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
        AppHost.uninstall();
    }

    @Test
    public void keywordsArrivingDuringASearchLeaveItsResultsShown() throws Exception {
        AppHost.install();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SingerDetailFragment page = null;
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SingerDetailFragment) {
                page = (SingerDetailFragment) fragment;
            }
        }
        page.search("night drive", true);
        ArrayList<TrendingKeyWordResponse> keywords = new ArrayList<>();
        keywords.add(new TrendingKeyWordResponse());
        new TrendingKeywordCallback(new ConnectivityReceiver(page)).onResponse(null, Response.success(keywords));

        for (int i = 0; i < 200 && page.resultItems.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(page.resultItems.size() > 0);
        assertEquals(View.VISIBLE, page.resultLayout.getVisibility());
        assertEquals(View.GONE, page.trendingLayout.getVisibility());
    }
}
