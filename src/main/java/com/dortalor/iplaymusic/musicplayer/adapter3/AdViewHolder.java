/*
 * Holds one ad row that can show any of three native ad layouts: a Google content ad view, a
 * Google app install ad view and a Facebook ad container, all inside the same inflated item view.
 * The constructor looks each one up once and tells the two Google ad views which child views carry
 * the headline, body, images and other assets. TrackHotAdapter's bind step then reads those
 * children back through the ad view getters, fills them and chooses which container is visible.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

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

class AdViewHolder extends RecyclerView.ViewHolder{
    final TrackHotAdapter adapter;

    NativeContentAdView contentAdView;
    NativeAppInstallAdView appInstallAdView;


    LinearLayout fbContainer;
    ImageView fbIcon;
    TextView fbTitle;
    MediaView fbMedia;
    TextView fbSocialContext;
    TextView fbBody;
    Button fbCallToAction;
    LinearLayout adChoicesContainer;

    AdViewHolder(TrackHotAdapter adapter, View itemView){
        super(itemView);
        this.adapter = adapter;

        // All three containers must exist in the item layout; a missing one leaves a null field,
        // and the calls below then throw a NullPointerException.
        contentAdView = (NativeContentAdView) itemView.findViewById(R.id.admob_native_list__content_item);
        appInstallAdView = (NativeAppInstallAdView) itemView.findViewById(R.id.admob_native_list__appInstall_item);
        fbContainer = (LinearLayout)itemView.findViewById(R.id.fb_native_list_item);

        // Registering these children here is what lets binding use getHeadlineView() and the other
        // getters; binding casts them back to TextView, ImageView, Button or RatingBar, so the
        // layout types must match.
        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));

        // Price, stars and store are also mapped here because binding hides or shows each one
        // depending on whether the ad supplies it.
        appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
        appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
        appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
        appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
        appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.appinstall_price));
        appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
        appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.appinstall_store));

        // The Facebook children are looked up inside fbContainer only and are filled directly by
        // binding, without any registration on an ad view.
        fbIcon = (ImageView)fbContainer.findViewById(R.id.native_ad_icon);
        fbTitle = (TextView)fbContainer.findViewById(R.id.native_ad_title);
        fbMedia = (MediaView)fbContainer.findViewById(R.id.native_ad_media);
        fbSocialContext = (TextView)fbContainer.findViewById(R.id.native_ad_social_context);
        fbBody = (TextView)fbContainer.findViewById(R.id.native_ad_body);
        fbCallToAction = (Button)fbContainer.findViewById(R.id.native_ad_call_to_action);
        // Binding empties this container and adds a fresh AdChoices view to it each time the row
        // is bound.
        adChoicesContainer = (LinearLayout)fbContainer.findViewById(R.id.ad_choices_container);
    }
}
