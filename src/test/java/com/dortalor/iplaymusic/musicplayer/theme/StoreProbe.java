package com.dortalor.iplaymusic.musicplayer.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;
import com.dortalor.iplaymusic.musicplayer.model.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.MediaScanner.class)
public class StoreProbe {
    static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            try { AppHost.runServices(); } catch (RuntimeException e) { System.out.println("PROBE services " + e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("PROBE cond=" + condition.getAsBoolean());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String t = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + t);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + " ");
    }

    @Test
    public void probe() throws Exception {
        Application app = AppHost.install();
        com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences.setAnimationTutorialShown(app, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ok = main.findViewById(R.id.btn_beforeAllowPermission__ok);
        if (ok != null) ok.performClick();
        View start = main.findViewById(R.id.btn_allowPermission__startApp);
        if (start != null) start.performClick();
        idleUntil(() -> AdsController.getInstance().getStartAppResponse() != null);
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("billingProcessor"); f.setAccessible(true);
        Object bp = f.get(main);
 java.lang.reflect.Field g = MainActivity.class.getDeclaredField("isSubscribed"); g.setAccessible(true);
        System.out.println("PROBE sub=" + g.get(main) + " uid=" + com.dortalor.iplaymusic.musicplayer.media.ApiKeys.getUserId() + " overlay=" + com.dortalor.iplaymusic.musicplayer.media.OverlayPermissionChecker.isGranted(app) + " net=" + com.dortalor.iplaymusic.musicplayer.media.NetworkUtils.isConnected(app));
        System.out.println("PROBE bp=" + bp + " init=" + (bp == null ? null : ((com.anjlab.android.iab.v3.BillingProcessor) bp).isInitialized()) + " avail=" + com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(app));
        main.findViewById(R.id.imb_activity_main__menu).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        main.findViewById(R.id.rll_activity_main__store).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("PROBE intent=" + intent);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        idleUntil(() -> AppState.storeResponse != null);
        idleUntil(() -> false);
        print(store.getWindow().getDecorView(), "");
    }
}
