/*
 * Walks the theme store opened from MainActivity's drawer. It reads the featured and all-themes
 * pages, takes a free theme granted by the server, then downloads and applies it. It then tries a
 * paid theme that billing leaves unpaid, and finally, in the downloaded list, applies the default
 * theme and removes the downloaded one. AppHost.server records purchases for the test to read, and
 * the class config adds AppHost.MediaScanner as a shadow. The helpers find a page's RecyclerView,
 * read row names, force a layout tall enough for every row, and pick a row by its name.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.theme.store.ThemePagerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The theme store opened from the drawer, with the server and billing stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.MediaScanner.class)
public class ThemeStoreTest {

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds, each giving 100 ms of looper time and 30 ms of real sleep, so at most
        // about 30 s of looper time and 9 s of sleep.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            AppHost.runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static RecyclerView page(StoreActivity store, int position) {
        // The fragment returned by ThemePagerAdapter.getItem must already have a view, so this
        // works only once the pager has created that page.
        return ((ThemePagerAdapter) store.viewPager.getAdapter()).getItem(position).getView().findViewById(R.id.rcv_fragment_storelist__list);
    }

    private static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        // Only rows currently attached are read, in child order, so the result lists laid-out rows
        // rather than every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // a screen tall enough for the whole list
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // findViewHolderForAdapterPosition returns null for a position without a laid-out row, and
        // .itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View item(RecyclerView list, int nameId, String name) {
        // For a name that is absent, indexOf gives -1 and getChildAt returns null, so the caller's
        // findViewById fails.
        return list.getChildAt(names(list, nameId).indexOf(name));
    }

    @Test
    public void takeAFreeThemeDownloadApplyAndRemoveIt() throws Exception {
        Application app = AppHost.install();
        // Cleared so the store builds its list from a fresh answer and not from a static value
        // left by an earlier test.
        AppState.storeResponse = null;
        // a returning user, whose first start has loaded the device id
        PlayerPreferences.setAnimationTutorialShown(app, true);
        // The first start runs until its pager adapter exists and is then destroyed; only after
        // that is the kept answer cleared and a second start made to fetch a new one.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> first.get().mainPagerAdapter != null);
        first.pause().stop().destroy();
        AdsController.getInstance().setStartAppResponse(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> AdsController.getInstance().getStartAppResponse() != null);

        main.findViewById(R.id.imb_activity_main__menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.rll_activity_main__store).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Robolectric does not launch the started activity by itself, so StoreActivity is built
        // from the intent that the drawer click queued.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until page 1 holds four rows; page 0 is read afterwards, and the free count is
        // expected to start at 1.
        idleUntil(() -> store.viewPager != null && store.viewPager.getAdapter() != null && page(store, 1).getChildCount() == 4);
        assertEquals("1", store.freeThemeCountText.getText().toString());
        assertEquals("[Snowfall, Sunset]", names(page(store, 0), R.id.txv_feature_theme_item__nameTheme).toString());
        assertEquals("[Violet, Snowfall, Sunset, Petals]", names(page(store, 1), R.id.txv_feature_theme_item__nameTheme).toString());

        // the detail of a theme; the free theme is granted by the server
        item(page(store, 1), R.id.txv_feature_theme_item__nameTheme, "Snowfall").findViewById(R.id.rll_feature_theme_item__content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Button download = store.findViewById(R.id.btn_detail_theme_layout__downloadTheme);
        download.performClick();
        // Once the grant is done, the button's label becomes the download label; the free count
        // then drops from 1 to 0.
        idleUntil(() -> download.getText().toString().equals(app.getString(R.string.download)));
        assertEquals("0", store.freeThemeCountText.getText().toString());
        List<Map<String, String>> purchases = AppHost.server.purchases();
        // Kind and theme id are joined with a space so that one assertEquals checks both fields of
        // the first recorded purchase.
        assertEquals("free_theme 1_0001", purchases.get(0).get("kind") + " " + purchases.get(0).get("theme_id"));

        // downloaded through DownloadService and unzipped; then applied
        download.performClick();
        // The second click downloads; the label changes to the set-theme label once the files
        // exist under ApiKeys.themesPath/1_0001.
        idleUntil(() -> download.getText().toString().equals(app.getString(R.string.set_theme)));
        assertTrue(new File(ApiKeys.themesPath, "1_0001/detail_theme.json").isFile());
        download.performClick();
        // The third click applies the theme; the wait ends when ThemeManager reports 1_0001 as
        // current, and the saved preference must match.
        idleUntil(() -> "1_0001".equals(com.dortalor.iplaymusic.musicplayer.theme.ThemeManager.getInstance(app).getCurrentTheme().getIdTheme()));
        assertEquals("1_0001", PlayerPreferences.getActiveThemeName(app));
        store.onBackPressed();

        // a paid theme goes to billing, which answers unpaid: not granted
        item(page(store, 1), R.id.txv_feature_theme_item__nameTheme, "Sunset").findViewById(R.id.rll_feature_theme_item__content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        download.performClick();
        // For a paid theme, the button stays disabled while billing answers; after it is enabled
        // and a second of looper time has passed, it shows the price.
        idleUntil(() -> download.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1.39 USD", download.getText().toString());
        // Still one recorded purchase and no 2_0001 folder: the unpaid answer granted nothing.
        assertEquals(1, AppHost.server.purchases().size());
        assertFalse(new File(ApiKeys.themesPath, "2_0001").exists());
        store.onBackPressed();

        // the downloaded list: apply the default theme, remove the downloaded one
        store.viewPager.setCurrentItem(2);
        RecyclerView downloaded = page(store, 2);
        idleUntil(() -> downloaded.getAdapter().getItemCount() == 2);
        assertEquals("Snowfall", ((TextView) row(downloaded, 1).findViewById(R.id.txv_downloaded_theme_item__nameTheme)).getText().toString());
        row(downloaded, 0).findViewById(R.id.btn_downloaded_theme_item__setActiveTheme).performClick();
        // Both parts must hold, the default theme being current and the list still having two
        // rows, so the removal below acts on a settled list.
        idleUntil(() -> "00_0001".equals(com.dortalor.iplaymusic.musicplayer.theme.ThemeManager.getInstance(app).getCurrentTheme().getIdTheme())
                && downloaded.getAdapter().getItemCount() == 2);
        // Removing row 1 deletes the 1_0001 folder, while the active theme name stays on the
        // default set just before.
        row(downloaded, 1).findViewById(R.id.btn_downloaded_theme_item__removeTheme).performClick();
        idleUntil(() -> downloaded.getAdapter().getItemCount() == 1);
        assertFalse(new File(ApiKeys.themesPath, "1_0001").exists());
        assertEquals("00_0001", PlayerPreferences.getActiveThemeName(app));
    }
}
