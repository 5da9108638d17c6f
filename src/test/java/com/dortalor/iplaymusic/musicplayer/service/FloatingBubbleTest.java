/*
 * Starts the swipe service as after a boot with the floating show type selected, then finds the
 * BubbleLayout among the window manager's views. It drives the bubble with touches: drags that
 * snap it to the nearer side wall, a tap that opens the swipe panel, and the settings switch that
 * turns the panel off and removes the bubble. Time moves only through idle, which advances the
 * main looper clock so that animations and delayed posts run.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.SettingActivity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.receiver.RestartServiceReceiver;
import com.dortalor.iplaymusic.musicplayer.view.bubble.BubbleLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/**
 * The floating bubble the swipe panel shows with the floating show type.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingBubbleTest {

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Returns null once no BubbleLayout is among the added window views, which the last assertion
     * relies on.
     */
    private static BubbleLayout bubble(Application app) {
        for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof BubbleLayout) {
                return (BubbleLayout) view;
            }
        }
        return null;
    }

    @Test
    public void bubbleSticksToTheNearestWallOpensThePanelAndGoesWithTheSwipeOff() throws Exception {
        Application app = AppHost.install();
        AppState.counter = 0;
        PlayerPreferences.setSelectedShowType(app, 2);
        new RestartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppHost.runServices();
        AppHost.runServices();
        idle(1000);
        BubbleLayout bubble = bubble(app);
        assertNotNull(bubble);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, bubble.getViewParams().type);
        // A fixed 100 by 100 size makes the snap targets exact, with the right wall at width minus
        // 100.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bubble.layout(0, 0, 100, 100);

        // dragged past the middle and let go: it slides to the right wall
        int width = app.getResources().getDisplayMetrics().widthPixels;
        AppHost.touch(bubble, MotionEvent.ACTION_DOWN, 50, 150);
        AppHost.touch(bubble, MotionEvent.ACTION_MOVE, width * 0.7F, 400);
        // The window position follows the finger's travel from the down point. x starts at 20 and
        // moves by 0.7 × width − 50, and y moves from 100 by 400 − 150 = 250 to 350; with a width
        // of 1000, x would be 670.
        assertEquals(20 + (int) (width * 0.7F) - 50, bubble.getViewParams().x);
        assertEquals(350, bubble.getViewParams().y);
        AppHost.touch(bubble, MotionEvent.ACTION_UP, width * 0.7F, 400);
        idle(500);
        // Let go right of the middle, the bubble ends flush with the right edge; let go at 30% of
        // the width, it ends flush with the left edge at 0.
        assertEquals(width - 100, bubble.getViewParams().x);
        // and back near the left one
        AppHost.touch(bubble, MotionEvent.ACTION_DOWN, width - 50, 400);
        AppHost.touch(bubble, MotionEvent.ACTION_MOVE, width * 0.3F, 400);
        AppHost.touch(bubble, MotionEvent.ACTION_UP, width * 0.3F, 400);
        idle(500);
        assertEquals(0, bubble.getViewParams().x);

        // a tap opens the swipe panel
        AppHost.touch(bubble, MotionEvent.ACTION_DOWN, 50, 400);
        AppHost.touch(bubble, MotionEvent.ACTION_UP, 50, 400);
        View root = SwipeService.getInstance().getSwipeLayout().getRootView();
        // The panel's root gets a full-screen size so that its opening can be laid out before
        // isOpened is checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle(2000);
        assertTrue(SwipeService.getInstance().getSwipeLayout().isOpened());
        SwipeService.getInstance().getSwipeLayout().close();
        idle(1000);

        // the swipe panel turned off in the settings takes the bubble away
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(1100);
        // Turning the switch off shows a dialog. After its btn_dialog_answer__cancel button is
        // clicked and the services run, the test expects the swipe panel to be disabled and the
        // bubble to be gone from the window manager.
        settings.findViewById(R.id.swt_activity_setting__enableSwipe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_answer__cancel).performClick();
        AppHost.runServices();
        assertFalse(PlayerPreferences.isSwipeEnabled(app));
        assertEquals(null, bubble(app));
    }
}
