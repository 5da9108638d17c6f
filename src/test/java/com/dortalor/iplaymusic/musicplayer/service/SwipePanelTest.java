/*
 * The floating swipe panel is driven end to end: a boot broadcast starts it, an edge swipe opens
 * it, and touches on its wheel, lists and corners play music, change playback settings, toggle the
 * radios and open screens. The private helpers share one flow. boot installs the app and returns
 * the running service, openWheel lays the panel out at a fixed size so its items have positions,
 * and tap, shown, list and shows find views by tag, class or text. Time moves only when the main
 * looper is idled, and waitFor also sleeps in real time for work done off that looper.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.SettingActivity;
import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;
import com.dortalor.iplaymusic.musicplayer.activity.TempSwipeActivity;
import com.dortalor.iplaymusic.musicplayer.home.quicktheme.QuickThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.home.quicktheme.SwipeMusicFilterAdapter;
import com.dortalor.iplaymusic.musicplayer.newsongs.adapter.SwipeNewSongsAdapter;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ThemeInstallTest;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.receiver.ReceverSCL;
import com.dortalor.iplaymusic.musicplayer.receiver.RestartServiceReceiver;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.view.customview.SwipeNowplayingControlView;
import com.dortalor.iplaymusic.musicplayer.view.swipe.AngleView;
import com.dortalor.iplaymusic.musicplayer.view.swipe.SwipeLayout;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.CornerView;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.CornerViewTheme;
import com.elvodex.swipeconflict.core.SwipeConflictConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The swipe panel over other apps, its edge views and its wheel.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipePanelTest {

    /**
     * Set by boot and read by nextScreen and the preference checks, so boot must run before either
     * is used.
     */
    private Application app;

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by the given milliseconds, running every task
        // due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Boots with the panel on and two songs on the device; returns the running panel. */
    private SwipeService boot() throws Exception {
        // Installed before any songs are added, so the songs land in the new app's storage.
        app = AppHost.install();
        AppState.counter = 0; // a new process plays locally first
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        // the system hands the boot to the receivers the manifest names for it
        new RestartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the services twice, then idles a second of main-looper time, before the panel
        // instance is read.
        AppHost.runServices();
        AppHost.runServices();
        idle(1000);
        return SwipeService.getInstance();
    }

    /** Swipes from the left edge, lays the swipe screen out and waits for the wheel to open. */
    private AngleView openWheel(SwipeService service) {
        AppHost.swipeFromEdge(service);
        View root = service.getSwipeLayout().getRootView();
        // Gives the root view an exact 1080 by 1920 size, so the wheel items get the positions
        // that tap reads through getParentX and getParentY.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Two seconds of looper time, so the wheel's opening steps have all run before the view is
        // returned.
        idle(2000);
        return service.getSwipeLayout().getAngleLayout().getAngleView();
    }

    /**
     * Finds the wheel item whose Integer tag equals the given one and presses and releases it at
     * its own centre. It then idles 400 ms so the effect has run. It asserts the item is visible
     * first, and it fails when no item has that tag.
     */
    private static void tap(AngleView wheel, int tag) {
        for (AngleItemCommon item : wheel.getData()) {
            if ((Integer) item.getTag() == tag) {
                assertEquals(View.VISIBLE, item.getVisibility());
                AppHost.touch(wheel, MotionEvent.ACTION_DOWN, item.getParentX(), item.getParentY());
                AppHost.touch(wheel, MotionEvent.ACTION_UP, item.getParentX(), item.getParentY());
                idle(400);
                return;
            }
        }
        throw new AssertionError("no item " + tag);
    }

    /** The shown views under root that are of the given class. */
    private static <T extends View> List<T> shown(View root, Class<T> type) {
        // Walks the tree depth first with root first; isShown is false when the view or any of its
        // ancestors is not visible, so items in hidden branches are left out.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shown(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The next screen the app started, past the swipe screen's own. */
    private String nextScreen() {
        // Takes recorded starts from the queue until one is not the swipe screen's own, so
        // swipe-screen starts recorded between taps do not hide the screen under test.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent.getComponent().getClassName().equals(TempSwipeActivity.class.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent.getComponent().getClassName();
    }

    /**
     * True when any shown TextView under root has exactly this text; hidden views with the text do
     * not count.
     */
    private static boolean shows(View root, String text) {
        for (TextView view : shown(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first shown list whose adapter is an instance of the given class, so a list in a
     * hidden page cannot be picked by mistake.
     */
    private static RecyclerView list(View root, Class<?> adapter) {
        for (RecyclerView list : shown(root, RecyclerView.class)) {
            if (adapter.isInstance(list.getAdapter())) {
                return list;
            }
        }
        throw new AssertionError("no list of " + adapter.getSimpleName());
    }

    @Test
    public void bootSwipeTheWheelAndItsListsPlayAndTheConflictLibraryStopsAndStarts() throws Exception {
        SwipeService service = boot();
        assertNotNull(service);
        SwipeLayout panel = service.getSwipeLayout();
        AngleView wheel = openWheel(service);
        assertTrue(panel.isOpened());
        // the close corners keep to their corner, so the wheel under them gets its taps
        View angleLayout = panel.getAngleLayout();
        List<View> corners = new ArrayList<>();
        corners.addAll(shown(angleLayout, CornerView.class));
        corners.addAll(shown(angleLayout, CornerViewTheme.class));
        assertFalse(corners.isEmpty());
        for (View corner : corners) {
            assertTrue(corner.getMeasuredWidth() < angleLayout.getMeasuredWidth());
        }

        // play from the wheel
        PlayMusicLocalService local = PlayMusicLocalService.getInstance();
        // Tag 2 is the play button, and the first press starts the local player.
        tap(wheel, 2);
        assertTrue(local.isPlaying());
        // Three seconds of looper time before the filter lists are read.
        idle(3000);

        // the filter: the device's songs and the server's new songs, one played from each
        RecyclerView songs = list(panel, SwipeMusicFilterAdapter.class);
        // Two items, matching the two songs boot added.
        assertEquals(2, songs.getAdapter().getItemCount());
        // Only the laid-out children are searched, and the child that shows "River Song" is
        // clicked.
        for (int i = 0; i < songs.getChildCount(); i++) {
            if (shows(songs.getChildAt(i), "River Song")) {
                songs.getChildAt(i).performClick();
            }
        }
        idle(3000);
        // The current index must now point at the clicked song, not at the one the wheel started.
        assertEquals("River Song", local.getSongs().get(local.getCurrentIndex()).getNameSong());
        assertTrue(local.isPlaying());
        assertTrue(shows(shown(panel, SwipeNowplayingControlView.class).get(0), "River Song"));
        RecyclerView videos = list(panel, SwipeNewSongsAdapter.class);
        // Five items come from the server's new-songs answer.
        assertEquals(5, videos.getAdapter().getItemCount());
        // The second row's title is read before the click, so the online player's current video
        // can be checked against it.
        String title = ((TextView) videos.getChildAt(1).findViewById(R.id.txv_track_hot_item__title)).getText().toString();
        videos.getChildAt(1).performClick();
        idle(1000);
        PlayMusicOnlineService online = PlayMusicOnlineService.getInstance();
        assertEquals(title, online.getVideoList().get(online.getCurrentIndex()).getTitle());

        // close, then the swipe-conflict library's disable and enable
        panel.close();
        idle(1000);
        assertTrue(panel.isHidden());
        // The disable broadcast must stop the service, which clears its instance, and turn the
        // swipe preference off.
        new ReceverSCL().onReceive(app, new Intent(SwipeConflictConstants.ACTION_DISABLE_SWIPE));
        AppHost.runServices();
        assertNull(SwipeService.getInstance());
        assertFalse(PlayerPreferences.isSwipeEnabled(app));
        // A boot broadcast while swipe is disabled must not bring the service back.
        new RestartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.runServices();
        assertNull(SwipeService.getInstance());
        // Enabling turns the preference on and starts the service again, with its panel opened.
        new ReceverSCL().onReceive(app, new Intent(SwipeConflictConstants.ACTION_ENABLE_SWIPE));
        AppHost.runServices();
        idle(1000);
        assertTrue(PlayerPreferences.isSwipeEnabled(app));
        assertTrue(SwipeService.getInstance().getSwipeLayout().isOpened());
    }

    @Test
    public void wheelItemsActOnPlaybackTheRadiosAndTheScreens() throws Exception {
        SwipeService service = boot();
        AngleView wheel = openWheel(service);
        PlayMusicLocalService local = PlayMusicLocalService.getInstance();
        tap(wheel, 2);
        // Tag 1 is next, so the index must move from first to first + 1. With the two songs from
        // boot, the first can be index 0.
        int first = local.getCurrentIndex();
        tap(wheel, 1);
        idle(3000);
        assertEquals(first + 1, local.getCurrentIndex());
        // Tag 2 toggles: the first press pauses and the second resumes.
        tap(wheel, 2);
        assertFalse(local.getPlayer().isPlaying());
        tap(wheel, 2);
        assertTrue(local.getPlayer().isPlaying());
        boolean shuffle = PlayerPreferences.isShuffle(app);
        // Tag 4 flips the shuffle preference from whatever it held.
        tap(wheel, 4);
        assertEquals(!shuffle, PlayerPreferences.isShuffle(app));
        // Tag 0 cycles the repeat mode; the asserted order of 1, 2, then 0 holds when the mode
        // starts at 0.
        for (int mode : new int[]{1, 2, 0}) {
            tap(wheel, 0);
            assertEquals(mode, PlayerPreferences.getRepeatMode(app));
        }

        // turn the wheel a quarter to the settings page
        float cx = wheel.isLeftState() ? 0 : wheel.getWidth();
        float cy = wheel.getHeight();
        float r = wheel.getWidth() * 0.6F;
        float dir = wheel.isLeftState() ? 1 : -1;
        AppHost.touch(wheel, MotionEvent.ACTION_DOWN, cx + dir * r * 0.17F, cy - r * 0.98F);
        AppHost.touch(wheel, MotionEvent.ACTION_MOVE, cx + dir * r * 0.5F, cy - r * 0.87F);
        AppHost.touch(wheel, MotionEvent.ACTION_MOVE, cx + dir * r * 0.71F, cy - r * 0.71F);
        AppHost.touch(wheel, MotionEvent.ACTION_UP, cx + dir * r * 0.71F, cy - r * 0.71F);
        idle(1000);

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean wifiOn = wifi.isWifiEnabled();
        // Tag 16 toggles Wi-Fi; the change shows up later, so waitFor polls for it.
        tap(wheel, 16);
        waitFor(() -> wifi.isWifiEnabled() != wifiOn);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothOn = bluetooth.isEnabled();
        // Tag 17 toggles Bluetooth in the same way.
        tap(wheel, 17);
        waitFor(() -> bluetooth.isEnabled() != bluetoothOn);

        // Tag 10 opens the settings screen and tag 14 the store. The wheel is opened again after
        // each screen, because starting a screen leaves it closed.
        tap(wheel, 10);
        idle(1000);
        assertEquals(SettingActivity.class.getName(), nextScreen());
        openWheel(service);
        tap(wheel, 14);
        idle(1000);
        assertEquals(StoreActivity.class.getName(), nextScreen());
        // the quick themes' store tile
        openWheel(service);
        RecyclerView themes = list(service.getSwipeLayout(), QuickThemeAdapter.class);
        // The last child of the quick-themes list is the store tile.
        themes.getChildAt(themes.getChildCount() - 1).performClick();
        idle(2000);
        assertEquals(StoreActivity.class.getName(), nextScreen());
    }

    /** A downloaded theme picked from the panel's quick themes becomes the app's theme. */
    @Test
    public void quickThemePickAppliesTheDownloadedTheme() throws Exception {
        AppHost.install();
        // The theme is unzipped into the themes folder before boot, so the panel's quick themes
        // list it; the first row must then show its title, "Snowfall".
        assertTrue(ApiKeys.unzipTheme(RuntimeEnvironment.getApplication(), ThemeInstallTest.fetch("1_0001").getPath(), ApiKeys.themesPath, "1_0001"));
        SwipeService service = boot();
        openWheel(service);
        RecyclerView themes = list(service.getSwipeLayout(), QuickThemeAdapter.class);
        assertEquals("Snowfall", ((TextView) themes.getChildAt(0).findViewById(R.id.txv_quick_theme_item__name)).getText().toString());
        themes.getChildAt(0).performClick();
        idle(1500);
        // The active-theme preference is written within 1.5 s, while the theme manager picks the
        // theme up later, so that check is polled.
        assertEquals("1_0001", PlayerPreferences.getActiveThemeName(app));
        waitFor(() -> "1_0001".equals(ThemeManager.getInstance(app).getCurrentTheme().getIdTheme()));
        idle(3000);
        // After the theme is applied the panel is no longer opened.
        assertFalse(service.getSwipeLayout().isOpened());
    }

    /**
     * Polls up to 100 times. Each round moves the looper 100 ms and sleeps 50 ms of real time for
     * work off the main looper. That makes at most 10 s of looper time and about 5 s of real time
     * before it fails with "timed out".
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
