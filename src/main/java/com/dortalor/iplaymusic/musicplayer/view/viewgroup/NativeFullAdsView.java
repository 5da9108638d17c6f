/*
 * Shows a full-screen native ad overlay inside a host container and tears it down again. show()
 * reads the ad settings from AdsController, clears the container, registers for EventBus and
 * attaches this view, and initViews then wires the buttons and starts loading an AdMob or Facebook
 * native ad depending on an AdsController flag. The AdMob loader gets listener objects built with
 * this view, and bindAppInstallAd and bindContentAd fill the two AdMob native layouts from a
 * loaded ad. The close and remove-ads buttons both end in onAdClosed, which hides the overlay,
 * runs the registered callback, and every few closes posts an EventBus event asking for the
 * remove-ads popup.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.Exploitation;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class NativeFullAdsView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * True from show until hide; only reported through isOpened and not checked inside this class.
     */
    private boolean opened = false;

    Context context;

    private NativeFullAdsView rootLayout;
    private ImageButton closeButton;
    private TextView titleText;
    private TextView removeAdsText;

    RelativeLayout adContainer;

    com.facebook.ads.NativeAd facebookAd;

    /**
     * Must be set in show before attachToParent, because loadAds reads its description and both
     * loaders read its ad unit id.
     */
    private Exploitation.FullAds adData;
    /**
     * Counts closes since the last remove-ads popup; it lives on the instance, so the cadence only
     * covers closes of this same view object.
     */
    private int showCount;
    /**
     * Run at the start of every hide, before the ad and container are cleared.
     */
    private ActionCallback listener;

    private ViewGroup container;

    public NativeFullAdsView(Context context) {
        super(context);
        this.context = context;
    }

    public NativeFullAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static NativeFullAdsView create(Context context, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(context);
        NativeFullAdsView videoPlayerView = (NativeFullAdsView) inflater.inflate(R.layout.native_full_ads_layout, null);

        videoPlayerView.setTag(container);
        return videoPlayerView;
    }

    /**
     * Registers each asset view with the ad view before writing into it, since the getters below
     * return only what was registered. A video ad shows the media view and hides the image view;
     * otherwise the first image is shown and the media view is hidden.
     */
    void bindAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAppInstallAd has a video asset.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // Only the first image is shown; any further images are ignored.
            List<NativeAd.Image> images = nativeAppInstallAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        // These assets may be missing, so check before trying to display them.
        if (nativeAppInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE, so missing price, store or rating still take their space
            // and the layout does not shift.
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

    /**
     * Populates a {@link NativeContentAdView} object with data from a
     * given {@link NativeContentAd}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView the view to be populated
     */
    void bindContentAd( NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

        // With no images the image view is left as the layout defined it, not hidden.
        List<NativeAd.Image> images = nativeContentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // The logo may be missing, so check it.
        NativeAd.Image logoImage = nativeContentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Clears every child of the container, registers for EventBus unless already registered,
     * attaches, then binds views and starts the ad load in initViews.
     */
    private void attachToParent() {

        if (container.getChildCount() > 0)
            container.removeAllViews();

        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);
        initViews();
        requestLayout();
    }

    private void initViews() {
        // Found inside this view, so the touch listener below is set on the inner root and keeps
        // touches from reaching the views underneath.
        rootLayout = findViewById(R.id.rll_native_full_ads_layout__root);
        closeButton = findViewById(R.id.imb_native_full_ads_layout__close);
        titleText = findViewById(R.id.txv_native_full_ads_layout__title);
        adContainer = findViewById(R.id.rll_native_full_ads_layout__container);
        removeAdsText = findViewById(R.id.txv_native_full_ads_layout__removeAds);

        closeButton.setOnClickListener(this);
        removeAdsText.setOnClickListener(this);
        rootLayout.setOnTouchListener(this);

        loadAds();
    }

    /**
     * The title comes from adData for either network; AdsController decides which network loads
     * the ad.
     */
    private void loadAds() {
        titleText.setText(adData.getDes());
        if (AdsController.getInstance().isFullAdAdmob())
            loadAdMob();
        else
            loadFacebookAd();
    }

    /**
     * One loader accepts both AdMob native formats, content and app install, with video starting
     * muted; a single default request is sent and its outcome goes to the listener objects given
     * this view.
     */
    private void loadAdMob() {
        AdLoader.Builder builder = new AdLoader.Builder(context, adData.getIdAd());

        builder.forContentAd(new NativeContentAdLoadedListener(this));

        builder.forAppInstallAd(new NativeAppInstallAdLoadedListener(this));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new NativeFullAdListener(this))
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebookAd() {
        com.facebook.ads.AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        // A new Facebook ad is built on every load and kept in the field so hide can destroy it.
        facebookAd = new com.facebook.ads.NativeAd(context, adData.getIdAd());

        facebookAd.setAdListener(new NativeFullAdsListener(this));

        facebookAd.loadAd();
    }

    /**
     * Fetches the ad settings before attachToParent, since loading reads them; opened is set
     * first.
     */
    public void show() {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Full Ads Screen", "Full Ads Screen", "Show Full Ads Screen");
        opened = true;

        adData = AdsController.getInstance().getStartAppResponse().getExploitation().getFullAds();

        attachToParent();
    }

    /**
     * Has no opened guard and uses adContainer and container, so it must follow a show that ran
     * initViews. It runs the callback first, removes the ad views, destroys any Facebook ad, then
     * empties the whole container, which also detaches this view.
     */
    public void hide() {
        opened = false;

        if (listener != null)
            listener.execute();

        adContainer.removeAllViews();

        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }

        if (container.getChildCount() > 0)
            container.removeAllViews();

        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isOpened() {
        return opened;
    }

    public void setNativeFullAdsViewListener (ActionCallback callback) {
        this.listener = callback;
    }

    // Every configured number of closes, offer the remove-ads popup
    public void onAdClosed() {
        hide();

        // With a configured count of 3 the threshold is 2: the first close makes showCount 1, the
        // second 2, and the third meets it, resets to 0 and posts the popup event. A configured
        // count of 0 or 1 gives a threshold of at most 0, so every close posts it.
        if (showCount >= (RemoteConfigManager.getInstance().getFullAdsNoThankClickCount() - 1)) {
            showCount = 0;
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_show_remove_ads_popup"));
        } else showCount++;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons count as a close toward the popup cadence; the analytics event is sent
        // after the overlay is already hidden.
        if (v == closeButton) {
            onAdClosed();
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Full Ads Screen", "Full Ads Screen", "Click Close Ads Button");
        } else if (v == removeAdsText) {
            onAdClosed();
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Full Ads Screen", "Full Ads Screen", "Click Remove Ads Button");
        }
    }

    // Consume all touches so they don't reach the views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return true;
    }

    @Override
    public void setTag(Object object) {
        // Captures the host container when the tag is a ViewGroup; hide and attachToParent depend
        // on it, so create must supply one.
        if (object instanceof ViewGroup)
            this.container = (ViewGroup) object;
        super.setTag(object);
    }
}
