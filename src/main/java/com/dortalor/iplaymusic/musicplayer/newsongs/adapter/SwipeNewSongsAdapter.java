/*
 * Feeds a RecyclerView with the new songs list and, optionally, one native ad row inserted at
 * adIndex. The constructor decides adIndex from the ad switch and the stored app-open count,
 * starts loading either AdMob or Facebook ads, and registers itself so that onEffectChanged can
 * later move or remove the slot. getItemCount, getItemViewType and toDataIndex together keep list
 * positions and song indices in step, with view type 0 for songs and 1 for the ad. Ad objects
 * arrive asynchronously through the listener classes into package-visible fields and are read each
 * time the ad row is bound.
 */
package com.dortalor.iplaymusic.musicplayer.newsongs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.NewSongsResponse;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.theme.EffectChangeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeNewSongsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EffectChangeListener {
    Context context;
    ArrayList<NewSongsResponse> songs;

    /**
     * Adapter position of the ad row, or -1 for none. It may exceed the song count, in which case
     * no ad row is shown.
     */
    private int adIndex;
    /**
     * Set by the loaded listeners, which do not refresh the list, so a newly loaded ad only
     * appears the next time the ad row is bound.
     */
    NativeContentAd contentAd = null;
    NativeAppInstallAd installAd = null;
    com.facebook.ads.NativeAd facebookAd = null;

    public SwipeNewSongsAdapter(Context context, ArrayList<NewSongsResponse> songs) {
        this.context = context;
        this.songs = songs;

        if (AdsController.getInstance().hasAds()) {
            String totalOpenAppValue = SwipePreferences.getString(context, "total_open_app");
            // An empty stored value counts as zero opens; any other non-numeric value makes
            // parseInt throw.
            int totalOpenApp = totalOpenAppValue.equals("") ? 0 : Integer.parseInt(totalOpenAppValue);
            // The ad slot is enabled only from the second recorded open onward, and only when ads
            // are on at all.
            if (totalOpenApp >= 2) {
                this.adIndex = RemoteConfigManager.getInstance().getNativeSwipeNewSongAdsPosition();
            } else {
                this.adIndex = -1;
            }
        } else {
            this.adIndex = -1;
        }

        // Only one ad network is loaded per adapter: AdMob gets both a content and an install
        // listener, otherwise a Facebook native ad is created.
        if (AdsController.getInstance().isNativeAdAdmob()) {
            AdsController.getInstance().loadNativeAds(context,new ContentAdLoadedListener(this),new AppInstallAdLoadedListener(this));
        }else {
            facebookAd = AdsController.getInstance().createNativeAd(context,new FacebookAdListener(this));
        }

        AdsController.getInstance().addEffectListener(this);
    }

    // Maps an adapter position to a song index, skipping the ad slot.
    int toDataIndex(int position) {
        // Example with adIndex 3: position 5 maps to song 4, position 2 stays song 2, and position
        // 3 is the ad and is never passed here for a song.
        return adIndex >= 0 && position > adIndex ? position - 1 : position;
    }

    @Override
    public void onEffectChanged(boolean showAds) {
        // Depends only on showAds, not on the open count checked in the constructor. The full
        // refresh is needed because every song row after the slot shifts by one position.
        adIndex = showAds ? RemoteConfigManager.getInstance().getNativeSwipeNewSongAdsPosition() : -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Examples with 10 songs: adIndex -1 gives 10 rows, adIndex 3 gives 11, adIndex 10 gives
        // 11 with the ad as the last row, and adIndex 12 gives 10 with no ad.
        if (adIndex < 0) return songs.size();
        if (songs.size() == 0) return 0;
        if (adIndex > songs.size()) return songs.size();
        return songs.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the ad row; onCreateViewHolder and onBindViewHolder both switch on these
        // two values.
        if (adIndex >= 0 && position == adIndex) return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
                // toDataIndex removes the ad offset; without it the songs after the slot would be
                // shifted and the last row would read past the end of songs.
                NewSongsResponse track = songs.get(toDataIndex(position));
                // The default song image is shown while loading and also kept if the load fails.
                Glide.with(context)
                        .load(track.getImgUrl())
                        .asBitmap()
                        .animate(R.anim.alpha_in)
                        .error(R.drawable.img_default_song)
                        .placeholder(R.drawable.img_default_song)
                        .into(trackViewHolder.artView);
                trackViewHolder.titleView.setText(track.getTitle());
                trackViewHolder.artistView.setText(track.getArtist());
                break;
            case 1:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                if (AdsController.getInstance().isNativeAdAdmob()){
                    // The content ad wins when both AdMob ads are loaded. If neither is loaded
                    // yet, the visibilities left from the row's previous bind stay as they are.
                    if (contentAd != null){
                        adViewHolder.contentAdView.setVisibility(View.VISIBLE);
                        adViewHolder.installAdView.setVisibility(View.GONE);
                        adViewHolder.facebookContainer.setVisibility(View.GONE);
                        populateContentAdView(contentAd, adViewHolder.contentAdView);
                    }else if (installAd != null){
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.installAdView.setVisibility(View.VISIBLE);
                        adViewHolder.facebookContainer.setVisibility(View.GONE);
                        populateAppInstallAdView(installAd,adViewHolder.installAdView);
                    }
                }else if (!AdsController.getInstance().isNativeAdAdmob() && facebookAd != null){
                    adViewHolder.contentAdView.setVisibility(View.GONE);
                    adViewHolder.facebookContainer.setVisibility(View.VISIBLE);
                    adViewHolder.facebookTitle.setText(facebookAd.getAdTitle());
                    adViewHolder.facebookSocialContext.setText(facebookAd.getAdSocialContext());
                    adViewHolder.facebookBody.setText(facebookAd.getAdBody());
                    adViewHolder.facebookCallToAction.setText(facebookAd.getAdCallToAction());
                    com.facebook.ads.NativeAd.downloadAndDisplayImage(facebookAd.getAdIcon(), adViewHolder.facebookIcon);
                    adViewHolder.facebookMedia.setNativeAd(facebookAd);
                    //Add the AdChoices icon
                    adViewHolder.adChoicesContainer.removeAllViews();
                    com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, facebookAd, true);
                    adViewHolder.adChoicesContainer.addView(adChoicesView);

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adViewHolder.facebookTitle);
                    clickableViews.add(adViewHolder.facebookCallToAction);
                    // Only the title and call-to-action button are passed as clickable, not the
                    // whole container.
                    facebookAd.registerViewForInteraction(adViewHolder.facebookContainer, clickableViews);
                }else {
                    // Reached when the Facebook ad has not been created; the row stays in the list
                    // but its content and Facebook views are hidden.
                    adViewHolder.contentAdView.setVisibility(View.GONE);
                    adViewHolder.facebookContainer.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new TrackViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hot_item, parent, false));
            default:
                // Any view type other than 0 gets an ad row.
                return new AdViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_list_item, parent, false));
        }
    }

    private void populateContentAdView(NativeContentAd nativeContentAd,
                                       NativeContentAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Without images the image view keeps whatever drawable a recycled row last had.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some ads have no logo.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            // INVISIBLE rather than GONE keeps the logo's space so the layout does not shift
            // between ads.
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Populates an app install ad view with data from a given native ad.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // Price, store and star rating are each optional; a missing one is made INVISIBLE, and a
        // present one is made visible again, since the view may be recycled from an ad that lacked
        // it.
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
    }
}
