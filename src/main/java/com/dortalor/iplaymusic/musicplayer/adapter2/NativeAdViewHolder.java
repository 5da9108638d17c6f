/*
 * Holds one list row that can show a native ad from AdMob, either as a content ad or an
 * app-install ad, or from Facebook Audience Network. The constructor finds all three containers in
 * the row. For the two AdMob views it registers each asset view with its ad view, so the SDK knows
 * which child shows the headline, body, call to action and so on. For Facebook it only caches the
 * child views so they can be filled later.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    final AllSongAdapter adapter;
    NativeContentAdView contentAdView;
    NativeAppInstallAdView appInstallAdView;
    /**
     * Parent of every Facebook asset view below; each of those is looked up inside it, not in the
     * whole row.
     */
    LinearLayout facebookAdContainer;
    ImageView adIcon;
    TextView adTitle;
    MediaView adMedia;
    TextView adSocialContext;
    TextView adBody;
    Button adCallToAction;
    LinearLayout adChoicesContainer;

    NativeAdViewHolder(AllSongAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // All three containers come from the same inflated layout, so that layout must contain
        // every id used here; a missing id gives null and the calls below throw
        // NullPointerException.
        contentAdView = (NativeContentAdView) view.findViewById(R.id.admob_native_list__content_item);
        appInstallAdView = (NativeAppInstallAdView) view.findViewById(R.id.admob_native_list__appInstall_item);
        facebookAdContainer = (LinearLayout) view.findViewById(R.id.fb_native_list_item);

        // Register the asset views of the AdMob content ad.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));

        // The app-install ad view gets the same registration; its assets also include an icon,
        // price, star rating and store.
        appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
        appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
        appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
        appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
        appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.appinstall_price));
        appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
        appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.appinstall_store));

        // Views of the Facebook native ad.
        adIcon = (ImageView) facebookAdContainer.findViewById(R.id.native_ad_icon);
        adTitle = (TextView) facebookAdContainer.findViewById(R.id.native_ad_title);
        // MediaView is the Facebook SDK's view for the ad's image or video.
        adMedia = (MediaView) facebookAdContainer.findViewById(R.id.native_ad_media);
        adSocialContext = (TextView) facebookAdContainer.findViewById(R.id.native_ad_social_context);
        adBody = (TextView) facebookAdContainer.findViewById(R.id.native_ad_body);
        adCallToAction = (Button) facebookAdContainer.findViewById(R.id.native_ad_call_to_action);


        // Container for the Facebook AdChoices control, looked up apart from the other assets.
        adChoicesContainer = (LinearLayout) facebookAdContainer.findViewById(R.id.ad_choices_container);

    }
}
