/*
 * Backs a RecyclerView of songs that may hold one native ad row, and marks the song that the
 * playback service is playing. Row positions pass through adjustPosition to reach song indexes,
 * and getItemViewType splits rows into songs (type 0) and the ad (type 1). One shared
 * VisualizerSurfaceView moves to whichever song row binds as playing, and the attach and detach
 * hooks add or remove it as that row scrolls in and out. The ad listeners store loaded ads in
 * package fields and rebind the ad row; AdsController decides which ad network is used.
 */
package com.dortalor.iplaymusic.musicplayer.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import iplay.visualplayer.effect.BarEffect;
import iplay.visualplayer.views.VisualizerSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class AllSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    /**
     * The list is held by reference, and SongClickListener copies its elements into the service
     * queue.
     */
    ArrayList<SongEntity> songs;
    /**
     * One visualizer is shared by all rows, and a view can sit in only one parent at a time.
     */
    VisualizerSurfaceView visualizer;
    /**
     * Song id of the row last bound as playing; the attach and detach hooks compare against it to
     * tell whether a recycled holder still shows that song.
     */
    private long lastItemId;
    private BarEffect effect;
    private boolean effectEnabled;
    /**
     * Layout position of that row at the time it was bound.
     */
    private int currentHolderPosition;
    /**
     * Row index of the ad; any negative value means there is no ad row, and getItemCount,
     * getItemViewType and adjustPosition all test it.
     */
    int adPosition = -1;
    /**
     * Holder last bound as the playing song; only the playing branch of onBindViewHolder sets it.
     */
    private AllSongViewHolder currentHolder = null;
    /**
     * Filled in by the ad load listeners; when binding, a loaded content ad is shown in preference
     * to an install ad.
     */
    NativeContentAd contentAd = null;
    NativeAppInstallAd installAd = null;
    /**
     * Created in the constructor when AdMob is not the native ad source.
     */
    com.facebook.ads.NativeAd facebookAd = null;

    public AllSongAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;

        // The ad row position comes from remote config only when ads are enabled; otherwise the
        // list has no ad row.
        if (AdsController.getInstance().hasAds() == true) {
            adPosition = RemoteConfigManager.getInstance().getNativeAllSongAdsPosition();
        } else {
            adPosition = -1;
        }

        // AdMob loads through two listeners, one for each ad format; each stores its ad and
        // rebinds the ad row.
        if (AdsController.getInstance().isNativeAdAdmob()) {
            AdsController.getInstance().loadNativeAds(this.context, new AdLoadedContentListener(this), new AdLoadedInstallListener(this));
        } else {
            facebookAd = AdsController.getInstance().createNativeAd(this.context, new FacebookAdListener(this));
        }

        // The visualizer is built once, 45sdp wide and 30sdp high, centred, with 10sdp of right
        // padding.
        visualizer = new VisualizerSurfaceView(this.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                this.context.getResources().getDimensionPixelSize(R.dimen._45sdp),
                this.context.getResources().getDimensionPixelSize(R.dimen._30sdp)
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        visualizer.setPadding(0, 0, this.context.getResources().getDimensionPixelSize(R.dimen._10sdp), 0);
        visualizer.setLayoutParams(params);
        visualizer.setEffectById(1);
        // The cast relies on the effect chosen by id 1 being a BarEffect; the settings below tune
        // its bars.
        effect = (BarEffect) visualizer.getE();
        effect.setNumberColum(12);
        effect.setHueColor(false);
        effect.setFillColor(this.context.getResources().getColor(R.color.blue_77D8FD));
        effect.setDamping(0.8f);
        effect.setBarWidth(2f);
        effect.setScale(0.1f);
        effect.setBorderWidth(0f);
        effect.setSensivity(0.5f);
    }

    /**
     * Maps a row position to a song index by skipping the ad row. With adPosition 3, row 5 gives
     * song 4 and row 2 stays 2; rows at or before the ad are unchanged.
     */
    int adjustPosition(int position) {
        if (adPosition >= 0) {
            if (position > adPosition) {
                position--;
            }
        }
        return position;
    }

    public VisualizerSurfaceView getVisualizer() {
        return visualizer;
    }

    /**
     * Only stores the index and notifies nothing, so the rows keep their old layout until the list
     * is refreshed.
     */
    public void setAdPosition(int index) {
        adPosition = index;
    }

    /**
     * Read only by onViewAttachedToWindow, which skips re-adding the visualizer while this is
     * false.
     */
    public void setEffectEnabled(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
    }

    public AllSongViewHolder getCurrentHolder() {
        return currentHolder;
    }

    /**
     * Plays or pauses the equalizer of the row last bound as playing; does nothing if no row has
     * been bound that way.
     */
    public void setEqualizerAnimating(boolean play) {
        if(this.currentHolder != null) {
            if(play){
                this.currentHolder.equalizer.play();
            }else {
                this.currentHolder.equalizer.pause();
            }
        }
    }

    public int getCurrentHolderPosition() {
        return currentHolderPosition;
    }

    @Override
    public int getItemCount() {
        // Without an ad there is one row per song. With an ad, an empty list shows nothing, an ad
        // position past the list end drops the ad, and otherwise there is one extra row. With 5
        // songs, adPosition 5 gives 6 rows with the ad last, and adPosition 6 gives 5 rows.
        if (adPosition < 0) {
            return songs.size();
        } else {
            // has native ad
            if (songs.size() == 0) {
                return 0;
            } else if (this.adPosition > songs.size()) {
                return songs.size();
            } else {
                return songs.size() + 1;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Id of the song under the row, found after skipping the ad row.
        return songs.get(adjustPosition(position)).getIdSong();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a song row and type 1 is the ad row; onCreateViewHolder builds an ad holder
        // for any type other than 0.
        if (adPosition < 0) {
            return 0;
        }

        if (position == adPosition) {
            // is ad
            return 1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int position) {
        switch (getItemViewType(position)) {
            // song item
            case 0:
                AllSongViewHolder songHolder = (AllSongViewHolder) rvHolder;

                // The row position is mapped back to a song index before the lookup.
                SongEntity songEntity = songs.get(adjustPosition(position));

                songHolder.nameText.setText(songEntity.getNameSong());
                songHolder.artistsText.setText(songEntity.getNameArtist());

                (songEntity.getAlbumArt() != null ? Glide.with(context).load(songEntity.getAlbumArt())
                        : Glide.with(context).load(R.drawable.img_default_song))
                        .asBitmap()
                        .animate(R.anim.alpha_in)
                        .error(R.drawable.img_default_song)
                        .placeholder(R.drawable.img_default_song)
                        .into(songHolder.artImage);

                PlayMusicLocalService service = PlayMusicLocalService.getInstance();

                // A song counts as playing when the service exists, has a current index, and the
                // song at that index has the same id as this row's song.
                if (service == null
                        || service.getCurrentIndex() == -1
                        || !(service.getSongs().get(service.getCurrentIndex()).getIdSong().equals(songEntity.getIdSong()))) {

                    // Not playing: restore the normal look, show the more button and stop the
                    // equalizer. The visualizer is removed only if it sits in this row, because a
                    // recycled holder can still carry the old playing state.
                    songHolder.nameText.setTextColor(context.getResources().getColor(R.color.black_3F3F3F));
                    songHolder.nameText.setSelected(false);
                    songHolder.artistsText.setSelected(false);
                    songHolder.moreButton.setVisibility(View.VISIBLE);
                    songHolder.equalizer.setVisibility(View.GONE);
                    if(songHolder.equalizer.isPlaying()){
                        songHolder.equalizer.pause();
                    }
                    if (visualizer.getParent() == songHolder.effectLayout) {
                        visualizer.stopRendering();
                        songHolder.effectLayout.removeView(visualizer);
                    }

                } else {
                    songHolder.nameText.setTextColor(context.getResources().getColor(R.color.blue_77D8FD));
                    songHolder.nameText.setSelected(true);
                    songHolder.artistsText.setSelected(true);
                    // The visualizer is taken from another row first, since adding a view that
                    // already has a parent throws. Index 2 fixes its order among effectLayout's
                    // children.
                    if (visualizer.getParent() != null && visualizer.getParent() != songHolder.effectLayout)
                        ((ViewGroup) visualizer.getParent()).removeView(visualizer);
                    if (visualizer.getParent() == null) {
                        songHolder.effectLayout.addView(visualizer, 2);
                    }

                    // Effect type 0 uses the shared visualizer; any other type shows the row's own
                    // equalizer, animated only while the player is playing.
                    if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                        visualizer.startRendering();
                        songHolder.equalizer.setVisibility(View.GONE);
                    } else {
                        songHolder.equalizer.setVisibility(View.VISIBLE);
                        if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()) {
                            songHolder.equalizer.play();
                        } else {
                            songHolder.equalizer.pause();
                        }
                    }
                    songHolder.moreButton.setVisibility(View.GONE);
                    // Records this row so the attach and detach hooks and setEqualizerAnimating
                    // can find it later.
                    currentHolder = songHolder;
                    lastItemId = getItemId(position);
                    currentHolderPosition = rvHolder.getLayoutPosition();
                }


                break;
            case 1:
                // ad item
                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) rvHolder;
                // AdMob path: a content ad is shown first, otherwise an install ad; with neither
                // loaded, the ad row's views are left as they were.
                if (AdsController.getInstance().isNativeAdAdmob()) {
                    if (contentAd != null) {
                        adViewHolder.contentAdView.setVisibility(View.VISIBLE);
                        adViewHolder.appInstallAdView.setVisibility(View.GONE);
                        adViewHolder.facebookAdContainer.setVisibility(View.GONE);
                        NativeContentAdView adView = adViewHolder.contentAdView;
                        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
                        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
                        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
                        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());
                        List<NativeAd.Image> images = contentAd.getImages();

                        // Only the first image is shown; with no images, the image view keeps
                        // whatever it held before.
                        if (images.size() > 0) {
                            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                        }

                        // Some assets are not guaranteed to be in every NativeContentAd.
                        NativeAd.Image logoImage = contentAd.getLogo();

                        if (logoImage == null) {
                            adView.getLogoView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                            adView.getLogoView().setVisibility(View.VISIBLE);
                        }

                        // The ad is attached to its view after the assets are filled in.
                        adView.setNativeAd(contentAd);
                    } else if (installAd != null) {
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.appInstallAdView.setVisibility(View.VISIBLE);
                        adViewHolder.facebookAdContainer.setVisibility(View.GONE);
                        NativeAppInstallAdView adView = adViewHolder.appInstallAdView;

                        ((TextView) adView.getHeadlineView()).setText(installAd.getHeadline());
                        ((TextView) adView.getBodyView()).setText(installAd.getBody());
                        ((Button) adView.getCallToActionView()).setText(installAd.getCallToAction());
                        ((ImageView) adView.getIconView()).setImageDrawable(installAd.getIcon().getDrawable());

                        // Some assets are not guaranteed to be in every NativeAppInstallAd.
                        if (installAd.getPrice() == null) {
                            adView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getPriceView()).setText(installAd.getPrice());
                        }

                        if (installAd.getStore() == null) {
                            adView.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getStoreView()).setText(installAd.getStore());
                        }

                        if (installAd.getStarRating() == null) {
                            adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(installAd.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        adView.setNativeAd(installAd);
                    }
                } else {
                    // Facebook path: the container is filled from the ad's metadata; with no ad
                    // loaded, both containers are hidden.
                    if (!AdsController.getInstance().isNativeAdAdmob() && facebookAd != null) {
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.facebookAdContainer.setVisibility(View.VISIBLE);

                        // Create native UI using the ad metadata.
                        adViewHolder.adTitle.setText(facebookAd.getAdTitle());
                        adViewHolder.adSocialContext.setText(facebookAd.getAdSocialContext());
                        adViewHolder.adBody.setText(facebookAd.getAdBody());
                        adViewHolder.adCallToAction.setText(facebookAd.getAdCallToAction());

                        // Download and display the ad icon.
                        com.facebook.ads.NativeAd.downloadAndDisplayImage(facebookAd.getAdIcon(), adViewHolder.adIcon);
                        adViewHolder.adMedia.setNativeAd(facebookAd);
                        // Earlier AdChoices views are removed first, so a rebound holder does not
                        // stack them.
                        adViewHolder.adChoicesContainer.removeAllViews();

                        AdChoicesView adChoicesView = new AdChoicesView(context, facebookAd, true);
                        adViewHolder.adChoicesContainer.addView(adChoicesView);

                        // Title and call-to-action are the clickable views of the ad container.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adViewHolder.adTitle);
                        clickableViews.add(adViewHolder.adCallToAction);
                        facebookAd.registerViewForInteraction(adViewHolder.facebookAdContainer, clickableViews);
                    } else {
                        adViewHolder.contentAdView.setVisibility(View.GONE);
                        adViewHolder.facebookAdContainer.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a song row; every other type inflates the ad row.
        switch (viewType) {
            case 0:
                return new AllSongViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.allsong_item, parent, false));
            default:
                return new NativeAdViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.native_ad_list_item, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Re-adds the visualizer when the playing row scrolls back into view. This happens only if
        // the holder still shows the song recorded in lastItemId, since recycling may have rebound
        // it to another song.
        if (effectEnabled) {
            if (holder == currentHolder) {
                if (getItemId(holder.getLayoutPosition()) == lastItemId) {
                    AllSongViewHolder songHolder = (AllSongViewHolder) holder;
                    // A visualizer with no parent is not in any layout and can be added here.
                    if (visualizer.getParent() == null) {
                        songHolder.effectLayout.addView(visualizer, 2);
                    }
                    if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                        visualizer.startRendering();
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder == currentHolder) {
            // After a delete the departing row's position can be past the shortened list.
            if (holder.getLayoutPosition() < getItemCount() && getItemId(holder.getLayoutPosition()) == lastItemId) {
                visualizer.stopRendering();
                ((AllSongViewHolder) holder).effectLayout.removeView(visualizer);

            }
        }
        super.onViewDetachedFromWindow(holder);
    }
}
