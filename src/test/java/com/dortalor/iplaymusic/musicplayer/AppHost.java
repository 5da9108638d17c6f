package com.dortalor.iplaymusic.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubbilling.PlayBillingService;
import stubmedia.MediaStoreProvider;
import stubserver.StandInServer;

/**
 * The host's part of a run under Robolectric, for the start and the tests: the device's media store
 * (stubs/java/stubmedia), the permissions a user grants, the media player's knowledge of the files, and
 * the server stand-in (stubs/java/stubserver) that the app's server setting points at.
 */
public final class AppHost {
    public static StandInServer server;
    private static int port;
    private static final Map<String, Service> running = new HashMap<>();
    private static int startId;

    private AppHost() {
    }

    /**
     * Registers the media store and grants the permissions; starts the server stand-in unless the
     * server setting already points at one.
     */
    public static Application install() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        running.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        installBilling(app);
        if (System.getProperty(ServerAddress.SERVER_PROPERTY) != null) {
            return app;
        }
        // the app's clients keep the address they were built with, so every test gets the same port
        server = StandInServer.start(port);
        port = server.getPort();
        String address = "http://127.0.0.1:" + server.getPort() + "/";
        System.setProperty(ServerAddress.SERVER_PROPERTY, address);
        System.setProperty(ServerAddress.SUGGEST_PROPERTY, address + "complete/");
        return app;
    }

    /**
     * The Play Store's billing service of a user who bought nothing (stubs/java/stubbilling), found
     * and bound the way the billing library looks for it.
     */
    private static void installBilling(Application app) {
        ComponentName play = new ComponentName(PlayBillingService.PACKAGE, PlayBillingService.PACKAGE + ".billing.InAppBillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(play);
        shadowOf(app.getPackageManager()).addIntentFilterForService(play, new IntentFilter(PlayBillingService.BIND_ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayBillingService.BIND_ACTION).setPackage(PlayBillingService.PACKAGE), play, new PlayBillingService());
    }

    /** Stops the server stand-in; call after each test that installed the host. */
    public static void uninstall() {
        if (server != null) {
            server.stop();
            server = null;
            System.clearProperty(ServerAddress.SERVER_PROPERTY);
            System.clearProperty(ServerAddress.SUGGEST_PROPERTY);
        }
    }

    /**
     * Puts an MP3 file with the given tags on the device's storage, adds it to the media store as
     * the scanner would, and tells the media player its length.
     */
    public static Uri addSong(String title, String artist, String album, int seconds) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
        File file = new File(dir, title.replaceAll("\\W", "_") + ".mp3");
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, "TIT2", title);
        frame(frames, "TPE1", artist);
        frame(frames, "TALB", album);
        int n = frames.size();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) ((n >> 21) & 0x7F), (byte) ((n >> 14) & 0x7F),
                    (byte) ((n >> 7) & 0x7F), (byte) (n & 0x7F)});
            frames.writeTo(out);
            // 128 kbps MPEG-1 layer III frames of 417 bytes: 16,000 bytes a second
            byte[] audio = new byte[seconds * 16000];
            for (int i = 0; i + 417 < audio.length; i += 417) {
                audio[i] = (byte) 0xFF;
                audio[i + 1] = (byte) 0xFB;
                audio[i + 2] = (byte) 0x90;
                audio[i + 3] = 0x64;
            }
            out.write(audio);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return MediaStoreProvider.addAudio(RuntimeEnvironment.getApplication(), file);
    }

    /**
     * Does what the system does with the services the app asked to start or stop since the last
     * call: a new service is created, every start request reaches onStartCommand, and a stop
     * request destroys a running one. Work the services post is left to the caller's idle().
     */
    public static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStoppedService()) != null) {
            Service service = intent.getComponent() == null ? null : running.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.onDestroy();
            }
        }
        List<Intent> starts = new ArrayList<>();
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() != null) {
                starts.add(intent);
            }
        }
        // All are created before any start command, as the app may read one service from another.
        for (Intent start : starts) {
            String name = start.getComponent().getClassName();
            if (!running.containsKey(name)) {
                try {
                    Service service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), start).get();
                    running.put(name, service);
                    service.onCreate();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (Intent start : starts) {
            running.get(start.getComponent().getClassName()).onStartCommand(start, 0, ++startId);
        }
    }

    private static void frame(ByteArrayOutputStream out, String id, String text) throws IOException {
        byte[] bytes = text.getBytes("ISO-8859-1");
        int size = bytes.length + 1;
        out.write(id.getBytes("ISO-8859-1"));
        out.write(new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 0, 0, 0});
        out.write(bytes);
    }
}
