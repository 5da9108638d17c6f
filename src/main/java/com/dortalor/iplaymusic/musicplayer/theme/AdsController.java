/*
 * Process-wide singleton that holds a StartAppResponse and answers ad and account questions from
 * its user type and ad settings. Callers store the response with setStartAppResponse, then query
 * hasAds, isRestricted or isProUser and start native ad loads. refreshEffectState passes the ad
 * state to every registered EffectChangeListener and may reset the saved effect type. The response
 * sits in a static field, so NativeAdLoadTask reads it directly.
 */
package com.dortalor.iplaymusic.musicplayer.theme;

import android.content.Context;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;
import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AdsController {

    private static AdsController instance;
    private ArrayList<EffectChangeListener> effectListeners = new ArrayList<>();
    /**
     * Package-private and static, so NativeAdLoadTask can read the ad id without a reference to
     * the controller.
     */
    static StartAppResponse startAppResponse;

    public static AdsController getInstance() {
        // Created lazily on the first call; every later call gets the same object and its
        // listeners.
        if (instance == null) {
            instance = new AdsController();
        }
        return instance;
    }

    public void addEffectListener(EffectChangeListener listener) {
        effectListeners.add(listener);
    }

    public void setStartAppResponse(StartAppResponse appResponse) {
        startAppResponse = appResponse;
    }

    public void notifyEffectChanged(boolean enable) {
        for (EffectChangeListener listener : effectListeners) {
            listener.onEffectChanged(enable);
        }
    }

    public void removeEffectListener(EffectChangeListener listener) {
        effectListeners.remove(listener);
    }

    public StartAppResponse getStartAppResponse() {
        return startAppResponse;
    }

    /**
     * Formats the free theme count as text, so a count of 3 gives "3"; with no stored response it
     * gives "0".
     */
    public String getNumThemeFreeText() {
        if (AdsController.getInstance().getStartAppResponse() != null) {
            return AdsController.getInstance().getStartAppResponse().getUserInfo().getNumThemeFree() + "";
        } else {
            return "0";
        }
    }

    /**
     * True when a response is stored and it still grants at least one free theme.
     */
    public boolean isFreeThemeAvailable() {
        return startAppResponse != null && startAppResponse.getUserInfo().getNumThemeFree() > 0;
    }

    /**
     * Writes the stored response as Gson JSON to the app preferences, so a changed user type is
     * kept with it. Nothing is written when no response is stored.
     */
    public void save(Context context) {
        if (startAppResponse != null) {
            context.getSharedPreferences("iPlayMusic", Context.MODE_PRIVATE).edit()
                    .putString("start_app_response", new Gson().toJson(startAppResponse)).apply();
        }
    }

    /**
     * With no response, or when reading the user type throws (for example a null user type in the
     * switch), there are no ads; the four listed types are ad-free and any other type has ads.
     */
    public boolean hasAds() {
        try {
            if (startAppResponse != null) {
                switch (startAppResponse.getUserInfo().getUserType()) {
                    case "pro":
                    case "vip":
                    case "no_ads_and_search_unlimited":
                    case "no_ads":
                        return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Its list differs from hasAds: "search_unlimited" is not restricted but still has ads, while
     * "no_ads" has no ads but is restricted; with no response nothing is restricted.
     */
    public boolean isRestricted() {
        if (startAppResponse != null) {
            switch (startAppResponse.getUserInfo().getUserType()) {
                case "pro":
                case "vip":
                case "no_ads_and_search_unlimited":
                case "search_unlimited":
                    return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public boolean isProUser() {
        if (startAppResponse != null) {
            switch (startAppResponse.getUserInfo().getUserType()) {
                case "pro":
                case "vip":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }

    public boolean isVipUser() {
        return startAppResponse != null && startAppResponse.getUserInfo().getUserType().equals("vip");
    }

    /**
     * Does nothing when offline or with no stored response, and then neither listener is ever
     * called.
     */
    public void loadNativeAds(Context context,
                              NativeContentAd.OnContentAdLoadedListener contentListener,
                              NativeAppInstallAd.OnAppInstallAdLoadedListener installListener) {
        if (NetworkUtils.isConnected(context)) {
            if (startAppResponse != null) {
                new NativeAdLoadTask(this, context, contentListener, installListener).execute(new Void[0]);
            }
        }
    }

    /**
     * Loads a com.facebook.ads NativeAd with the native ad id from the response and returns it at
     * once; results reach the given listener, and null comes back when offline.
     */
    public NativeAd createNativeAd(Context context, AdListener listener) {
        if (NetworkUtils.isConnected(context)) {
            NativeAd nativeAd = new NativeAd(context, startAppResponse.getExploitation().getNativeAds().getIdAd());
            nativeAd.setAdListener(listener);
            nativeAd.loadAd();
            return nativeAd;
        } else {
            return null;
        }
    }

    /**
     * Treats a missing response as AdMob, while the account checks return false without one.
     */
    public boolean isNativeAdAdmob() {
        if (startAppResponse != null) {
            return startAppResponse.getExploitation().getNativeAds().getTypeAd().equals("admob");
        }

        return true;
    }

    public boolean isFullAdAdmob() {
        if (startAppResponse != null) {
            return startAppResponse.getExploitation().getFullAds().getTypeAd().equals("admob");
        }

        return true;
    }

    /**
     * Listeners first get the hasAds() result; then, for a user who is neither pro nor vip, a
     * stored effect type of 0 is changed to 1 and an EventBus event announces the change.
     */
    public void refreshEffectState(Context context) {
        if (hasAds()) {
            notifyEffectChanged(true);
        } else {
            notifyEffectChanged(false);
        }

        if (!isProUser()) {
            if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                PlayerPreferences.setSelectedEffectType(context, 1);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_changed_effect_type"));
            }
        }
    }
}
