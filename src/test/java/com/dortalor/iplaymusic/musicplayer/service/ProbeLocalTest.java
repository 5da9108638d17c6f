package com.dortalor.iplaymusic.musicplayer.service;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbeLocalTest {
    @Test
    public void probe() throws Exception {
        AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 241);
        PlayerPreferences.setAnimationTutorialShown(RuntimeEnvironment.getApplication(), true);
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        AppHost.runServices();
        MainActivity activity = c.start().postCreate(null).resume().visible().get();
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        System.out.println("== service " + service + " online " + PlayMusicOnlineService.getInstance());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int k = 0; k < 20; k++) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle(); }
        print(activity.getWindow().getDecorView(), "");
        AppHost.uninstall();
    }

    private static void print(View view, String ind) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(ind + view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), ind + " ");
        }
    }
}
