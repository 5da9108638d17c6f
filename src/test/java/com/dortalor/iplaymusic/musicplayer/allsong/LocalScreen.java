package com.dortalor.iplaymusic.musicplayer.allsong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Local tab of MainActivity as the library tests drive it. */
final class LocalScreen {
    private static ActivityController<MainActivity> shown;

    private LocalScreen() {
    }

    /** Starts MainActivity for a user past the tutorial, and waits until the four lists are loaded. */
    static ActivityController<MainActivity> open() {
        PlayerPreferences.setAnimationTutorialShown(RuntimeEnvironment.getApplication(), true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shown = controller;
        AppHost.runServices();
        MainActivity activity = controller.get();
        for (int i = 0; i < 100 && find(activity, R.id.txv_fragment_playlist__totalCount) == null; i++) {
            settle();
        }
        activity.findViewById(R.id.btn_activity_main__local).performClick();
        settle();
        return controller;
    }

    /** Closes the activity open() started last, if it still runs, so it hears no later events. */
    static void close() {
        if (shown != null && !shown.get().isDestroyed()) {
            shown.pause().stop().destroy();
        }
        shown = null;
    }

    /** A view of the Local tab's pages (the Online tab has views with the same ids). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(MainActivity activity, int id) {
        return (T) activity.findViewById(R.id.vpg_activity_main__pagerLocal).findViewById(id);
    }

    /** Runs the main looper and lets the app's background tasks finish. */
    static void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the shown views with the given id under root, in screen order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /** The row of the list that shows text in the view with the given id. */
    static View row(ViewGroup list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), id).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }
}
