/*
 * Builds and binds a native ad into NativeFullAdsView once the ad has loaded. It reads the title,
 * social context, body, call-to-action and icon from the view's shared facebookAd. It then
 * attaches the ad to a MediaView and an AdChoices view. Finally it adds the layout to adContainer
 * and registers the title and button as clickable.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.dortalor.iplaymusic.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills adContainer with a native ad layout when onAdLoaded(Ad) fires; the other callbacks only write to
 * the log.
 */
class NativeFullAdsListener implements com.facebook.ads.AdListener {
    final NativeFullAdsView nativeAdsView;

    NativeFullAdsListener(NativeFullAdsView nativeAdsView) {
        this.nativeAdsView = nativeAdsView;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Any earlier view registration is cleared first, so a repeated load does not leave the ad
        // bound to an old layout before the registration below.
        this.nativeAdsView.facebookAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this.nativeAdsView.context);
        // With a null parent, the root's layout params are not applied until the layout is added
        // to adContainer further down.
        LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.facebook_native_ads_layout, null);
        ImageView iconView = (ImageView) adLayout.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) adLayout.findViewById(R.id.native_ad_title);
        MediaView mediaView = (MediaView) adLayout.findViewById(R.id.native_ad_media);
        TextView socialContextView = (TextView) adLayout.findViewById(R.id.native_ad_social_context);
        TextView bodyView = (TextView) adLayout.findViewById(R.id.native_ad_body);
        Button callToActionButton = (Button) adLayout.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(this.nativeAdsView.facebookAd.getAdTitle());
        socialContextView.setText(this.nativeAdsView.facebookAd.getAdSocialContext());
        bodyView.setText(this.nativeAdsView.facebookAd.getAdBody());
        callToActionButton.setText(this.nativeAdsView.facebookAd.getAdCallToAction());
        // The SDK downloads the icon image and sets it on iconView itself.
        com.facebook.ads.NativeAd.downloadAndDisplayImage(this.nativeAdsView.facebookAd.getAdIcon(), iconView);
        mediaView.setNativeAd(this.nativeAdsView.facebookAd);
        LinearLayout adChoicesContainer = (LinearLayout) adLayout.findViewById(R.id.ad_choices_container);
        // The AdChoices view is created for the same ad and placed in its own container inside the
        // inflated layout.
        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(this.nativeAdsView.context, this.nativeAdsView.facebookAd, true);
        adChoicesContainer.addView(adChoicesView);
        // Only the title and the call-to-action button are passed as clickable; the icon, body,
        // social context and media are not in the list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        // The layout must already be in adContainer when nativeAd.registerViewForInteraction receives that container and
        // the list.
        this.nativeAdsView.adContainer.addView(adLayout);
        this.nativeAdsView.facebookAd.registerViewForInteraction(this.nativeAdsView.adContainer, clickableViews);
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        // getErrorCode() and getErrorMessage() are joined with no separator between them.
        Log.e("NativeFullAdsView", "onError: " + error.getErrorCode() + error.getErrorMessage());
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // Clicks, like impressions, are only logged with the ad's string form.
        Log.e("NativeFullAdsView", "onAdClicked: fb ad " + ad);
    }

    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        Log.e("NativeFullAdsView", "onLoggingImpression: " + ad);
    }
}
