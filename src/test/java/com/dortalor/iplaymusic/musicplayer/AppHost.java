package com.dortalor.iplaymusic.musicplayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dortalor.iplaymusic.musicplayer.api2.ServerAddress;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.EdgeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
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
     * Registers the media store, creates the manifest's providers and grants the permissions; gives
     * the device its id and the Play billing service; starts the server stand-in unless the server
     * setting already points at one.
     */
    public static Application install() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        running.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        // the system creates the manifest's content providers when the app's process starts
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        // a spinner tells its listener of a new selection at its next layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // every device has one; the server calls carry it as android_id
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2e8c1a9b3d4e70");
        installBilling(app);
        // Play services read the app's meta-data once and keep it; read it here, on the main thread,
        // before an ad loader's background thread does
        com.google.android.gms.common.GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(app);
        if (System.getProperty(ServerAddress.SERVER_PROPERTY) != null && (server != null || port == 0)) {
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

    /**
     * Stops the server stand-in as a server that does not answer; the server setting still points
     * at it, and install() starts it again on the same port.
     */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /**
     * What the system's folder picker (ACTION_OPEN_DOCUMENT_TREE) hands back when the user picks
     * dir on the device storage: a tree URI of the storage documents provider, which is made known
     * as a documents provider.
     */
    public static Uri pickFolder(File dir) {
        String authority = "com.android.externalstorage.documents";
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.providerInfo = new android.content.pm.ProviderInfo();
        info.providerInfo.authority = authority;
        info.providerInfo.packageName = "com.android.externalstorage";
        info.providerInfo.name = "ExternalStorageProvider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(android.provider.DocumentsContract.PROVIDER_INTERFACE), info);
        String relative = dir.getPath().substring(Environment.getExternalStorageDirectory().getPath().length() + 1);
        return android.provider.DocumentsContract.buildTreeDocumentUri(authority, "primary:" + relative);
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
     * call: a new service is created, every start request reaches onStartCommand, a stop request
     * or stopSelf destroys a running one, and the running ones are those the activity manager
     * lists. Work the services post is left to the caller's idle().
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
        for (Service service : new ArrayList<>(running.values())) {
            if (shadowOf(service).isStoppedBySelf()) {
                running.remove(service.getClass().getName());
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
        // what ActivityManager.getRunningServices tells the app
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (String name : running.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /**
     * The system's media scanner, for tests that name it in @Config(shadows = AppHost.MediaScanner.class):
     * every path given to MediaScannerConnection.scanFile is read again into the media store
     * (MediaStoreProvider.rescan: a changed file's row is updated, a new one added, a gone one
     * removed) and reported scanned to the callback, with no media store URI, from the main looper
     * (left to the caller's idle()).
     */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                final MediaScannerConnection.OnScanCompletedListener callback) {
            if (paths == null) {
                return;
            }
            for (String path : paths) {
                MediaStoreProvider.rescan(context, new File(path));
            }
            if (callback == null) {
                return;
            }
            for (final String path : paths) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanCompleted(path, null);
                    }
                });
            }
        }
    }

    /**
     * Draws the window's views frame by frame for the given time, as the display does, so that
     * views which move in computeScroll (drag helpers, such as a sliding panel told to expand)
     * get there.
     */
    public static void drawFrames(android.app.Activity activity, Duration time) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (long ms = 0; ms < time.toMillis(); ms += 16) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * A finger's swipe from the swipe panel's first visible edge view in the window, as a user
     * opens the panel.
     */
    public static void swipeFromEdge(Context context) {
        View edge = null;
        for (View view : ((ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (view instanceof EdgeView && view.getVisibility() == View.VISIBLE && edge == null) {
                edge = view;
            }
        }
        assertNotNull(edge);
        for (int[] point : new int[][]{{MotionEvent.ACTION_DOWN, 5, 1800}, {MotionEvent.ACTION_MOVE, 300, 1500}, {MotionEvent.ACTION_UP, 600, 1200}}) {
            touch(edge, point[0], point[1], point[2]);
        }
    }

    /** Hands the view one touch event at (x, y), as the window does. */
    public static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Hands a media key to a media session the way the system hands it to the active session.
     */
    public static void pressMediaButton(Object mediaSession, int keyCode) {
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(mediaSession, "dispatchMediaButton",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(
                        android.media.session.MediaSessionManager.RemoteUserInfo.class,
                        new android.media.session.MediaSessionManager.RemoteUserInfo("android",
                                android.os.Process.myPid(), android.os.Process.myUid())),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Intent.class, press));
    }

    /**
     * A device's equalizer engine on Robolectric's audio effect, for tests that name it in
     * @Config(shadows = AppHost.DeviceEqualizer.class): five bands from 60 Hz to 14 kHz, levels
     * from -15 to 15 dB, and the ten usual presets, each of which sets the band levels.
     */
    @Implements(android.media.audiofx.Equalizer.class)
    public static class DeviceEqualizer extends org.robolectric.shadows.ShadowEqualizer {
        public static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk",
                "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
        /** millibels of each band, per preset */
        public static final short[][] LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -200, 400, 400},
                {600, 0, 200, 400, 100}, {0, 0, 0, 0, 0}, {300, 0, 0, 200, -100}, {400, 100, 900, 300, 0},
                {500, 300, 0, 100, 300}, {400, 200, -200, 200, 500}, {-100, 200, 500, 100, -200},
                {500, 300, -100, 300, 500}};
        private static final int[] LOW = {30000, 120001, 460001, 1800001, 7000001};
        private static final int[] HIGH = {120000, 460000, 1800000, 7000000, 20000000};
        private static final int[] CENTER = {60000, 230000, 910000, 3600000, 14000000};

        @Override
        protected java.util.Optional<java.nio.ByteBuffer> getDefaultParameter(java.nio.ByteBuffer key) {
            java.nio.ByteBuffer k = key.duplicate().order(java.nio.ByteOrder.nativeOrder());
            int arg = k.remaining() >= 8 ? k.getInt(4) : 0;
            java.nio.ByteBuffer value = java.nio.ByteBuffer.allocate(32).order(java.nio.ByteOrder.nativeOrder());
            switch (k.getInt(0)) {
                case 0: // bands
                    value.putShort((short) 5);
                    break;
                case 1: // level range
                    value.putShort((short) -1500).putShort((short) 1500);
                    break;
                case 2: // band level
                    value.putShort(LEVELS[0][arg]);
                    break;
                case 3: // centre frequency
                    value.putInt(CENTER[arg]);
                    break;
                case 4: // band frequency range
                    value.putInt(LOW[arg]).putInt(HIGH[arg]);
                    break;
                case 6: // current preset
                    value.putShort((short) 0);
                    break;
                case 7: // presets
                    value.putShort((short) PRESETS.length);
                    break;
                case 8: // preset name
                    value.put(PRESETS[arg].getBytes(java.nio.charset.StandardCharsets.ISO_8859_1)).put((byte) 0);
                    break;
                default:
                    return super.getDefaultParameter(key);
            }
            value.flip();
            return java.util.Optional.of(value);
        }

        @Implementation
        @Override
        protected int native_setParameter(int psize, byte[] param, int vsize, byte[] value) {
            int status = super.native_setParameter(psize, param, vsize, value);
            java.nio.ByteBuffer p = java.nio.ByteBuffer.wrap(param).order(java.nio.ByteOrder.nativeOrder());
            if (status == 0 && psize == 4 && p.getInt(0) == 6) {
                short preset = java.nio.ByteBuffer.wrap(value).order(java.nio.ByteOrder.nativeOrder()).getShort(0);
                for (int band = 0; band < 5; band++) {
                    byte[] key = java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.nativeOrder())
                            .putInt(2).putInt(band).array();
                    byte[] level = java.nio.ByteBuffer.allocate(2).order(java.nio.ByteOrder.nativeOrder())
                            .putShort(LEVELS[preset][band]).array();
                    super.native_setParameter(8, key, 2, level);
                }
            }
            return status;
        }
    }

    /**
     * Registered on the event bus, it collects what the bus catches from a subscriber: the bus logs
     * such an exception and goes on, so no caller sees it.
     */
    public static final class SubscriberErrors {
        public final List<Throwable> caught = new ArrayList<>();

        @Subscribe
        public void onSubscriberException(SubscriberExceptionEvent event) {
            caught.add(event.throwable);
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
