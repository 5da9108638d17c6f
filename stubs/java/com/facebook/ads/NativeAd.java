// Stand-in for com.facebook.ads.NativeAd of Facebook Audience Network 4.14.1: no ad server here, so no ad is ever filled.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * loadAd answers on the main looper, as the real SDK does once its request ends. There is no ad
 * server to ask, so every request ends in AdError.NO_FILL: the listener's onError runs and the
 * caller takes its no-ad path. An ad that is not loaded has no title, body, icon or other asset
 * (the getters answer null, as the real SDK's do then), and registerViewForInteraction registers
 * nothing.
 */
public class NativeAd implements Ad {
    private static final String TAG = "NativeAd";

    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    /** Set by a filled request; with no ad server none is filled. */
    private boolean loaded;
    private boolean destroyed;

    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                Log.d(TAG, "No ad for placement " + placementId + ": no ad server");
                if (adListener != null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
        adListener = null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public Image getAdChoicesIcon() {
        return null;
    }

    /**
     * Clicks on the given clickable views (inside view) count as clicks on the ad. An ad that is
     * not loaded registers nothing.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        if (!loaded) {
            Log.e(TAG, "Ad not loaded");
            return;
        }
        unregisterView();
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(onClick);
            this.clickableViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /**
     * Loads the image into the view; a null image (an ad without that asset) leaves the view as it
     * is.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null || imageView == null) {
            return;
        }
        Picasso.with(imageView.getContext()).load(image.getUrl()).into(imageView);
    }

    /**
     * An image asset of an ad, by its address.
     */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
