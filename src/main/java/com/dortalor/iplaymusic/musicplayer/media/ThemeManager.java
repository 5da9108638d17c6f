/*
 * Manages themes stored as folders named by theme id under the themes path, each holding a
 * detail_theme.json. It lists installed themes by parsing those files, filters featured ones,
 * starts downloads through DownloadService, deletes folders and looks themes up in the cached
 * store response. Applying a theme runs a background task and then updates usage counters in
 * SwipePreferences and sends analytics events. The number before the first underscore of an id
 * selects which entity subclass the JSON is read as.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.google.gson.Gson;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.DownloadInfo;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;
import com.dortalor.iplaymusic.musicplayer.service.DownloadService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemeManager {

    /**
     * Returns null when the theme's JSON is missing or cannot be parsed.
     */
    public static BaseThemePropertyEntity getThemeEntity(String themeId) {
        return readThemeEntity(themeId);
    }

    /**
     * Builds the store entry for the built-in theme; its id "00_0001" is the one the apply tasks
     * treat as a reset to default.
     */
    public static Themes createDefaultTheme(Context context) {
        Themes themeInfo = new Themes();
        themeInfo.setTheme_id("00_0001");
        themeInfo.setTitle(context.getString(R.string.default_title_theme));
        themeInfo.setBanner("banner_default");
        themeInfo.setDes(context.getString(R.string.default_theme_of_iplay_music_with_beautiful_purple_blue));
        return themeInfo;
    }

    /**
     * The parts are joined directly, so any separator before "Theme" has to come from rootPath.
     */
    public static String getThemePath(String themeId, String name) {
        return ApiKeys.rootPath + "Theme/" + themeId + "/" + name;
    }

    /**
     * Each subdirectory name is treated as a theme id. Folders whose JSON fails to load are
     * skipped, and a missing directory gives an empty list because listFiles returns null. The
     * order follows listFiles, which promises none.
     */
    public static ArrayList<Themes> listInstalledThemes() {
        ArrayList<Themes> result = new ArrayList<>();
        File dir = new File(ApiKeys.themesPath + "/");
        File[] themes = dir.listFiles(new DirectoryFilter());
        if (themes != null) {
            for (File file : themes) {
                BaseThemePropertyEntity retheme = readThemeEntity(file.getName());
                if (retheme != null) {
                    final Themes t = new Themes();
                    t.setTheme_id(retheme.getIdTheme());
                    t.setTitle(retheme.getTitle());
                    t.setDes(retheme.getDes());
                    t.setBanner(retheme.getBanner());
                    result.add(t);
                }
            }
        }
        return result;
    }

    /**
     * Keeps themes whose featured flag is exactly 1, in their original order.
     */
    public static ArrayList<Themes> filterFeaturedThemes(List<Themes> themesList) {
        ArrayList<Themes> result = new ArrayList<>();
        for (Themes theme : themesList) {
            if (theme.getFeatured() == 1) {
                result.add(theme);
            }
        }
        return result;
    }

    /**
     * If the service is not running it is started and the download is handed over 500 ms later.
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread.
     */
    public static void downloadTheme(Context baseActivity, Themes themeInfo) {
        DownloadInfo downloadInfo = new DownloadInfo(themeInfo.getTheme_id(), themeInfo.getUrl_download(), themeInfo.getTitle(), 100, ApiKeys.themesPath);
        DownloadService service = DownloadService.getInstance();
        if (service == null) {
            Intent intent = new Intent(baseActivity, DownloadService.class);
            baseActivity.startService(intent);
            // Give the service time to start before handing it the download
            new Handler().postDelayed(new DelayedDownloadStarter(downloadInfo), 500L);
        } else {
            service.startDownload(downloadInfo);
        }
    }

    /**
     * The task runs on the thread pool, so the theme may not be applied yet when this returns. The
     * counters below are updated on every call, even when the same theme is applied again.
     */
    public static void applyTheme(Context context, String themeId) {
        new ThemeApplyTask(context, themeId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        // Log
        AnalyticsTracker.getInstance(context).logEvent("curr_theme", themeId);

        // So lan doi theme
        String current = SwipePreferences.getString(context, "change_theme_count");
        // The count is stored as a string; an empty value means it was never set and becomes "1",
        // otherwise it is parsed and incremented, so "4" becomes "5".
        if (current.equals("")) {
            SwipePreferences.putString(context, "change_theme_count", "1");
        } else {
            int change = Integer.parseInt(current) + 1;
            SwipePreferences.putString(context, "change_theme_count", "" + change);
        }
        AnalyticsTracker.getInstance(context).logEvent("change_theme_count", SwipePreferences.getString(context, "change_theme_count"));

        // So theme(goc) da doi
        String listTheme = SwipePreferences.getThemeIsSetted(context);
        ArrayList<String> listThemeArray = new ArrayList<>();
        // The saved ids are comma-separated. The new id is added and the list size plus one logged
        // only when it is not already present, so "a,b" followed by "c" logs 3.
        Collections.addAll(listThemeArray, listTheme.split(","));
        boolean themeNotExisted = true;
        for (String item : listThemeArray) {
            if (item.equals(themeId)) {
                themeNotExisted = false;
                break;
            }
        }
        if (themeNotExisted) {
            SwipePreferences.addTheme(context, themeId);
            AnalyticsTracker.getInstance(context).logEvent("num_of_theme_changed", "" + (listThemeArray.size() + 1));
        }
    }

    public static boolean isThemeDownloaded(Themes themeInfo) {
        return ApiKeys.isPathExists(ApiKeys.themesPath + "/" + themeInfo.getTheme_id());
    }

    /**
     * Same counters and analytics as applyTheme, with the work done by ThemeReapplyTask instead.
     */
    public static void reapplyTheme(Context context, String themeId) {
        new ThemeReapplyTask(context, themeId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

        // Log
        AnalyticsTracker.getInstance(context).logEvent("curr_theme", themeId);

        // So lan doi theme
        String current = SwipePreferences.getString(context, "change_theme_count");
        if (current.equals("")) {
            SwipePreferences.putString(context, "change_theme_count", "1");
        } else {
            int change = Integer.parseInt(current) + 1;
            SwipePreferences.putString(context, "change_theme_count", "" + change);
        }
        AnalyticsTracker.getInstance(context).logEvent("change_theme_count", SwipePreferences.getString(context, "change_theme_count"));

        // So theme(goc) da doi
        String listTheme = SwipePreferences.getThemeIsSetted(context);
        ArrayList<String> listThemeArray = new ArrayList<>();
        Collections.addAll(listThemeArray, listTheme.split(","));
        boolean themeNotExisted = true;
        for (String item : listThemeArray) {
            if (item.equals(themeId)) {
                themeNotExisted = false;
                break;
            }
        }
        if (themeNotExisted) {
            SwipePreferences.addTheme(context, themeId);
            AnalyticsTracker.getInstance(context).logEvent("num_of_theme_changed", "" + (listThemeArray.size() + 1));
        }
    }

    /**
     * Removes the whole theme folder named by the id through ApiKeys.deleteFile.
     */
    public static void deleteTheme(String themeId) {
        File file = new File(ApiKeys.themesPath + "/" + themeId);
        ApiKeys.deleteFile(file);
    }

    /**
     * Searches the themes of the cached store response in order and returns the first match, or
     * null when there is no response, no theme list or no match.
     */
    public static Themes findThemeById(String themeId) {
        if (AppState.storeResponse != null && AppState.storeResponse.getThemes() != null) {
            for (Themes item : AppState.storeResponse.getThemes()) {
                if (item.getTheme_id().equals(themeId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The id's prefix before the first underscore, parsed as an int, chooses the type: "1_..."
     * reads the first effect entity, "2_..." the second, and any other number, such as "00_0001",
     * the base entity. A non-numeric prefix, a missing file or bad JSON is printed and gives null.
     */
    private static BaseThemePropertyEntity readThemeEntity(String themeName) {
        final Gson gson = new Gson();

        try {
            String[] value = themeName.split("_");

            String filePath = ApiKeys.themesPath + "/" + themeName + "/detail_theme.json";

            final int themeType = Integer.parseInt(value[0]);
            Type type;
            switch (themeType) {
                case 1:
                    type = new EffectTheme1TypeToken().getType();
                    break;
                case 2:
                    type = new EffectTheme2TypeToken().getType();
                    break;
                default:
                    type = new BaseThemeTypeToken().getType();
                    break;
            }

            FileReader reader = new FileReader(filePath);
            BufferedReader bufferedReader = new BufferedReader(reader);
            BaseThemePropertyEntity theme;
            try {
                theme = gson.fromJson(bufferedReader, type);
            } finally {
                // Closing in finally releases the file even when Gson throws while parsing.
                bufferedReader.close();
            }
            return theme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
