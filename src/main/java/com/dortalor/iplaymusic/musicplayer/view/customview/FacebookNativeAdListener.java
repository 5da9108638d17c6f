/*
 * Fills a slide's container with a native ad once the ad reports it has loaded. NativeAdSlideItem
 * supplies the Context through its context field, and the log tag. onAdLoaded inflates
 * facebook_native_ads_layout and copies the ad's title, social context, body and call-to-action
 * text into it. It then loads the icon, attaches the media view and an AdChoicesView, appends the
 * layout to the container and registers the container with the ad. Errors, clicks and impressions
 * are only logged.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.dortalor.iplaymusic.musicplayer.R;

import java.util.ArrayList;
import java.util.List;

class FacebookNativeAdListener implements AdListener {
    final NativeAd nativeAd;
    final ViewGroup container;
    final NativeAdSlideItem slideItem;

    FacebookNativeAdListener(NativeAdSlideItem slideItem, NativeAd nativeAd, ViewGroup container) {
        this.slideItem = slideItem;
        this.nativeAd = nativeAd;
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any view registration this NativeAd already has, before it is registered again at
        // the end of this method.
        this.nativeAd.unregisterView();
        LinearLayout ll = (LinearLayout) LayoutInflater.from(this.slideItem.context).inflate(R.layout.facebook_native_ads_layout, null);
        ImageView adIcon = ll.findViewById(R.id.native_ad_icon);
        TextView adTitle = ll.findViewById(R.id.native_ad_title);
        MediaView adMedia = ll.findViewById(R.id.native_ad_media);
        TextView adSocialContext = ll.findViewById(R.id.native_ad_social_context);
        TextView adBody = ll.findViewById(R.id.native_ad_body);
        Button adCallToAction = ll.findViewById(R.id.native_ad_call_to_action);
        adTitle.setText(this.nativeAd.getAdTitle());
        adSocialContext.setText(this.nativeAd.getAdSocialContext());
        adBody.setText(this.nativeAd.getAdBody());
        adCallToAction.setText(this.nativeAd.getAdCallToAction());
        NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), adIcon);
        adMedia.setNativeAd(this.nativeAd);
        ((LinearLayout) ll.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.slideItem.context, this.nativeAd, true));
        // Only the title and the call-to-action button go in this list, so the icon, body and
        // media view are not passed as click targets.
        List<View> clickableViews = new ArrayList();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);
        // addView appends without removing existing children, so each call to onAdLoaded adds
        // another ad layout to the same container.
        this.container.addView(ll);
        // Registration must follow addView, so that the clickable views are already attached
        // inside the container handed to the ad.
        this.nativeAd.registerViewForInteraction(this.container, clickableViews);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(NativeAdSlideItem.TAG, "onError: " + adError.getErrorCode() + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e(NativeAdSlideItem.TAG, "onAdClicked: fb ad " + ad);
    }

    public void onLoggingImpression(Ad ad) {
        Log.e(NativeAdSlideItem.TAG, "onLoggingImpression: " + ad);
    }
}
