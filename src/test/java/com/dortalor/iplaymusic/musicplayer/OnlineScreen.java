package com.dortalor.iplaymusic.musicplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * What the online-screen tests do as a user: start MainActivity past its tutorial with the host's
 * part installed, wait for the server's answers, and tap rows of lists.
 */
public final class OnlineScreen {
    private OnlineScreen() {
    }

    /** MainActivity after its start-up tasks, with the services it asked for running. */
    public static ActivityController<MainActivity> startMain() throws Exception {
        PlayerPreferences.setAnimationTutorialShown(AppHost.install(), true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.runServices();
        final ViewPager pager = main.get().findViewById(R.id.vpg_activity_main__pagerOnline);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        return main;
    }

    /** Lets the main looper and the server's threads run until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets the main looper and the server's threads run for a second. */
    public static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the row at the position the way a finger would: on the first view of it that takes clicks. */
    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /**
     * The row at the position, scrolled into view; frames run until the list has laid it out. Null
     * for a row the list does not lay out (an ad row without an ad).
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static boolean tap(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the view with the given id in each row of the list, scrolling to every row. */
    public static List<String> rowTexts(RecyclerView list, int id) {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView text = row == null ? null : (TextView) row.findViewById(id);
            if (text != null) {
                found.add(text.getText().toString());
            }
        }
        return found;
    }
}
