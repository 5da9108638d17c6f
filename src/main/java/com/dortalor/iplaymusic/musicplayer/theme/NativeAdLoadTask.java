/*
 * AsyncTask that loadNativeAds starts to request one AdMob native ad. Its background step builds
 * an AdLoader for the ad id in AdsController.startAppResponse, registers the content and
 * app-install callbacks and a failure logger, then sends a default request. Loaded ads arrive
 * through those callbacks, not through the task result.
 */
package com.dortalor.iplaymusic.musicplayer.theme;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

class NativeAdLoadTask extends AsyncTask {

    final AdsController adsController;
    final Context context;
    final NativeContentAd.OnContentAdLoadedListener contentListener;
    final NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;

    NativeAdLoadTask(AdsController adsController, Context context,
                     NativeContentAd.OnContentAdLoadedListener contentListener,
                     NativeAppInstallAd.OnAppInstallAdLoadedListener installListener) {
        this.adsController = adsController;
        this.context = context;
        this.contentListener = contentListener;
        this.installListener = installListener;
    }

    protected Void buildAndLoadAd(Void... voids) {
        // Reads the static response when the task runs, so the id comes from whatever response is
        // stored at that moment.
        AdLoader.Builder builder = new AdLoader.Builder(context, AdsController.startAppResponse.getExploitation().getNativeAds().getIdAd());
        builder.forContentAd(contentListener);
        builder.forAppInstallAd(installListener);
        // Video in these ads starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdLoadListener(this)).build().loadAd(new AdRequest.Builder().build());
        return null;
    }

    /**
     * loadNativeAds passes a Void[], so the cast holds.
     */
    protected Object doInBackground(Object params[]) {
        return buildAndLoadAd((Void[]) params);
    }
}
