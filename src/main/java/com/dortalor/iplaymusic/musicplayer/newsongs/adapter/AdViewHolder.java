/*
 * Holds one inflated ad row that contains three alternative layouts: an AdMob content ad view, an
 * AdMob app-install ad view and a Facebook native ad container. The constructor looks up all three
 * once. It registers each AdMob asset view with its ad view, so the adapter's populate methods can
 * later reach those views through the ad view getters instead of by id. The Facebook child views
 * are kept in plain fields that the adapter fills directly, and the adapter decides on each bind
 * which of the three layouts is visible.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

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

class AdViewHolder extends RecyclerView.ViewHolder {

    final SwipeNewSongsAdapter adapter;

    NativeContentAdView contentAdView;
    NativeAppInstallAdView installAdView;

    LinearLayout facebookContainer;
    ImageView facebookIcon;
    TextView facebookTitle;
    MediaView facebookMedia;
    TextView facebookSocialContext;
    TextView facebookBody;
    Button facebookCallToAction;
    LinearLayout adChoicesContainer;

    AdViewHolder(SwipeNewSongsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Both AdMob views come from the same inflated row, so switching between ad types means
        // toggling visibility rather than inflating another layout.
        this.contentAdView = (NativeContentAdView) itemView.findViewById(R.id.admob_native_list__content_item);
        this.installAdView = (NativeAppInstallAdView) itemView.findViewById(R.id.admob_native_list__appInstall_item);

        facebookContainer = (LinearLayout) itemView.findViewById(R.id.fb_native_list_item);

        // Register the asset views of the content ad view.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));

        // The getters used by populateAppInstallAdView only know the views registered here, so an
        // asset view added to the layout must also be registered here before it can be filled.
        installAdView.setHeadlineView(installAdView.findViewById(R.id.appinstall_headline));
        installAdView.setBodyView(installAdView.findViewById(R.id.appinstall_body));
        installAdView.setCallToActionView(installAdView.findViewById(R.id.appinstall_call_to_action));
        installAdView.setIconView(installAdView.findViewById(R.id.appinstall_app_icon));
        installAdView.setPriceView(installAdView.findViewById(R.id.appinstall_price));
        installAdView.setStarRatingView(installAdView.findViewById(R.id.appinstall_stars));
        installAdView.setStoreView(installAdView.findViewById(R.id.appinstall_store));

        // These lookups search inside facebookContainer, so the ids must sit within that container
        // in the layout.
        facebookIcon = (ImageView) facebookContainer.findViewById(R.id.native_ad_icon);
        facebookTitle = (TextView) facebookContainer.findViewById(R.id.native_ad_title);
        facebookMedia = (MediaView) facebookContainer.findViewById(R.id.native_ad_media);
        facebookSocialContext = (TextView) facebookContainer.findViewById(R.id.native_ad_social_context);
        facebookBody = (TextView) facebookContainer.findViewById(R.id.native_ad_body);
        facebookCallToAction = (Button) facebookContainer.findViewById(R.id.native_ad_call_to_action);
        // The adapter empties this container and adds a fresh AdChoices view on every bind of a
        // Facebook ad.
        adChoicesContainer = (LinearLayout) facebookContainer.findViewById(R.id.ad_choices_container);

    }
}
