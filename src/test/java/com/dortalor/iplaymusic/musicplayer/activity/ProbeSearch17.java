package com.dortalor.iplaymusic.musicplayer.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbeSearch17 {
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50); } }
    static void print(String p, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(p + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(p + " ", ((ViewGroup) view).getChildAt(i));
    }
    @Test
    public void probe() throws Exception {
        AppHost.install();
        AppHost.addSong("Café", "Zoë Nuñez", "Crème", 60);
        com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences.setAnimationTutorialShown(org.robolectric.RuntimeEnvironment.getApplication(), true);
        com.dortalor.iplaymusic.musicplayer.media.ApiKeys.load(org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.runServices();
        for (int i = 0; i < 60 && AdsController.getInstance().getStartAppResponse() == null; i++) idle(1);
        java.lang.reflect.Field f = MainActivity.class.getDeclaredField("billingProcessor"); f.setAccessible(true);
        com.anjlab.android.iab.v3.BillingProcessor bp = (com.anjlab.android.iab.v3.BillingProcessor) f.get(main);
        System.out.println("PROBE bp=" + bp + " init=" + (bp == null ? null : bp.isInitialized()) + " avail=" + com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(main) + " net=" + com.dortalor.iplaymusic.musicplayer.media.NetworkUtils.isConnected(main));
        System.out.println("PROBE otp=" + bp.isOneTimePurchaseSupported() + " uid=" + com.dortalor.iplaymusic.musicplayer.media.ApiKeys.getUserId());
        System.out.println("PROBE response=" + AdsController.getInstance().getStartAppResponse() + " restricted=" + AdsController.getInstance().isRestricted());
        main.findViewById(R.id.imb_activity_main__search).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        System.out.println("PROBE intent=" + intent);
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        idle(20);
        System.out.println("PROBE searchCount=" + s.searchCount);
        print("T ", s.getWindow().getDecorView());
        s.searchInput.setText("lo");
        idle(10);
        System.out.println("PROBE suggestions=" + s.suggestions + " vis=" + s.suggestList.getVisibility());
        s.searchInput.setText("Lina Ortiz");
        s.searchInput.onEditorAction(3);
        idle(10);
        print("R ", s.getWindow().getDecorView());
        AppHost.uninstall();
    }
}
