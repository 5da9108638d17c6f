/*
 * Wraps one Firebase Remote Config instance and turns its string values into typed settings for
 * rating dialogs, ad counts and positions, and in-app purchase suggestions. The constructor
 * applies settings and loads the XML defaults, so the getters return values before any fetch
 * completes. fetchRemoteConfig starts a fetch whose FetchCompleteListener activates the fetched
 * values on success, and later reads then see them. Most getters split comma-separated strings by
 * position, so each remote value must keep its field order.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SuggestInAppPurchaseEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.Rate;

import java.util.ArrayList;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    /**
     * Package-private so FetchCompleteListener can call activateFetched on it after a successful
     * fetch.
     */
    FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Developer mode is built as off, which is what the cache check in fetchRemoteConfig reads
        // back.
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false);
        FirebaseRemoteConfigSettings configSettings = builder.build();

        remoteConfig.setConfigSettings(configSettings);
        // Load default values from the Remote Config XML
        remoteConfig.setDefaults(R.xml.remote_config_default);

    }

    public static RemoteConfigManager getInstance() {
        // Created on the first call and reused afterwards; no Context is needed because the
        // Firebase instance is obtained without arguments.
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Request remote config
     */
    public void fetchRemoteConfig(Activity activity) {
        // Seconds that fetched values stay cached; within this window a fetch can be answered from
        // the cache instead of the server.
        long cacheExpiration = 3600;
        // if config setting is allow to fetch right away
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            // A zero expiry sends every fetch to the server, and is chosen only when the active
            // settings report developer mode.
            cacheExpiration = 0;
        }

        // The listener is bound to the activity, so it is removed when the activity stops and a
        // result arriving after that is not activated.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new FetchCompleteListener(this));
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public ArrayList<Rate> getRateDialogs() {
        ArrayList<Rate> rates = new ArrayList<>();

        try {
            // Each value needs at least four comma fields, e.g. "a,b,c,d" gives Rate(a, b, c, d);
            // Java split drops trailing empty fields, so "a,b,c," has only three and throws.
            String[] dialogs = remoteConfig.getString("dialog_rate_first").split(",");
            rates.add(new Rate(dialogs[0], dialogs[1], dialogs[2], dialogs[3]));
            dialogs = remoteConfig.getString("dialog_rate_second").split(",");
            rates.add(new Rate(dialogs[0], dialogs[1], dialogs[2], dialogs[3]));
            dialogs = remoteConfig.getString("dialog_rate_third").split(",");
            rates.add(new Rate(dialogs[0], dialogs[1], dialogs[2], dialogs[3]));
            dialogs = remoteConfig.getString("dialog_rate_four").split(",");
            rates.add(new Rate(dialogs[0], dialogs[1], dialogs[2], dialogs[3]));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rates;
    }

    public int getFullAdsBackPlayerCount() {
        // Unlike the list getters, a non-integer value throws NumberFormatException to the caller.
        return Integer.parseInt(remoteConfig.getString("full_ads_num_back_player"));
    }

    public int getFullAdsSearchPerAdsCount() {
        return Integer.parseInt(remoteConfig.getString("full_ads_num_search_per_ads"));
    }

    public int getFullAdsNoThankClickCount() {
        return Integer.parseInt(remoteConfig.getString("full_ads_num_click_no_thank"));
    }

    public int getNativeAllSongAdsPosition() {
        return Integer.parseInt(remoteConfig.getString("native_allsong_ads_position"));
    }

    public int getNativeTrackHotAdsPosition() {
        return Integer.parseInt(remoteConfig.getString("native_trackhot_ads_position"));
    }

    public int getNativeSwipeNewSongAdsPosition() {
        return Integer.parseInt(remoteConfig.getString("native_swipe_newsong_ads_position"));
    }

    public ArrayList<SuggestInAppPurchaseEntity> getStartAppIapSuggestions() {
        ArrayList<SuggestInAppPurchaseEntity> suggestions = new ArrayList<>();

        try {
            String[] result = remoteConfig.getString("popup_startapp_iap_first").split(",");
            // Nine comma fields are required; fields 5 and 6 are split again on slashes, so
            // "a,b,c,d,e,x/y,p/q,g,h" yields {x, y} and {p, q}.
            suggestions.add(new SuggestInAppPurchaseEntity(result[0], result[1], result[2], result[3], result[4], result[5].split("/"), result[6].split("/"), result[7], result[8]));

            result = remoteConfig.getString("popup_startapp_iap_second").split(",");
            suggestions.add(new SuggestInAppPurchaseEntity(result[0], result[1], result[2], result[3], result[4], result[5].split("/"), result[6].split("/"), result[7], result[8]));

            result = remoteConfig.getString("popup_startapp_iap_third").split(",");
            suggestions.add(new SuggestInAppPurchaseEntity(result[0], result[1], result[2], result[3], result[4], result[5].split("/"), result[6].split("/"), result[7], result[8]));

            result = remoteConfig.getString("popup_startapp_iap_four").split(",");
            suggestions.add(new SuggestInAppPurchaseEntity(result[0], result[1], result[2], result[3], result[4], result[5].split("/"), result[6].split("/"), result[7], result[8]));

            result = remoteConfig.getString("popup_startapp_iap_five").split(",");
            suggestions.add(new SuggestInAppPurchaseEntity(result[0], result[1], result[2], result[3], result[4], result[5].split("/"), result[6].split("/"), result[7], result[8]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return suggestions;
    }


    /**
     * Config button remove ads
     *
     * @return
     */
    public SuggestInAppPurchaseEntity getSuggestRemoveAds() {
        String[] result = remoteConfig.getString("popup_suggest_remove_ads").split(",");
        // Five comma fields, with fields 1 and 2 split on slashes; there is no catch, so too few
        // fields throws ArrayIndexOutOfBoundsException.
        return new SuggestInAppPurchaseEntity(result[0], result[1].split("/"), result[2].split("/"),result[3],result[4]);
    }

    /**
     * config product id in google subcription
     *
     * @return
     */
    public String[] getSubscriptionProductIds() {
        // Each comma field is one product id, e.g. "a,b" gives {a, b}.
        return remoteConfig.getString("subcription_productId_list").split(",");

    }

    /**
     * Config button search unlimited
     *
     * @return
     */
    public SuggestInAppPurchaseEntity getSuggestSearchUnlimited() {
        String[] result = remoteConfig.getString("popup_suggest_search_unlimited").split(",");
        // Same five-field layout as getSuggestRemoveAds, read from a different key.
        return new SuggestInAppPurchaseEntity(result[0], result[1].split("/"), result[2].split("/"),result[3],result[4]);
    }

}
