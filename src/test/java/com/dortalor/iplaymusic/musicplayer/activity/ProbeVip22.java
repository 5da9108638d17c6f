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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbeVip22 {
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50); } }
    static void print(String p, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(p + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(p + " ", ((ViewGroup) view).getChildAt(i));
    }
    @Test
    public void probe() throws Exception {
        AppHost.install();
        com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences.setAnimationTutorialShown(org.robolectric.RuntimeEnvironment.getApplication(), true);
        com.dortalor.iplaymusic.musicplayer.media.ApiKeys.load(org.robolectric.RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.runServices();
        for (int i = 0; i < 60 && AdsController.getInstance().getStartAppResponse() == null; i++) idle(1);
        idle(15);
        System.out.println("PROBE response=" + AdsController.getInstance().getStartAppResponse());
        print("M ", main.findViewById(R.id.rll_activity_main__nativeFullAdsContainer));
        main.findViewById(R.id.imb_activity_main__menu).performClick();
        idle(3);
        main.findViewById(R.id.txv_activity_main__Iap_Store).performClick();
        idle(3);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        System.out.println("PROBE intent=" + intent);
        VIPStoreActivity v = Robolectric.buildActivity(VIPStoreActivity.class, intent).setup().get();
        for (int i = 0; i < 40 && (v.packageList == null || v.packageList.getAdapter() == null); i++) idle(1);
        idle(5);
        System.out.println("PROBE packages=" + v.subPackages.size() + " ready=" + v.billingReady);
        print("V ", v.getWindow().getDecorView());
        ((ViewGroup) v.packageList.getChildAt(3).findViewById(R.id.vip_store_item__ripple)).getChildAt(0).performClick();
        idle(5);
        print("D ", v.findViewById(R.id.rll_activity_vipStore__detailContainer));
        RecyclerView subs = v.findViewById(R.id.rcv_detail_sub_package__subList);
        System.out.println("PROBE subs=" + subs.getChildCount());
        ((ViewGroup) subs.getChildAt(0).findViewById(R.id.detail_subcription_item__ripple)).getChildAt(0).performClick();
        idle(5);
        System.out.println("PROBE toast=" + ShadowToast.getTextOfLatestToast() + " purchases=" + AppHost.server.purchases());
        AppHost.uninstall();
    }
}
