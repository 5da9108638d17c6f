package com.dortalor.iplaymusic.musicplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.dortalor.iplaymusic.musicplayer.entity.LanguageEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Applies the language chosen in the settings (PlayerPreferences.getSelectedLanguage) to a context.
 * Activities and services wrap their base context with wrap(), so every screen and service reads
 * its strings in that language. A language with no translated strings shows the default ones.
 */
public class LocaleContextWrapper extends ContextWrapper {

    /** Language codes the app offers, English first. */
    private static final List<String> SUPPORTED_CODES = Arrays.asList(
            "en", "vi", "es", "pt", "fr", "de", "it", "ru", "tr", "id", "th", "ja", "ko", "zh", "ar", "hi");

    private LocaleContextWrapper(Context base) {
        super(base);
    }

    /**
     * Returns base with the chosen language in its configuration, for attachBaseContext. With
     * nothing readable saved, base is returned as it is.
     */
    public static Context wrap(Context base) {
        LanguageEntity language = PlayerPreferences.getSelectedLanguage(base);
        if (language == null || language.getCode() == null) {
            return base;
        }
        Locale locale = new Locale(language.getCode());
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            return new LocaleContextWrapper(base.createConfigurationContext(config));
        }
        config.locale = locale;
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());
        return new LocaleContextWrapper(base);
    }

    /**
     * Puts the language into the application's resources; the caller then recreates the activity
     * so that its views are built again in that language.
     */
    public static void setLocale(Activity activity, LanguageEntity language) {
        applyLocale(activity, language);
    }

    /**
     * Saves the language as the chosen one and applies it to the context's resources.
     */
    public static void setLanguage(Context context, LanguageEntity language) {
        PlayerPreferences.setSelectedLanguage(context, new LanguageEntity(language.getName(), language.getCode()));
        applyLocale(context, language);
    }

    public static List<LanguageEntity> getLanguages() {
        List<LanguageEntity> languages = new ArrayList<>();
        for (String code : SUPPORTED_CODES) {
            languages.add(new LanguageEntity(getDisplayName(code), code));
        }
        return languages;
    }

    public static boolean isSupportedLanguage(String code) {
        return code != null && SUPPORTED_CODES.contains(code.toLowerCase(Locale.US));
    }

    /**
     * The language's name in that language, with a capital first letter: "vi" gives "Tiếng Việt".
     */
    public static String getDisplayName(String code) {
        Locale locale = new Locale(code);
        String name = locale.getDisplayLanguage(locale);
        if (name.isEmpty()) {
            return code;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    private static void applyLocale(Context context, LanguageEntity language) {
        if (language == null || language.getCode() == null) {
            return;
        }
        Locale locale = new Locale(language.getCode());
        Locale.setDefault(locale);
        // Only the application's resources: an activity's come from wrap(), whose resources are
        // shared by every context wrapped to the same language, so changing them in place would
        // leave that language showing the new one's strings. The activity is recreated instead.
        Context application = context.getApplicationContext();
        updateResources((application != null ? application : context).getResources(), locale);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
