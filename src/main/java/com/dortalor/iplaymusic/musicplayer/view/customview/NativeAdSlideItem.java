/*
 * Builds one slide for an image slider that shows a native ad. The constructor inflates the slide
 * layout, keeps its inner RelativeLayout as the ad container, and asks AdsController which ad
 * network to use. On the Google path, a content-ad view is built and swapped into the container
 * once the ad loads. On the Facebook path, the container goes to a separate listener. Both paths
 * read the same ad unit id from the AdsController start response, and getView hands the container
 * to the slider whether or not an ad has arrived.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import java.util.List;

public class NativeAdSlideItem extends BaseSliderView {

    static final String TAG = "com.dortalor.iplaymusic.musicplayer.view.customview.a";
    /**
     * The RelativeLayout found inside the inflated slide layout, not the inflated root. It stays
     * null if the constructor throws before the lookup, which makes getView inflate a fresh layout
     * instead.
     */
    private RelativeLayout rootView = null;
    Context context;

    public NativeAdSlideItem(Context context) {
        super(context);
        this.context = context;
        // Any exception during inflation or ad setup is printed and swallowed, so the slide can
        // still be built and shown without an ad.
        try {
            LayoutInflater mInflaterMediaView = LayoutInflater.from(context);
            View view = mInflaterMediaView.inflate(R.layout.native_ad_slide_item, null);
            rootView = (RelativeLayout) view.findViewById(R.id.rll_banner_ad__root);

            // The network is chosen once per slide, at construction. Loading is asynchronous, so
            // the constructor returns before any ad view is in the container.
            if (AdsController.getInstance().isFullAdAdmob()) {
                loadGoogleAd(rootView);
            } else {
                loadFacebookAd(rootView);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadGoogleAd(final ViewGroup adViewParent) {
        AdLoader.Builder builder = new AdLoader.Builder(
                context, AdsController.getInstance().getStartAppResponse().getExploitation().getNativeAds().getIdAd());

        // Runs when a content ad arrives. API 20 and above get one layout and older versions the
        // alternative. The bound ad view then replaces whatever the container held, leaving it as
        // the container's only child.
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                NativeContentAdView view = null;
                if (Build.VERSION.SDK_INT > 19) {
                    view = (NativeContentAdView) LayoutInflater.from(context).inflate(R.layout.google_feeds_slide_item, null);
                } else {
                    view = (NativeContentAdView) LayoutInflater.from(context).inflate(R.layout.google_feeds_slide_item_old, null);
                }
                bindContentAd(ad, view);
                adViewParent.removeAllViews();
                adViewParent.addView(view);
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Load failures go to AdFailureListener, which receives this slide.
        AdLoader adLoader = builder.withAdListener(new AdFailureListener(this)).build();

        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }

    /**
     * Each asset view is registered with the ad view before it is filled, because getHeadlineView
     * and the other getters return what was registered. setNativeAd comes last, so the ad is
     * attached to views that already hold its content. The layout must contain every listed id
     * with the cast view types, or the load callback throws a ClassCastException or
     * NullPointerException.
     */
    void bindContentAd(NativeContentAd contentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        // Only the first image is shown. An empty list leaves the image view with whatever the
        // layout gave it.
        List<NativeAd.Image> images = contentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = contentAd.getLogo();
        // A missing logo hides the logo view with INVISIBLE, so it still takes its space in the
        // layout.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(contentAd);
    }

    private void loadFacebookAd(final ViewGroup adViewParent) {
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Uses the same ad unit id as the Google path. The listener receives this slide, the ad
        // and the container.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context,
                AdsController.getInstance().getStartAppResponse().getExploitation().getNativeAds().getIdAd());

        nativeAd.setAdListener(new FacebookNativeAdListener(this, nativeAd, adViewParent));
        nativeAd.loadAd();
    }

    @Override
    public View getView() {
        // Returns the ad container when construction got that far. Otherwise, each call inflates a
        // new copy of the slide layout with no ad in it.
        if (rootView != null) {
            return rootView;
        } else {
            LayoutInflater inflater2 = LayoutInflater.from(context);
            View view = inflater2.inflate(R.layout.native_ad_slide_item, null);
            return view;
        }
    }
}
