/*
 * Theme downloads requested through ThemeManager are driven through DownloadService, and the test
 * watches their progress notification, their unzip and their EventBus events. The test instance
 * subscribes to EventBus. onEvent records one short string per event, and runDownload steps the
 * main looper one task at a time while it copies every new progress text off the notification.
 * Three downloads run in turn, the last from a URL the server does not have. The recorded lists
 * and the files left on disk are then checked.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Theme downloads from the server stand-in through DownloadService: the progress notification,
 * the unzip and the completion event, and a URL the server does not have.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.MediaScanner.class)
public class ThemeDownloadTest {
    /**
     * One entry per download event: what is left of the command once its prefix is removed, then
     * the event's current time. The expected list shows each event carries the theme id there.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The notification's "name percent" texts, with each repeat of the last one dropped; for
     * example "Snowfall 0%", "Snowfall 100%".
     */
    private final List<String> progress = new ArrayList<>();
    private Application app;
    private NotificationManager manager;

    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Cutting the shared prefix off the command leaves just the final word, such as
        // "downloading", "completed" or "failed".
        events.add(event.getCommand().replace("com.dortalor.iplaymusic.musicplayer.on_download_theme_", "") + " " + event.getCurrentTime());
    }

    @After
    public void tearDown() {
        // Unregisters the subscriber before the next test registers a new instance.
        EventBus.getDefault().unregister(this);
        // the end of the process: the next test starts with no download service
        if (DownloadService.getInstance() != null) {
            DownloadService.getInstance().onDestroy();
        }
        AppHost.uninstall();
    }

    private static Themes theme(String id, String title, String url) {
        Themes theme = new Themes();
        theme.setTheme_id(id);
        theme.setTitle(title);
        theme.setUrl_download(url);
        return theme;
    }

    /** Runs the main looper's tasks one at a time, noting each progress text shown, until the download ends. */
    private void runDownload(int command) throws InterruptedException {
        // command is the number of events to wait for. Each download posts two, a start and an
        // end, so the calls pass 2, 4 and 6. The loop gives up after 500 rounds.
        for (int i = 0; i < 500 && events.size() < command; i++) {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // Inflates the notification's RemoteViews into a fresh frame, so the texts it
                // would show can be read.
                View view = notification.contentView.apply(app, new FrameLayout(app));
                String text = ((TextView) view.findViewById(R.id.tv_notify_name_download)).getText() + " "
                        + ((TextView) view.findViewById(R.id.tv_notify_progres)).getText();
                if (progress.isEmpty() || !progress.get(progress.size() - 1).equals(text)) {
                    progress.add(text);
                }
            }
            // When the looper has nothing queued, the test waits 10 ms of real time for the
            // download thread to post more work. Otherwise it runs a single task, so each progress
            // update is seen before the next one replaces it.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void downloadsShowProgressAndUnzipOrFail() throws Exception {
        app = AppHost.install();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        EventBus.getDefault().register(this);
        // The base URL of the test server comes from a system property; the theme paths are
        // appended to it.
        String server = System.getProperty(ServerAddress.SERVER_PROPERTY);

        ThemeManager.downloadTheme(app, theme("1_0001", "Snowfall", server + "theme/1_0001.zip"));
        // Runs the service the download request started.
        AppHost.runServices();
        // the service's start, then the download it is handed half a second later
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        runDownload(2);
        ThemeManager.downloadTheme(app, theme("2_0001", "Sunset", server + "theme/2_0001.zip"));
        runDownload(4);
        ThemeManager.downloadTheme(app, theme("0_0009", "Missing", server + "theme/0_0009.zip"));
        runDownload(6);

        // Order matters: each download must finish or fail before the next one starts, and the
        // missing URL ends in "failed".
        assertEquals("[downloading 1_0001, completed 1_0001, downloading 2_0001, completed 2_0001,"
                + " downloading 0_0009, failed 0_0009]", events.toString());
        // The first text is taken before any bytes arrive, and the failed download never gets past
        // 0%, so it is also the last text.
        assertEquals("Snowfall 0%", progress.get(0));
        assertTrue(progress.toString(), progress.contains("Snowfall 100%") && progress.contains("Sunset 100%"));
        assertEquals("Missing 0%", progress.get(progress.size() - 1));
        // No notification is left once all three downloads have ended.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // The zip is kept under the theme's title, while each theme is unzipped into a folder
        // named by its id.
        assertTrue(new File(ApiKeys.themesPath, "Sunset.zip").isFile());
        assertTrue(new File(ApiKeys.themesPath, "1_0001/detail_theme.json").isFile());
        assertTrue(new File(ApiKeys.themesPath, "2_0001/close_left.png").isFile());
    }
}
