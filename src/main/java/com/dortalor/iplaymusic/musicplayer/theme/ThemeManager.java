/*
 * Lazily created singleton that chooses the active theme once, from the saved theme name, and
 * keeps it in memory for the rest of the process. Construction first deletes a stored theme entry,
 * then picks the built-in default, a repaired default, or a theme entity looked up through the
 * media package's ThemeManager. Later changes go through setCurrentTheme or resetToDefault, and
 * every caller of getInstance sees them.
 */
package com.dortalor.iplaymusic.musicplayer.theme;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.entity.theme.DefaultThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import java.io.File;

public class ThemeManager {
    private static ThemeManager instance;
    private BaseThemePropertyEntity currentTheme;

    private ThemeManager(Context context) {
        loadTheme(context);
    }

    /**
     * The context is used only on the first call; later calls ignore it and return the theme
     * chosen then.
     */
    public static ThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeManager(context);
        }
        return instance;
    }

    private void loadTheme(Context context) {
        // Runs on each first construction, so the Theme/0002 entry under rootPath is removed
        // whenever it exists.
        File file = new File(ApiKeys.rootPath + "Theme/0002");
        if (file.exists()) ApiKeys.deleteFile(file);
        BaseThemePropertyEntity theme;
        // The default's own id selects the built-in theme without any lookup.
        if (PlayerPreferences.getActiveThemeName(context).equals("00_0001")) {
            theme = createDefaultTheme();
        } else if (PlayerPreferences.getActiveThemeName(context).length() == 4) {
            // Any four-character name, such as "0001", falls back to the default and the saved
            // name is rewritten to "00_0001", so the next start takes the first branch.
            setCurrentTheme(createDefaultTheme());
            PlayerPreferences.setActiveThemeName(context, "00_0001");
            return;
        } else {
            // Fully qualified because the lookup lives in a different class with the same simple
            // name.
            theme = com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemeEntity(PlayerPreferences.getActiveThemeName(context));
        }
        setCurrentTheme(theme);
    }

    /**
     * Builds the built-in theme; its id "00_0001" is the name loadTheme checks for and writes
     * back, so this theme is chosen again on the next start.
     */
    private DefaultThemePropertyEntity createDefaultTheme() {
        return new DefaultThemePropertyEntity(
                "00_0001",
                0,
                "Default Theme",
                "Default Theme for Swipe Music Player",
                "banner_default",
                "bg_swipe_background_effect",
                "bg_swipe_wheel_left",
                "bg_swipe_wheel_right",
                "ic_swipe_close_left",
                "ic_swipe_close_right",
                "ic_thumb",
                "ic_swipe_album",
                "ic_swipe_album_selected",
                "ic_swipe_allsong",
                "ic_swipe_allsong_selected",
                "ic_swipe_artist",
                "ic_swipe_artist_selected",
                "ic_swipe_playlist",
                "ic_swipe_playlist_selected",
                "ic_swipe_next",
                "ic_swipe_next_pressed",
                "ic_swipe_prev",
                "ic_swipe_prev_pressed",
                "ic_swipe_play",
                "ic_swipe_pause",
                "ic_swipe_repeat_off",
                "ic_swipe_repeat_one",
                "ic_swipe_repeat_all",
                "ic_swipe_shuffle",
                "ic_swipe_shuffle_selected",
                "ic_swipe_share",
                "ic_swipe_share_pressed",
                "ic_swipe_volume",
                "ic_swipe_volume_pressed",
                "ic_swipe_openapp",
                "ic_swipe_openapp_pressed",
                "ic_swipe_store",
                "ic_swipe_store_pressed",
                "ic_swipe_wifi",
                "ic_swipe_wifi_selected",
                "ic_swipe_bluetooth",
                "ic_swipe_bluetooth_selected",
                "ic_swipe_mobile_data",
                "ic_swipe_mobile_data_pressed",
                "ic_swipe_plane",
                "ic_swipe_plane_pressed",
                "ic_swipe_opensetting",
                "ic_swipe_opensetting_pressed",
                "ic_swipe_newsong",
                "ic_swipe_newsong_pressed",
                "ic_swipe_trackhot",
                "ic_swipe_trackhot_pressed",
                "ic_swipe_hotplaylist",
                "ic_swipe_hotplaylist_pressed",
                "ic_swipe_myplaylist",
                "ic_swipe_myplaylist_pressed",
                "img_default_effect",
                "#4BA6FF",
                "#00F9FF",
                "#57B7FF",
                "#FFFFFF",
                "#FFFFFF",
                "#FFFFFF",
                "#76CEFF",
                "#77D8FD",
                "#76CEFF"
        );
    }

    public BaseThemePropertyEntity getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(BaseThemePropertyEntity currentTheme) {
        this.currentTheme = currentTheme;
    }

    /**
     * Replaces the cached theme in memory only; the saved theme name stays as it is.
     */
    public void resetToDefault() {
        setCurrentTheme(createDefaultTheme());
    }
}
