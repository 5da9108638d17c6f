/*
 * Lists hot tracks with at most one native ad row placed at adPosition. The row count, the view
 * type and the row-to-track mapping all depend on adPosition: getItemViewType marks that row as
 * type 1, onCreateViewHolder builds an AdViewHolder for it and a TrackHotViewHolder for every
 * other row, and adjustPosition turns every later row back into a track index. The constructor
 * starts loading either Google native ads, whose listeners set contentAd or appInstallAd, or a
 * Facebook ad kept in fbAd. Binding the ad row shows whichever ad is set at that moment.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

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
import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.TrackHotResponse;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import java.util.ArrayList;
import java.util.List;

public class TrackHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide loads and the AdChoices view, and read through the holders for analytics and
     * toasts.
     */
    Context context;
    /**
     * True in home mode, which caps the shown tracks at five; TrackHotClickListener also uses it
     * to pick the analytics label.
     */
    boolean inHome = true;
    /**
     * Set asynchronously by ContentAdListener, as appInstallAd is by AppInstallAdListener; both
     * stay null until a load succeeds, and setting them does not rebind any row.
     */
    NativeContentAd contentAd = null;
    NativeAppInstallAd appInstallAd = null;
    /**
     * Assigned in the constructor only when Admob native ads are not selected; otherwise it stays
     * null.
     */
    com.facebook.ads.NativeAd fbAd = null;
    ArrayList<TrackHotResponse> tracks;
    /**
     * Zero-based row index of the ad, or -1 for no ad row; every method here treats any negative
     * value as "no ad".
     */
    private int adPosition;
    public TrackHotAdapter(Context context, ArrayList<TrackHotResponse> tracks, boolean inHome){
        this.context = context;
        this.tracks  = tracks;
        this.inHome  = inHome;
        // Ads are still requested when hasAds() is false, but with adPosition -1 no ad row is ever
        // created.
        adPosition = AdsController.getInstance().hasAds() ? RemoteConfigManager.getInstance().getNativeTrackHotAdsPosition() : -1;

        if(AdsController.getInstance().isNativeAdAdmob())
            AdsController.getInstance().loadNativeAds(this.context,new ContentAdListener(this), new AppInstallAdListener(this));
        else fbAd = AdsController.getInstance().createNativeAd(this.context, new FbAdListener(this));
    }

    /**
     * Maps a row index to a track index: rows up to adPosition map to themselves and later rows
     * shift back by one, so with adPosition 2, row 4 is track 3. It is only called for track rows,
     * never for the ad row itself.
     */
    final int adjustPosition(int position)
    {
        return adPosition < 0 || position <= adPosition ? position : position-1;
    }
    /**
     * Nothing here notifies the RecyclerView, so a new value takes effect only after the list is
     * refreshed.
     */
    public void setAdPosition(int position)
    {
        adPosition = position;
    }

    @Override
    public int getItemCount() {
        // Home caps tracks at five and adds one ad row when ads are on. Example with adPosition 3:
        // 3 tracks gives 4 rows, 8 tracks gives 6 rows.
        if (inHome) {
            // With no ad, home shows at most five rows; for example, 8 tracks gives 5 rows.
            if (adPosition < 0)
                return  tracks.size() < 5 ? tracks.size() : 5;
            // With no tracks the list stays empty rather than showing a lone ad row.
            if (tracks.size() == 0)
                return 0;
            // An ad position past the shown tracks drops the ad row.
            if (adPosition > Math.min(tracks.size(), 5))
                return Math.min(tracks.size(), 5);

            // Otherwise one row is added for the ad. An adPosition equal to the shown count puts
            // the ad last: adPosition 5 with 8 tracks gives 6 rows, with the ad at row 5.
            return  tracks.size() < 5 ? tracks.size() + 1 : 6;
        }
        else{
            // Outside home, every track is shown.
            if (adPosition < 0)
                return  tracks.size();
            if (tracks.size() == 0)
                return 0;
            // This is the same rule without the cap: adPosition 10 with 10 tracks gives 11 rows
            // ending with the ad, while adPosition 11 gives 10 rows and no ad.
            if(adPosition > tracks.size())
                return tracks.size();
            else return  tracks.size() + 1 ;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When getItemCount drops the ad row because adPosition lies past the tracks, this
        // position never exists, so no type 1 row is created.
        if(adPosition >= 0 && position == adPosition) return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switches on the holder's own type, which always matches the holder class that
        // onCreateViewHolder built for it.
        switch (holder.getItemViewType()){
            case 0:
                TrackHotViewHolder trackHolder = (TrackHotViewHolder)holder;
                // adjustPosition skips over the ad row so the tracks stay in list order around it.
                TrackHotResponse track = tracks.get(adjustPosition(position));
                // The default image serves as both placeholder and error image, which also
                // replaces a recycled row's old art while the new image loads.
                Glide.with(context).load(track.getImgUrl()).asBitmap()
                        .animate(R.anim.alpha_in)
                        .error(R.drawable.img_default_song)
                        .placeholder(R.drawable.img_default_song)
                        .into(trackHolder.art);
                trackHolder.title.setText(track.getTitle());
                trackHolder.artist.setText(track.getArtists());
                break;
            case 1:
                AdViewHolder adViewHolder = (AdViewHolder)holder;
                // The ad network is read again from AdsController at bind time instead of from
                // what the constructor loaded.
                if(AdsController.getInstance().isNativeAdAdmob()){
                    // A content ad wins when both Google ads have loaded. If neither has, nothing
                    // is changed, and the row keeps whatever it showed last or its inflated state.
                    if (contentAd != null) {
                        adViewHolder.contentAdView.setVisibility(View.VISIBLE);
                        adViewHolder.appInstallAdView.setVisibility(View.GONE);
                        adViewHolder.fbContainer.setVisibility(View.GONE);

                        // The asset views are filled first and setNativeAd is called last; that
                        // call hands the filled view to the Google ads library for impression and
                        // click handling.
                        NativeContentAdView adView = adViewHolder.contentAdView;
                        ((TextView)adView.getHeadlineView()).setText(contentAd.getHeadline());
                        ((TextView)adView.getBodyView()).setText(contentAd.getBody());
                        ((TextView)adView.getCallToActionView()).setText(contentAd.getCallToAction());
                        ((TextView)adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

                        // Only the first image is shown; with no images, the image view keeps its
                        // previous content.
                        List<NativeAd.Image> images = contentAd.getImages();
                        if (images.size() > 0) {
                            ((ImageView)adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                        }

                        NativeAd.Image logoImage = contentAd.getLogo();
                        // INVISIBLE keeps the logo's space in the layout, and the else branch
                        // makes it VISIBLE again for a recycled holder.
                        if (logoImage == null) {
                            adView.getLogoView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView)adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                            adView.getLogoView().setVisibility(View.VISIBLE);
                        }
                        //dont forget this step
                        adView.setNativeAd(contentAd);
                    }
                    //Getting the appInstall Ad and mapping UI components
                    else if (appInstallAd != null) {
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.appInstallAdView.setVisibility(View.VISIBLE);
                        adViewHolder.fbContainer.setVisibility(View.GONE);
                        NativeAppInstallAdView adView  = adViewHolder.appInstallAdView;
                        ((TextView)adView.getHeadlineView()).setText(appInstallAd.getHeadline());
                        ((TextView)adView.getBodyView()).setText(appInstallAd.getBody());
                        ((Button)adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
                        ((ImageView)adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

                        // Price, store and rating are optional. Missing ones become INVISIBLE, and
                        // present ones are set VISIBLE again because a recycled holder may have
                        // hidden them.
                        if (appInstallAd.getPrice() == null) {
                            adView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView)adView.getPriceView()).setText(appInstallAd.getPrice());
                        }

                        if (appInstallAd.getStore() == null) {
                            adView.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView)adView.getStoreView()).setText(appInstallAd.getStore());
                        }

                        if (appInstallAd.getStarRating() == null) {
                            adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar)adView.getStarRatingView()).setRating(appInstallAd.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        //dont forget this step
                        adView.setNativeAd(appInstallAd);
                    }
                }
                else {
                    // This branch needs the fbAd created in the constructor; its texts, icon and
                    // media are copied straight into the holder's own views.
                    if(!AdsController.getInstance().isNativeAdAdmob() && fbAd != null){
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.fbContainer.setVisibility(View.VISIBLE);

                        adViewHolder.fbTitle.setText(fbAd.getAdTitle());
                        adViewHolder.fbSocialContext.setText(fbAd.getAdSocialContext());
                        adViewHolder.fbBody.setText(fbAd.getAdBody());
                        adViewHolder.fbCallToAction.setText(fbAd.getAdCallToAction());
                        com.facebook.ads.NativeAd.downloadAndDisplayImage(fbAd.getAdIcon(), adViewHolder.fbIcon); // Download and display the ad icon.
                        adViewHolder.fbMedia.setNativeAd(fbAd);
                        // Clearing first keeps a rebound holder at one AdChoices view instead of
                        // adding another on every bind.
                        adViewHolder.adChoicesContainer.removeAllViews();
                        AdChoicesView adChoicesView = new AdChoicesView(context, fbAd, true);
                        adViewHolder.adChoicesContainer.addView(adChoicesView);

                        // Only the title and the call-to-action button are registered to pass taps
                        // to the ad; fbContainer is given as the ad's view.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adViewHolder.fbTitle);
                        clickableViews.add(adViewHolder.fbCallToAction);
                        fbAd.registerViewForInteraction(adViewHolder.fbContainer, clickableViews);
                    }
                    else {
                        // With no Facebook ad available, both the content view and the Facebook
                        // container are hidden.
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.fbContainer.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 gets a track row; any other type, here only 1, gets the ad layout holding all
        // three ad views.
        if(viewType == 0){
            holder = new TrackHotViewHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.track_hot_item, parent, false));
        }
        else {
            holder = new AdViewHolder(this,LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_list_item, parent, false));
        }
        return holder;
    }


}
