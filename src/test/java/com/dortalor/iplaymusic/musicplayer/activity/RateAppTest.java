package com.dortalor.iplaymusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.dialog.RateAppDialog;
import com.dortalor.iplaymusic.musicplayer.view.dialog.UpdateVersionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The rate dialog by the Remote Config rules, the ratings, the feedback, the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest {
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        close();
        AppHost.uninstall();
    }

    private void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * Opens the app as a user who has seen the tutorial and waits for its start: the opening
     * counted, the start-app answer kept.
     */
    private MainActivity open(Application app, int opening) throws Exception {
        close();
        ShadowDialog.reset();
        AdsController.getInstance().setStartAppResponse(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        StartAppTest.idleUntil(() -> String.valueOf(opening).equals(SwipePreferences.getString(app, "total_open_app"))
                && AdsController.getInstance().getStartAppResponse() != null && activity.mainPagerAdapter != null);
        // the purchase suggestion comes two seconds after the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return activity;
    }

    /**
     * Closes the dialogs the start-app answer brought and presses back; once more when that back
     * only closed the purchase suggestion (popup_startapp_iap_first shows it at the third opening).
     */
    private static MainActivity leave(MainActivity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        activity.onBackPressed();
        if (!activity.isFinishing() && rateDialog() == null) {
            activity.onBackPressed();
        }
        return activity;
    }

    private static RateAppDialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof RateAppDialog && dialog.isShowing() ? (RateAppDialog) dialog : null;
    }

    private static void tap(View star) {
        star.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** dialog_rate_first is 1,3,1,4: the third exit shows it; 2 stars, then feedback. */
    @Test
    public void thirdExitAsksForARatingAndALowOneSendsFeedback() throws Exception {
        Application app = AppHost.install();
        PlayerPreferences.setAnimationTutorialShown(app, true);

        // the update dialog opens the server's update URL
        MainActivity first = open(app, 1);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateVersionDialog) {
                dialog.findViewById(R.id.btn_dialog_update_version__ok).performClick();
            }
        }
        Intent update = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("market://details?id=com.dortalor.iplaymusic.musicplayer", update.getDataString());

        assertTrue(leave(first).isFinishing());
        assertNull(rateDialog());
        assertTrue(leave(open(app, 2)).isFinishing());
        assertNull(rateDialog());
        MainActivity third = leave(open(app, 3));
        assertFalse(third.isFinishing());
        RateAppDialog dialog = rateDialog();

        tap(dialog.findViewById(R.id.imb_dialog_rateapp__star2));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rll_dialog_rateapp__feedback).getVisibility());
        // an empty text is refused
        dialog.findViewById(R.id.btn_dialog_rateapp__send).performClick();
        assertEquals(app.getString(R.string.you_need_to_enter_content), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_dialog_rateapp__feedbackContent)).setText("More themes, please");
        dialog.findViewById(R.id.btn_dialog_rateapp__send).performClick();
        StartAppTest.idleUntil(() -> dialog.findViewById(R.id.rll_dialog_rateapp__thankFeedBack).getVisibility() == View.VISIBLE);
        assertEquals(1, AppHost.server.feedback().size());
        assertEquals("More themes, please", AppHost.server.feedback().get(0).get("content"));
        dialog.findViewById(R.id.btn_dialog_rateapp__later).performClick();
        assertTrue(third.isFinishing());
    }

    /**
     * The use-time rule (a day or more) shows the dialog at the first exit; 5 stars opens the
     * store page and closes the app, and a rated app is not asked again.
     */
    @Test
    public void useTimeRuleAndFiveStars() throws Exception {
        Application app = AppHost.install();
        PlayerPreferences.setAnimationTutorialShown(app, true);
        app.getSharedPreferences("SwipeMusicPlayer", 0).edit()
                .putLong("first_time_use_app", System.currentTimeMillis() - 2 * 86400000L).commit();

        MainActivity activity = leave(open(app, 1));
        assertFalse(activity.isFinishing());
        tap(rateDialog().findViewById(R.id.imb_dialog_rateapp__star5));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(activity.isFinishing());

        assertTrue(leave(open(app, 2)).isFinishing());
        assertNull(rateDialog());
    }
}
