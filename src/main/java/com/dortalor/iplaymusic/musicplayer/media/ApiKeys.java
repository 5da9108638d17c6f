package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's storage paths, the id that the app's server requests carry, and file helpers.
 * Installed themes live in themesPath, one folder per theme id.
 */
public final class ApiKeys {

    private static final String TAG = "ApiKeys";

    /**
     * The app's own folder on external storage, with a trailing "/". It has a value before load()
     * runs, so that services started without MainActivity find the installed themes too.
     */
    public static String rootPath = new File(Environment.getExternalStorageDirectory(),
            "Android/data/com.dortalor.iplaymusic.musicplayer/files").getPath() + "/";

    /** The installed-theme folder, with no trailing "/"; always rootPath + "Theme". */
    public static String themesPath = rootPath + "Theme";

    /** The device's Settings.Secure.ANDROID_ID; the server requests send it as android_id. */
    private static String androidId;

    private ApiKeys() {
    }

    /**
     * Runs on a worker thread at startup. Takes the app's external files folder when the system
     * gives one, creates the theme folder and reads the device id.
     */
    public static void load(Context context) {
        File external = context.getExternalFilesDir(null);
        if (external != null) {
            rootPath = external.getPath() + "/";
            themesPath = rootPath + "Theme";
        }
        File themes = new File(themesPath);
        if (!themes.exists() && !themes.mkdirs()) {
            Log.e(TAG, "load: cannot create " + themesPath);
        }
        androidId = DeviceInfo.getAndroidId(context);
    }

    /**
     * The android_id that the store, search and purchase requests send and sign. Null until
     * load() has run.
     */
    public static String getApiKey() {
        return androidId;
    }

    /**
     * Same value as getApiKey().
     */
    public static String getKey() {
        return androidId;
    }

    /**
     * The user the purchase requests are made for: this device's android_id.
     */
    public static String getUserId() {
        return androidId;
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    public static boolean isPathExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Turns a document URI picked from a folder tree into a file system path. External storage
     * documents have ids like "primary:Music/Pop" or "1A2B-3C4D:Music"; other providers are asked
     * for their _data column. Null when the path cannot be found.
     */
    public static String getFilePathFromUri(Context context, Uri docUri) {
        if (docUri == null) {
            return null;
        }
        if ("file".equals(docUri.getScheme())) {
            return docUri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, docUri)) {
            String docId = DocumentsContract.getDocumentId(docUri);
            if ("com.android.externalstorage.documents".equals(docUri.getAuthority())) {
                int colon = docId.indexOf(':');
                String volume = colon < 0 ? docId : docId.substring(0, colon);
                String relative = colon < 0 ? "" : docId.substring(colon + 1);
                File base = "primary".equalsIgnoreCase(volume)
                        ? Environment.getExternalStorageDirectory()
                        : new File("/storage", volume);
                return relative.isEmpty() ? base.getPath() : new File(base, relative).getPath();
            }
            if (docId.startsWith("raw:")) {
                return docId.substring("raw:".length());
            }
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(docUri, new String[]{"_data"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Unzips a downloaded theme into destDir/themeId. Entries that already sit in a themeId folder
     * keep only one level of it. False when the archive cannot be read or written out.
     */
    public static boolean unzipTheme(Context context, String zipPath, String destDir, String themeId) {
        File targetDir = new File(destDir, themeId);
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            Log.e(TAG, "unzipTheme: cannot create " + targetDir);
            return false;
        }
        ZipInputStream zipStream = null;
        try {
            String targetRoot = targetDir.getCanonicalPath() + File.separator;
            zipStream = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zipStream.getNextEntry()) != null) {
                String name = entry.getName().replace('\\', '/');
                if (name.startsWith(themeId + "/")) {
                    name = name.substring(themeId.length() + 1);
                }
                if (name.isEmpty()) {
                    continue;
                }
                File out = new File(targetDir, name);
                // An entry such as "../x" would land outside the theme folder
                if (!out.getCanonicalPath().startsWith(targetRoot)) {
                    Log.e(TAG, "unzipTheme: skipped " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream outStream = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    copy(zipStream, outStream, buffer);
                } finally {
                    outStream.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zipStream != null) {
                try {
                    zipStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
