/*
 * Drives MainActivity under Robolectric through two first starts. In the first, a new user passes
 * the tutorial pages and grants storage, audio and overlay permissions. The start-app answer is
 * then kept and shows its update and language dialogs, and the user finishes the loading tutorial
 * and uses the tabs, drawer and search. In the second, there is no active network. Each test
 * installs AppHost itself, and tearDown winds the activity down before uninstalling AppHost, so no
 * host state carries over. idleUntil is the shared wait: it alternates AppHost's services,
 * main-looper time and real sleep until a condition holds.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.dialog.SuggestLanguageDialog;
import com.dortalor.iplaymusic.musicplayer.view.dialog.UpdateVersionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/**
 * Starting the app as a new user, and starting it with the network off.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Kept in a field so tearDown can close the activity; it is null when a test fails before
     * building one, which the null check allows.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity's lifecycle is ended before AppHost.uninstall, so its stop and destroy
            // callbacks still run against the installed host.
            controller.pause().stop().destroy();
        }
        AppHost.uninstall();
    }

    /**
     * Runs the main looper, and the services the app starts, until the condition holds, for at
     * most 20 s of real time.
     */
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each giving 100 ms of looper time and 100 ms of real sleep, so the
        // wait is about 20 s at most; a condition already true skips the loop entirely.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Services and the looper take turns in each round, so work one of them hands to the
            // other is picked up in the next round.
            AppHost.runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Idling the paused looper only moves its clock; the real sleep gives background
            // threads time to finish.
            Thread.sleep(100);
        }
        // Checked again after the loop so that running out of rounds fails with "timed out"
        // instead of letting the test go on.
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void newUserGoesThroughTheTutorialToTheMainScreen() throws Exception {
        Application app = AppHost.install();
        // a new user: nothing granted yet, no answer from an earlier start kept in this process
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        // The same array is later compared with what the activity requests, so its order matters.
        shadowOf(app).denyPermissions(asked);
        ShadowSettings.setCanDrawOverlays(false);
        AdsController.getInstance().setStartAppResponse(null);
        // Saved before the start so the assertNotSame checks at the end prove that this start
        // created new service instances.
        Object[] earlier = {PlayMusicLocalService.getInstance(), PlayMusicOnlineService.getInstance()};
        // the launcher's intent
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity activity = controller.get();

        // tutorial page 1, then page 2 with its privacy page from the server
        activity.findViewById(R.id.btn_beforeAllowPermission__ok).performClick();
        activity.findViewById(R.id.txv_allowPermisson_policyLink).performClick();
        WebView policy = activity.findViewById(R.id.wbv_allowPermission__showPolicyLayout);
        // The expected URL is the base from ServerAddress.server(null) with privacy_policy.html
        // appended, so it follows whatever base the host resolves.
        assertEquals(ServerAddress.server(null) + "privacy_policy.html", shadowOf(policy).getLastLoadedUrl());
        activity.onBackPressed();

        // storage and audio: the app asks, the user grants
        activity.findViewById(R.id.btn_allowPermissons__showPermissions).performClick();
        // assertArrayEquals compares element by element, so the activity must ask for exactly
        // these three permissions, in this order.
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(asked);
        // The grants go into the shadow first, and then the result is delivered by hand as the
        // system dialog would deliver it; 0 is PackageManager.PERMISSION_GRANTED for each of the
        // three.
        activity.onRequestPermissionsResult(1, asked, new int[]{0, 0, 0});
        // the overlay ("active swipe"): the settings screen, where the user allows it
        activity.findViewById(R.id.btn_allowPermission__activeSwipe).performClick();
        // getNextStartedActivityForResult takes the intent off Robolectric's queue; its action
        // must be the overlay settings screen.
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The overlay is allowed before the result arrives, so when the activity handles
        // RESULT_OK, Settings.canDrawOverlays already reports true.
        shadowOf(activity).receiveResult(overlay, Activity.RESULT_OK, null);
        activity.findViewById(R.id.btn_allowPermission__startApp).performClick();

        // the start-app answer is kept; the update and language dialogs come from it
        idleUntil(() -> AdsController.getInstance().getStartAppResponse() != null);
        StartAppResponse answer = AdsController.getInstance().getStartAppResponse();
        assertEquals("normal", answer.getUserInfo().getUserType());
        assertEquals(1, answer.getUserInfo().getNumThemeFree());
        assertEquals("US", answer.getCountry());
        assertEquals("stand-in-billing-key", answer.getPublic_key());
        boolean update = false;
        boolean language = false;
        // Every dialog shown so far is scanned, because both dialogs may be shown without one
        // replacing the other.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateVersionDialog) {
                update = true;
                assertEquals("New version 23", ((TextView) dialog.findViewById(R.id.txv_dialog_update_version__title)).getText().toString());
            }
            language |= dialog instanceof SuggestLanguageDialog;
        }
        // Fails if either dialog was never shown.
        assertTrue(update && language);
        // All shown dialogs are dismissed before the tutorial goes on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }

        // both playback services were started by this start
        idleUntil(() -> activity.mainPagerAdapter != null);
        // the tutorial's last step: the loading bar, filled by the pages as they load, until the
        // user swipes from the edge, which ends the tutorial
        idleUntil(() -> ((RoundCornerProgressBar) activity.findViewById(R.id.try__progressLoading)).getProgress() >= 68f);
        assertTrue(activity.findViewById(R.id.rll_try__progressLoading).isShown());
        AppHost.swipeFromEdge(app);
        // Two seconds of looper time let the tutorial's closing run before its state and the
        // services are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PlayerPreferences.isAnimationTutorialShown(app));
        assertFalse(activity.animationTutorialView.isShowing());
        assertNotNull(PlayMusicLocalService.getInstance());
        assertNotNull(PlayMusicOnlineService.getInstance());
        // A service instance that was null before the start still passes here, as long as the
        // current one is not null.
        assertNotSame(earlier[0], PlayMusicLocalService.getInstance());
        assertNotSame(earlier[1], PlayMusicOnlineService.getInstance());

        // the tabs switch the pagers
        activity.findViewById(R.id.btn_activity_main__local).performClick();
        // Each tab shows its own pager and hides the other; both directions are checked.
        assertEquals(View.VISIBLE, activity.localPager.getVisibility());
        assertEquals(View.GONE, activity.onlinePager.getVisibility());
        activity.findViewById(R.id.btn_activity_main__online).performClick();
        assertEquals(View.VISIBLE, activity.onlinePager.getVisibility());
        assertEquals(View.GONE, activity.localPager.getVisibility());

        // the drawer and its entries, the search button
        Class<?>[] screens = {SettingActivity.class, StoreActivity.class, VIPStoreActivity.class};
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i].
        int[] entries = {R.id.txv_activity_main__setting, R.id.rll_activity_main__store, R.id.txv_activity_main__Iap_Store};
        for (int i = 0; i < entries.length; i++) {
            // The menu is tapped again in every round, so each entry is clicked from an open
            // drawer.
            activity.findViewById(R.id.imb_activity_main__menu).performClick();
            DrawerLayout drawer = activity.findViewById(R.id.drw_activity_main__drawerLeft);
            // Forty 16 ms frames, about 640 ms, each followed by computeScroll, which advances
            // DrawerLayout's drag animation; idling the looper alone would not move the drawer.
            for (int frame = 0; frame < 40; frame++) {
                // the frames the device draws, which move the sliding drawer
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                drawer.computeScroll();
            }
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            activity.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // getNextStartedActivity takes the intent off the queue, so each round checks only the
            // screen that its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.imb_activity_main__search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheNetworkOffTheStartAppCallIsNotSentAndTheScreenOpens() throws Exception {
        Application app = AppHost.install();
        // A null active network leaves the app with no connection when it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AdsController.getInstance().setStartAppResponse(null);
        // Built without the launcher intent, and no permission is asked or granted before the
        // start button.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_beforeAllowPermission__ok).performClick();
        activity.findViewById(R.id.btn_allowPermission__startApp).performClick();
        idleUntil(() -> activity.localPager.getAdapter() != null && activity.onlinePager.getAdapter() != null);
        // The pagers got adapters, but no start-app answer was kept.
        assertNull(AdsController.getInstance().getStartAppResponse());
    }
}
