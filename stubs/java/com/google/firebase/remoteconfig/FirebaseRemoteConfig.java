// Stand-in for Firebase Remote Config (not served): serves the XML defaults, overlaid by activated fetched values.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no Remote Config server here: a fetch completes without new values, so getString and
 * getLong serve the defaults set by setDefaults unless a fetched set was activated over them.
 * getInstance() takes no Context, so setDefaults finds the app the way Firebase does, through
 * FirebaseApp.getInstance(); when no FirebaseApp was initialized (no google-services setup) it
 * falls back to the process's Application, android.app.ActivityThread.currentApplication().
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    /** Values of the last fetch not yet activated; null when there is nothing to activate. */
    private Map<String, String> fetched;
    private long lastFetchMillis = -1;

    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo() {
        @Override
        public FirebaseRemoteConfigSettings getConfigSettings() {
            return settings;
        }
    };

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    /**
     * Reads <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap> and replaces
     * the defaults with its entries.
     */
    public synchronized void setDefaults(int xmlResId) {
        Context context = appContext();
        if (context == null) {
            Log.e(TAG, "setDefaults: no application context");
            return;
        }
        Map<String, String> parsed = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("value".equals(tag)) {
                        value = ""; // an empty <value/> is the empty string
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "setDefaults: cannot parse the defaults", e);
            return;
        } finally {
            parser.close();
        }
        defaults.clear();
        defaults.putAll(parsed);
    }

    /**
     * A fetch within cacheExpirationSeconds of the last one is served from that one. Otherwise the
     * server would be asked; none can be reached, and the fetch completes with no new values.
     */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        long now = System.currentTimeMillis();
        if (lastFetchMillis < 0 || now - lastFetchMillis >= cacheExpirationSeconds * 1000L) {
            fetched = new HashMap<>();
            lastFetchMillis = now;
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values active; false when there was no fetched set left to activate. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    /** The active value, else the default, else "". */
    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    /** getString read as a long; 0 when it is not one. */
    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException | NoClassDefFoundError e) {
            // no FirebaseApp initialized in this process (or firebase-common absent)
        }
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }
}
