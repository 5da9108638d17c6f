/*
 * Runs the theme store screen. onCreate only shows a loading dialog; when it reports success,
 * onResult calls setupViews and then setupData, which bind the views, build the theme pager, tabs
 * and banner slider, and start the Google Play billing processor. Theme actions arrive as EventBus
 * events: opening a detail view looks up the Play listing for the theme id, and a purchase request
 * either spends a free credit through the server or starts a Play purchase. A finished Play
 * purchase returns through onActivityResult and onProductPurchased and is reported to the server
 * with its transaction fields, while any billing error posts a purchase-failed event.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.astuetz.PagerSlidingTabStrip;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.store.ThemePagerAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseActivity;
import com.dortalor.iplaymusic.musicplayer.api2.BuyThemeApi;
import com.dortalor.iplaymusic.musicplayer.api2.BuyThemeClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;
import com.dortalor.iplaymusic.musicplayer.media.DeviceInfo;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.StoreResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.ThemeBanner;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.customview.BannerSlideItem;
import com.dortalor.iplaymusic.musicplayer.view.dialog.LoadListener;
import com.dortalor.iplaymusic.musicplayer.view.dialog.RequestInfoDialog;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailThemeView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.SuggestThemeComboView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class StoreActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, BillingProcessor.IBillingHandler, LoadListener {
    private ImageButton backButton;
    private PagerSlidingTabStrip tabStrip;
    private SliderLayout bannerSlider;
    /**
     * Bound in setupViews and given its adapter in setupData, so both must run before the pager is
     * used.
     */
    ViewPager viewPager;
    private ThemePagerAdapter pagerAdapter;
    private LinearLayout tabLayout;
    private DetailThemeView detailThemeView;
    private RelativeLayout detailThemeLayout;
    private SuggestThemeComboView suggestThemeView;
    private BillingProcessor billingProcessor;
    private RequestInfoDialog loadingDialog;
    /**
     * Set only in onBillingInitialized, and only when the billing service is available and
     * supports one-time purchases. While it is false, a purchase without a free credit is refused
     * with a toast and a failure event.
     */
    boolean billingReady = false;
    /**
     * Shows the free-theme text from AdsController, filled once in setupData.
     */
    TextView freeThemeCountText;

    // Claims a theme with a free credit; the request is signed with the api key, a decrypted salt and the timestamp
    final void buyTheme(String str) {
        BuyThemeApi buyTheme = BuyThemeClient.getBuyThemeApi(this);
        String apiKey = ApiKeys.getApiKey();
        // Seconds since the epoch, as a string. The same value is sent as a parameter and mixed
        // into the signature, so it is computed once and used for both.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        // The five empty strings after the package name sit in the product id, purchase time,
        // state, token and payload slots, and the empty string before it sits in the order id
        // slot. reportPurchase fills all six from the Play transaction. The last argument is the
        // MD5 of theme id + ":" + api key + decrypted salt + timestamp.
        buyTheme.buyTheme("buytheme2", "theme", apiKey, "android", "iplaymusic2018", str, "", getPackageName(), "", "", "", "", "", timestamp,
                DeviceInfo.md5(str + ":" + apiKey + CryptoUtils.decrypt("syqCb92R4Eb3wNSGdMNQ+q==", "8Kl5HE9u4zFfEr99") + timestamp))
                .enqueue(new FreeThemeCallback(this, str));
    }

    // Reports a Google Play purchase to the server, signed the same way as buyTheme
    final void reportPurchase(String str, TransactionDetails transactionDetails) {
        BuyThemeApi buyTheme = BuyThemeClient.getBuyThemeApi(this);
        String apiKey = ApiKeys.getApiKey();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        // The order id, product id, purchase time, purchase state name, token and developer
        // payload are copied from the Play purchase data, in the slots that buyTheme leaves empty.
        // BuyThemeCallback receives the transaction along with the theme id.
        buyTheme.buyTheme("buytheme2", "theme", apiKey, "android", "iplaymusic2018", str,
                transactionDetails.purchaseInfo.purchaseData.orderId, getPackageName(), transactionDetails.purchaseInfo.purchaseData.productId, transactionDetails.purchaseInfo.purchaseData.purchaseTime.toString(),
                transactionDetails.purchaseInfo.purchaseData.purchaseState.name(), transactionDetails.purchaseInfo.purchaseData.purchaseToken, transactionDetails.purchaseInfo.purchaseData.developerPayload, timestamp,
                DeviceInfo.md5(str + ":" + apiKey + CryptoUtils.decrypt("syqCb92R4Eb3wNSGdMNQ+q==", "8Kl5HE9u4zFfEr99") + timestamp))
                .enqueue(new BuyThemeCallback(this, str, transactionDetails));
    }

    /**
     * Adds one slide per banner from the cached store response, or none if the response or its
     * banner list is null. Each click listener gets the whole list and the index i of its own
     * banner.
     */
    private void loadBanners() {
        if (AppState.storeResponse != null && AppState.storeResponse.getBanner() != null) {
            List<ThemeBanner> bannerList = AppState.storeResponse.getBanner();
            for (int i = 0; i < bannerList.size(); i++) {
                BannerSlideItem sliderView = new BannerSlideItem(this);
                sliderView.image(bannerList.get(i).getUrl());
                sliderView.setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderView.setOnSliderClickListener(new SliderBannerClickListener(this, bannerList, i));
                bannerSlider.addSlider(sliderView);
            }
        }
    }

    @Override
    protected void setupViews() {
        // Logged each time this runs, which is once per successful load in onResult.
        AnalyticsTracker2.getInstance(this).trackEvent(this, "Store Screen", "Store Screen", "Show Store Screen");
        backButton = findViewById(R.id.imb_activity_store__back);
        tabStrip = findViewById(R.id.psts_activity_store__slidingTabStrip);
        viewPager = findViewById(R.id.vpg_activity_store__storePager);
        bannerSlider = findViewById(R.id.vpg_activity_store__bannerPager);
        detailThemeLayout = findViewById(R.id.rll_activity_store__detail_theme_layout);
        freeThemeCountText = findViewById(R.id.txv_activity_store__numFreeTheme);
        // The detail view and the suggestion view are both attached to the same detail layout;
        // onBackPressed closes them in that order.
        detailThemeView = DetailThemeView.create(this, detailThemeLayout);
        suggestThemeView = SuggestThemeComboView.create(this, detailThemeLayout);
        backButton.setOnClickListener(this);
        // The listener goes on the tab strip rather than the pager. PagerSlidingTabStrip forwards
        // the pager's page events, so onPageSelected still runs and recolours the tabs.
        tabStrip.setOnPageChangeListener(this);

    }

    @Override
    public void onBillingError(int i, Throwable th) {
        // The failure event is posted before the code is checked, so listeners hear of it for
        // every code, including 0. The switch below only picks a log line, and code 2 or any
        // unknown code logs nothing.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_purchase_theme_failed"));
        if (th != null) {
            th.printStackTrace();
        }
        switch (i) {
            case 0:
                Log.e("onBillingError", "> Success - BILLING_RESPONSE_RESULT_OK");
                return;
            case 1:
                Log.e("onBillingError", "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED");
                return;
            case 2:
            default:
                return;
            case 3:
                Log.e("onBillingError", "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                return;
            case 4:
                Log.e("onBillingError", "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                return;
            case 5:
                Log.e("onBillingError", "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                return;
            case 6:
                Log.e("onBillingError", "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR");
                return;
            case 7:
                Log.e("onBillingError", "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                return;
            case 8:
                Log.e("onBillingError", "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
        }
    }

    @Override
    public void onProductPurchased(String str, TransactionDetails transactionDetails) {
        // The product id here is the value given to billingProcessor.purchase in getEventbus. The
        // billing library calls this after handleActivityResult accepts a successful result.
        reportPurchase(str, transactionDetails);
    }

    @Override
    public void onResult(boolean isSuccess, Object result) {
        // On success the result is cached only if it is a StoreResponse, but the views and data
        // are set up either way. In that case loadBanners reads whatever response was cached
        // before. On failure the activity closes.
        if (isSuccess) {
            if (result instanceof StoreResponse) {
                AppState.storeResponse = (StoreResponse) result;
            }
            loadingDialog.dismiss();
            setupViews();
            setupData();
        } else {
            loadingDialog.dismiss();
            finish();
        }
    }


    @Override
    protected void setupData() {
        // The public key comes from the AdsController start response. The same key is passed as
        // the developer payload in purchase.
        billingProcessor =
                new BillingProcessor(this, AdsController.getInstance().getStartAppResponse().getPublic_key(), this);

        Log.e("StoreActivity", "initData: public key= " + AdsController.getInstance().getStartAppResponse().getPublic_key());
        billingProcessor.initialize();
        pagerAdapter = new ThemePagerAdapter(this, getSupportFragmentManager());
        // Setting the offscreen limit to the page count keeps every tab page alive once it is
        // created, so switching tabs does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        // setViewPager builds the tab TextViews, and styleTabs reads them right after, so these
        // two calls must stay in this order.
        tabStrip.setViewPager(viewPager);
        styleTabs();
        loadBanners();
        freeThemeCountText.setText(AdsController.getInstance().getNumThemeFreeText());
        bannerSlider.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Waits 5000 ms between automatic banner slides.
        bannerSlider.setDuration(5000);
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Child 0 of the PagerSlidingTabStrip is the LinearLayout that holds one TextView per tab.
     * Each tab gets the Roboto font, 12sp text, the theme's selectable background and a click
     * listener carrying its index, which replaces the strip's own tab click handling. Tab 0 starts
     * dark and the rest grey, matching the first selected page. tabLayout is stored here for
     * onPageSelected to use.
     */
    public void styleTabs() {

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");

        tabLayout = (LinearLayout) tabStrip.getChildAt(0);
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tv = ((TextView) tabLayout.getChildAt(i));
            tv.setTypeface(tf);
            tv.setTextSize(12);
            tv.setTextColor(i == 0 ? getResources().getColor(R.color.black_3F3F3F) : getResources().getColor(R.color.back_737373));
            tv.setBackgroundResource(outValue.resourceId);
            tv.setOnClickListener(new StoreTabClickListener(this, i));
        }
    }

    @Override
    public void onBillingInitialized() {
        // Both checks must pass; otherwise billingReady stays false for the life of the activity.
        if (BillingProcessor.isIabServiceAvailable(this) && billingProcessor.isOneTimePurchaseSupported()) {
            billingReady = true;
        }
    }

    /**
     * Runs only while the activity is registered with EventBus, from onCreate to onDestroy.
     */
    @Subscribe
    public void getEventbus(EventBusEntity eventBusEntity) {
        SkuDetails skuDetails;
        switch (eventBusEntity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_open_detail_theme":

                // Ignores a second open request while the detail view is already showing.
                if (!detailThemeView.isShowing()) {
                    skuDetails = billingProcessor.getPurchaseListingDetails(eventBusEntity.getThemes().getTheme_id());
                    detailThemeView.show(detailThemeView, eventBusEntity.getThemes(), skuDetails);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_detail_theme_from_recommended":
                // This case does not check isShowing. It swaps new theme data into the detail
                // view, which is how a recommended theme replaces the current one.
                skuDetails = billingProcessor.getPurchaseListingDetails(eventBusEntity.getThemes().getTheme_id());
                detailThemeView.setThemeData(eventBusEntity.getThemes(), skuDetails);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_purchase_theme":
                // Use a free theme credit if there is one, otherwise buy through Google Play
                if (AdsController.getInstance().getStartAppResponse() != null && AdsController.getInstance().getStartAppResponse().getUserInfo().getNumThemeFree() > 0) {
                    // The event's getCurrentTime value is used as the theme id here and as the
                    // product id in the Play purchase below.
                    buyTheme(eventBusEntity.getCurrentTime());
                    return;
                } else if (!billingReady) {
                    ToastUtils.showShortToast(this, getString(R.string.error_google_play_market_is_not_available));
                    // The failure event carries the same value, so listeners can tell which theme
                    // failed.
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_purchase_theme_failed", eventBusEntity.getCurrentTime()));
                    return;
                } else {
                    // The third argument is the developer payload, which reportPurchase later
                    // sends back to the server.
                    billingProcessor.purchase(this, eventBusEntity.getCurrentTime(), AdsController.getInstance().getStartAppResponse().getPublic_key());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // The billing processor consumes its own purchase results; any other result goes on to the
        // default handling.
        if (!billingProcessor.handleActivityResult(i, i2, intent)) {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the detail view first, then the suggestion view, and only leaves the screen
        // when neither is showing. Only that last case is logged.
        if (detailThemeView.isShowing()) {
            detailThemeView.hide(detailThemeView);
        } else if (suggestThemeView.isShowing()) {
            suggestThemeView.hide();
        } else {
            AnalyticsTracker2.getInstance(this).trackEvent(this, "Store Screen", "Store Screen", "Click Back Bottom");
            super.onBackPressed();

        }
    }

    @Override
    public void onClick(View view) {
        // Unlike system back, the top back button finishes at once, even when the detail or
        // suggestion view is open.
        if (view == backButton) {
            AnalyticsTracker2.getInstance(this).trackEvent(this, "Store Screen", "Store Screen", "Click Back Top");
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.applyScreenSettings(this);
        setContentView(R.layout.activity_store);
        try {
            // The isRegistered guard keeps a second register call from throwing. Events can arrive
            // before the views exist, since setupViews runs only after the dialog succeeds.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog loads the "theme_store" data and reports back through onResult on this
        // activity.
        loadingDialog = new RequestInfoDialog(this, "theme_store", this);
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Clears the running flag, just as onPause and onStop do.
        PlayerPreferences.setStoreActivityRunning(this, false);
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        // billingProcessor is null when loading failed and setupData never ran, so release is
        // guarded.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        if (detailThemeView != null) {
            detailThemeView = null;
        }
        if (suggestThemeView != null) {
            suggestThemeView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        // tabLayout is set in styleTabs, so page events before setupData has run would find it
        // null.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == pos ? getResources().getColor(R.color.black_3F3F3F) : getResources().getColor(R.color.back_737373));
        }
        // Only the three known pages are logged; any other position only recolours the tabs.
        switch (pos) {
            case 0:
                AnalyticsTracker2.getInstance(this).trackEvent(this, "Store Screen", "Store Screen", "Slide Pager", "Select featured pager");
                break;
            case 1:
                AnalyticsTracker2.getInstance(this).trackEvent(this, "Store Screen", "Store Screen", "Slide Pager", "Select All Theme pager");
                break;
            case 2:
                AnalyticsTracker2.getInstance(this).trackEvent(this, "Store Screen", "Store Screen", "Slide Pager", "Select Your theme pager");
                break;
        }
    }

    @Override
    protected void onPause() {
        // The running flag is true only between onStart/onResume and the matching onPause/onStop.
        PlayerPreferences.setStoreActivityRunning(this, false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again after onPause cleared it, so the flag is true whenever the screen is in the
        // foreground.
        PlayerPreferences.setStoreActivityRunning(this, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayerPreferences.setStoreActivityRunning(this, true);
    }


    @Override
    protected void onStop() {
        // Cleared here as well as in onPause, so the flag is false whenever the activity is not
        // visible.
        PlayerPreferences.setStoreActivityRunning(this, false);
        super.onStop();
    }
}
