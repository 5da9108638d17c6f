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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.activity.SettingActivity;
import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.receiver.ReceverSCL;
import com.dortalor.iplaymusic.musicplayer.receiver.RestartServiceReceiver;
import com.dortalor.iplaymusic.musicplayer.view.swipe.AngleView;
import com.dortalor.iplaymusic.musicplayer.view.swipe.SwipeLayout;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.EdgeView;
import com.elvodex.swipeconflict.core.SwipeConflictConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * Issue 23: the swipe panel over other apps, its edge views and its wheel.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipePanelTest {

    private Application app;

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Boots with the panel on and two songs on the device; returns the running panel. */
    private SwipeService boot() throws Exception {
        app = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        // the system hands the boot to the receivers the manifest names for it
        new RestartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.runServices();
        AppHost.runServices();
        idle(1000);
        return SwipeService.getInstance();
    }

    /** Swipes from the left edge, lays the swipe screen out and waits for the wheel to open. */
    private AngleView openWheel(SwipeService service) {
        EdgeView edge = null;
        for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof EdgeView && view.getVisibility() == View.VISIBLE && edge == null) {
                edge = (EdgeView) view;
            }
        }
        assertNotNull(edge);
        touch(edge, MotionEvent.ACTION_DOWN, 5, 1800);
        touch(edge, MotionEvent.ACTION_MOVE, 300, 1500);
        touch(edge, MotionEvent.ACTION_UP, 600, 1200);
        View root = service.getSwipeLayout().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle(2000);
        return service.getSwipeLayout().getAngleLayout().getAngleView();
    }

    private static void tap(AngleView wheel, int tag) {
        for (AngleItemCommon item : wheel.getData()) {
            if ((Integer) item.getTag() == tag) {
                assertEquals(View.VISIBLE, item.getVisibility());
                touch(wheel, MotionEvent.ACTION_DOWN, item.getParentX(), item.getParentY());
                touch(wheel, MotionEvent.ACTION_UP, item.getParentX(), item.getParentY());
                idle(400);
                return;
            }
        }
        throw new AssertionError("no item " + tag);
    }

    @Test
    public void bootSwipeAndTheWheelPlaysTheDevicesSongs() throws Exception {
        SwipeService service = boot();
        assertNotNull(service);
        SwipeLayout panel = service.getSwipeLayout();
        AngleView wheel = openWheel(service);
        assertTrue(panel.isOpened());

        PlayMusicLocalService local = PlayMusicLocalService.getInstance();
        tap(wheel, 2);
        assertTrue(local.isPlaying());
        int first = local.getCurrentIndex();
        tap(wheel, 1);
        idle(3000);
        assertEquals(first + 1, local.getCurrentIndex());
        tap(wheel, 2);
        assertFalse(local.getPlayer().isPlaying());
        boolean shuffle = PlayerPreferences.isShuffle(app);
        tap(wheel, 4);
        assertEquals(!shuffle, PlayerPreferences.isShuffle(app));
        int repeat = PlayerPreferences.getRepeatMode(app);
        tap(wheel, 0);
        assertEquals((repeat + 1) % 3, PlayerPreferences.getRepeatMode(app));

        // close, then the swipe-conflict library's disable and enable
        panel.close();
        idle(1000);
        assertTrue(panel.isHidden());
        new ReceverSCL().onReceive(app, new Intent(SwipeConflictConstants.ACTION_DISABLE_SWIPE));
        AppHost.runServices();
        assertNull(SwipeService.getInstance());
        assertFalse(PlayerPreferences.isSwipeEnabled(app));
        new ReceverSCL().onReceive(app, new Intent(SwipeConflictConstants.ACTION_ENABLE_SWIPE));
        AppHost.runServices();
        idle(1000);
        assertNotNull(SwipeService.getInstance());
        assertTrue(PlayerPreferences.isSwipeEnabled(app));
    }
}
