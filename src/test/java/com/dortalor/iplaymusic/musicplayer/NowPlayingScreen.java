package com.dortalor.iplaymusic.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * What the local playback tests do as a user: start MainActivity past its tutorial, tap a song in
 * All Songs and open the now-playing view.
 */
public final class NowPlayingScreen {
    private NowPlayingScreen() {
    }

    /**
     * MainActivity with its lists loaded; the services it asks for in onCreate are created before
     * its start-up tasks finish, as on a device.
     */
    public static MainActivity openMain() {
        PlayerPreferences.setAnimationTutorialShown(RuntimeEnvironment.getApplication(), true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        AppHost.runServices();
        MainActivity activity = controller.start().postCreate(null).resume().visible().get();
        for (int i = 0; i < 50 && activity.findViewById(R.id.txv_allsong_item__nameSong) == null; i++) {
            settle();
        }
        activity.findViewById(R.id.btn_activity_main__local).performClick();
        settle();
        return activity;
    }

    /** Taps the row of All Songs at the given position. */
    public static void tapSong(MainActivity activity, int row) {
        ((RecyclerView) activity.findViewById(R.id.rcv_fragment__list)).getChildAt(row).performClick();
        settle();
    }

    /** Taps the bottom bar, which slides the now-playing view up. */
    public static void openNowPlaying(MainActivity activity) {
        activity.findViewById(R.id.npb_activity_main__bottombar).performClick();
        AppHost.drawFrames(activity, Duration.ofSeconds(1));
        settle();
    }

    /** Runs the main looper and lets the app's background tasks finish. */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
