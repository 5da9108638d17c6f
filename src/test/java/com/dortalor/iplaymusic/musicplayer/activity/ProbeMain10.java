package com.dortalor.iplaymusic.musicplayer.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbeMain10 {
    @Test
    public void probe() throws Exception {
        AppHost.install();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(100); }
        System.out.println("PROBE response=" + AdsController.getInstance().getStartAppResponse());
        System.out.println("PROBE dialog=" + ShadowDialog.getLatestDialog());
        System.out.println("PROBE services=" + shadowOf(a.getApplication()).peekNextStartedService());
        System.out.println("PROBE permissions=" + shadowOf(a).getLastRequestedPermission());
        AppHost.uninstall();
    }
}
