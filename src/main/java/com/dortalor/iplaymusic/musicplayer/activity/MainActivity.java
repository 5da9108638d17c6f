/*
 * Runs the app's main screen, which holds the local and online music pagers, a sliding now-playing
 * panel, a side drawer and many overlay views for details, editing, ads and purchase suggestions.
 * onCreate registers the activity on EventBus and starts the billing processor when the device is
 * online, may start the player services, and then calls setupViews. Once billing initializes, the
 * activity sends a device and subscription report to the start-app API. After that, most work
 * comes from EventBus commands that getEventBus turns into numbered actions. The handlers share
 * state through PlayerPreferences flags and AppState.counter, which chooses between the local
 * service (0) and the online service (1). Tab, panel and event handlers cast fragments out of
 * mainPagerAdapter, so that adapter must be populated before any of them fire.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.LibraryPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter.MainPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.animator.BaseActivity;
import com.dortalor.iplaymusic.musicplayer.api2.BuyIapClient;
import com.dortalor.iplaymusic.musicplayer.api2.StartAppClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SuggestInAppPurchaseEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SuggestLanguageEntity;
import com.dortalor.iplaymusic.musicplayer.allsong.AllSongFragment;
import com.dortalor.iplaymusic.musicplayer.allsong.PlaylistFragment;
import com.dortalor.iplaymusic.musicplayer.fragment.home.PlaylistOnlineFragment;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;
import com.dortalor.iplaymusic.musicplayer.media.DeviceInfo;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.OverlayPermissionChecker;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.media.RunningServiceChecker;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.SystemUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.model.MusicCategory;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.Rate;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.SubcriptionInfo;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.view.dialog.RateAppDialog;
import com.dortalor.iplaymusic.musicplayer.view.dialog.SuggestLanguageDialog;
import com.dortalor.iplaymusic.musicplayer.view.dialog.UpdateVersionDialog;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.AddSongToPlaylistView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.AnimationTutorialView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailAlbumView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailArtistView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailPlaylistOnlineView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailPlaylistView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailSingerOnlineView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailUserPlaylistOnlineView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.EditMusicTagView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.EditPlayListView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.EditUserPlaylistOnlineView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.MoreItemOnlineView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.NativeFullAdsView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.NowPlayingBottomBarView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.NowPlayingView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.SuggestInAppPurchaseView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.SuggestThemeComboView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.elvodex.swipeconflict.core.SwipeConflictManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Takes three roles besides being an activity. It swallows touches on the drag cover, receives
 * billing callbacks from BillingProcessor, and follows the now-playing panel through
 * PanelSlideListener. onClick has no local interface here, so BaseActivity supplies the contract
 * it overrides.
 */
public class MainActivity extends BaseActivity implements View.OnTouchListener, BillingProcessor.IBillingHandler,
        SlidingUpPanelLayout.PanelSlideListener {

    /**
     * Full-screen native ad. While it reports isOpened, onBackPressed does nothing and
     * showInterstitialAdIfNeeded schedules no new ad.
     */
    NativeFullAdsView nativeFullAdsView;
    private SuggestInAppPurchaseView suggestInAppPurchaseView;
    private SuggestThemeComboView suggestThemeComboView;

    private RelativeLayout popupDimLayout;

    DrawerLayout drawerLayout;
    private TextView onlineTabButton;
    TextView localTabButton;
    PagerSlidingTabStrip localTabStrip;

    ViewPager localPager;

    private RelativeLayout storeLayout;

    private ImageView storeAnimView;

    private TextView settingTextView;

    private TextView iapStoreTextView;
    TextView versionTextView;

    Typeface regularTypeface;
    private Typeface boldTypeface;
    Typeface mediumTypeface;
    /**
     * Counts panel collapses since the last interstitial. showInterstitialAdIfNeeded resets it to
     * 0 each time an ad becomes due.
     */
    private int adCounter;
    /**
     * Created only in onCreate, and only when the network is connected, so it stays null when the
     * app starts offline. onActivityResult, case 24 and onDestroy check it for null before use.
     */
    private BillingProcessor billingProcessor;
    ViewPager onlinePager;

    SlidingUpPanelLayout slidingPanel;

    NowPlayingBottomBarView bottomBar;

    private RelativeLayout detailLayout;
    private DetailPlaylistView detailPlaylistView;
    private EditPlayListView editPlaylistView;
    private EditUserPlaylistOnlineView editUserPlaylistOnlineView;
    private AddSongToPlaylistView addSongToPlaylistView;

    private RelativeLayout nowPlayingLayout;

    NowPlayingView nowPlayingView;
    private DetailAlbumView detailAlbumView;
    private DetailArtistView detailArtistView;
    private EditMusicTagView editMusicTagView;
    private ImageButton searchButton;

    private ImageButton menuButton;

    PagerSlidingTabStrip onlineTabStrip;

    LibraryPagerAdapter mainPagerAdapter;
    MainPagerAdapter onlinePagerAdapter;

    LinearLayout localTabLayout;
    LinearLayout onlineTabLayout;

    private RelativeLayout coverDraggingLayout;
    private RelativeLayout editPlaylistLayout;
    private RelativeLayout addSongPlaylistLayout;

    private RelativeLayout nativeAdsContainer;

    AnimationTutorialView animationTutorialView;

    private MoreItemOnlineView moreItemOnlineView;

    private DetailPlaylistOnlineView detailPlaylistOnlineView;
    private DetailSingerOnlineView detailSingerOnlineView;
    private DetailUserPlaylistOnlineView detailUserPlaylistOnlineView;

    /**
     * Holds -1 until onPause copies the current index of the active player service into it.
     */
    int lastPlayedPosition = -1;
    /**
     * Set by onBillingInitialized. Cases 24 and 25 of getEventBus start a purchase flow only while
     * it is true.
     */
    private boolean isSubscribed = false;
    private boolean suggestShown = false;
    /**
     * The order matters. onRequestPermissionsResult treats index 1 as the file permission and
     * index 2 as the record permission when it reports analytics, and it reads the result stored
     * at index 1 while handling index 2.
     */
    private String[] requiredPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};
    /**
     * Alternates between back presses so that the exit rate dialog appears on one press and the
     * next press leaves the screen.
     */
    private boolean exitRateShown = false;

    /**
     * Both listeners are built once with this activity. setupViews attaches them to the local and
     * online tab strips.
     */
    private ViewPager.OnPageChangeListener localPageListener = new MainPagerChangeListener(this);
    private ViewPager.OnPageChangeListener onlinePageListener = new TabPagerChangeListener(this);

    @Override

    public void onClick(View v) {
        // Tapping the collapsed bottom bar opens the full now-playing panel. onPanelStateChanged
        // then reacts to the EXPANDED state.
        if (v == bottomBar) {
            slidingPanel.setPanelState(PanelState.EXPANDED);
        } else if (v == searchButton) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Search Button");
            Intent intent = new Intent(this, SearchActivity.class);
            // selectLocalTab enables the online button, so an enabled online button means the
            // local tab is current and the extra is 0. This matches the 0 that selectLocalTab
            // stores through setMusicTypeSelected. A disabled online button sends 1.
            intent.putExtra("current_music_type", onlineTabButton.isEnabled() ? 0 : 1);
            // Request code 3 comes back through onActivityResult, which reads search_type and
            // search_id from the result intent.
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (v == menuButton) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Menu Button");
            drawerLayout.openDrawer(Gravity.START);
        } else if (v == onlineTabButton) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Online Tab");
            selectOnlineTab(MusicCategory.NEW_SONGS);
            // Besides switching pagers, other subscribers are told the online tab was tapped. This
            // activity has no case for that command, so getEventBus ignores it.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_top _music_bottom"));
        } else if (v == localTabButton) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Local Tab");
            selectLocalTab(MusicCategory.ALL_SONGS);
        } else if (v == settingTextView) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Setting Button");
            drawerLayout.closeDrawer(Gravity.START);
            Intent intent = new Intent(this, SettingActivity.class);
            // The drawer has already started closing, and the settings activity opens 300 ms later
            // through a runnable that holds this activity and the intent.
            new Handler().postDelayed(new StartActivityRunnable(this, intent), 300L);
        } else if (v == storeLayout) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Store Button");
            drawerLayout.closeDrawer(Gravity.START);
            Intent intent = new Intent(this, StoreActivity.class);
            // Same 300 ms delay after closing the drawer, but this runnable also applies a
            // transition animation when it starts the store activity.
            new Handler().postDelayed(new StartActivityWithTransitionRunnable(this, intent), 300L);
        } else if (v == iapStoreTextView) {
            drawerLayout.closeDrawer(Gravity.START);
            Intent intent = new Intent(this, VIPStoreActivity.class);
            // The VIP store is started for a result, so its answer arrives in onActivityResult.
            new Handler().postDelayed(new StartActivityForResultRunnable(this, intent), 300L);
        }
    }

    /**
     * Shows the local pager and strip, hides the online ones and stores 0 as the selected music
     * type. The disabled button marks the current tab: here localTabButton is disabled and
     * onlineTabButton is enabled. The local pages are ordered all songs 0, album 1, singer 2,
     * playlist 3, so PLAYLIST maps to 3 and SINGER to 2. Any other category falls back to page 0.
     */
    void selectLocalTab(MusicCategory type) {
        onlineTabButton.setEnabled(true);
        localTabButton.setEnabled(false);
        onlineTabButton.setTypeface(regularTypeface);
        localTabButton.setTypeface(boldTypeface);
        localPager.setVisibility(View.VISIBLE);
        localTabStrip.setVisibility(View.VISIBLE);
        onlinePager.setVisibility(View.GONE);
        onlineTabStrip.setVisibility(View.GONE);
        PlayerPreferences.setMusicTypeSelected(this, 0);
        ((AllSongFragment) mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(true);
        // The playing indicator on the all-songs fragment is turned on just before this, because
        // that list is visible again.
        switch (type) {
            case ALL_SONGS:
                localPager.setCurrentItem(0);
                return;
            case ALBUM:
                localPager.setCurrentItem(1);
                return;
            case PLAYLIST:
                localPager.setCurrentItem(3);
                return;
            case SINGER:
                localPager.setCurrentItem(2);
                return;
            default:
                localPager.setCurrentItem(0);
                return;
        }
    }

    /**
     * Shows the update dialog only when the response carries update data with status 1 and a
     * version code above 22. For example, version_code 23 shows the dialog, while 22 or status 0
     * does not. A null response or null update does nothing.
     */
    void showUpdateDialog(StartAppResponse response) {
        if (response != null && response.getUpdate() != null) {
            if (response.getUpdate().getStatus() == 1 && 22 < response.getUpdate().getVersion_code()) {
                new UpdateVersionDialog(this, response).show();
            }
        }
    }

    /**
     * Runs at most once per install, because the shown flag is set before the list is built. It is
     * set even when no dialog follows. A null country code leaves the flag untouched, so a later
     * call can still show the dialog.
     */
    void showLanguageSuggestion(String countryCode) {
        if (countryCode != null && !PlayerPreferences.isSuggestLanguageShown(this)) {
            PlayerPreferences.markSuggestLanguageShown(this);
            ArrayList<SuggestLanguageEntity> arrayList = new ArrayList();
            // English is always entry 0, so the dialog needs at least one more language before it
            // appears.
            arrayList.add(new SuggestLanguageEntity("English", "en", false));
            // Every available locale whose country matches the code (case-insensitive) and whose
            // language LocaleContextWrapper supports adds one entry. Locales that share a language
            // are collapsed through contains, which compares with SuggestLanguageEntity.equals.
            for (Locale locale : Locale.getAvailableLocales()) {
                if (locale.getCountry().equalsIgnoreCase(countryCode) &&
                        LocaleContextWrapper.isSupportedLanguage(locale.getLanguage())) {
                    SuggestLanguageEntity entity = new SuggestLanguageEntity(LocaleContextWrapper.getDisplayName(locale.getLanguage()), locale.getLanguage(), false);
                    if (!arrayList.contains(entity)) {
                        arrayList.add(entity);
                    }
                }
            }
            // The first language found for the country, at index 1, starts out checked. The dialog
            // title uses the country's display name, taken from a locale with an empty language
            // and the given country code.
            if (arrayList.size() > 1) {
                arrayList.get(1).setChecked(true);
                new SuggestLanguageDialog(this, new Locale("", countryCode).getDisplayCountry(), arrayList).show();
            }
        }
    }

    /**
     * Mirror of selectLocalTab. It shows the online pager and strip, stores music type 1 and
     * clears the local playing indicator. The online pages are ordered new songs 0, hot playlist
     * 1, singer 2, my playlists 3. Any other category opens page 0.
     */
    final void selectOnlineTab(MusicCategory type) {
        onlineTabButton.setEnabled(false);
        localTabButton.setEnabled(true);
        onlineTabButton.setTypeface(boldTypeface);
        localTabButton.setTypeface(regularTypeface);
        localPager.setVisibility(View.GONE);
        localTabStrip.setVisibility(View.GONE);
        onlinePager.setVisibility(View.VISIBLE);
        onlineTabStrip.setVisibility(View.VISIBLE);
        PlayerPreferences.setMusicTypeSelected(this, 1);
        ((AllSongFragment) mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(false);
        switch (type) {
            case NEW_SONGS:
                onlinePager.setCurrentItem(0);
                return;
            case HOT_PLAYLIST:
                onlinePager.setCurrentItem(1);
                return;
            case SINGER_ONLINE:
                onlinePager.setCurrentItem(2);
                return;
            case MY_PLAYLIST_ONLINE:
                onlinePager.setCurrentItem(3);
                return;
            default:
                onlinePager.setCurrentItem(0);
                return;
        }
    }

    /**
     * Reports a completed purchase to the buy-IAP API, copying the order id, package, product,
     * time, state, token and payload from the billing details. The call is queued with enqueue, so
     * it does not block the UI thread, and BuyIapCallback2 handles the reply. details must be
     * non-null here, and onProductPurchased checks that.
     */
    private void reportPurchase(String productId, TransactionDetails details) {
        String userId = ApiKeys.getUserId();
        // The timestamp is in whole seconds, sent as a string. For example, 12345678 ms gives
        // "12345". The same string is sent as a field and hashed into the signature, so both must
        // use one value.
        String currentTime = (System.currentTimeMillis() / 1000) + "";
        // The last argument is an MD5 of productId, a colon, the user id, a decrypted constant and
        // the timestamp, in that order. The server side must build the same string, so changing
        // the order or separator breaks the check.
        BuyIapClient.getBuyIapApi(this).buyIap("buyIap", "user", userId, "android", "iplaymusic2018", productId, details.purchaseInfo.purchaseData.orderId, details.purchaseInfo.purchaseData.packageName,
                details.purchaseInfo.purchaseData.productId, details.purchaseInfo.purchaseData.purchaseTime.toString(), details.purchaseInfo.purchaseData.purchaseState.name(), details.purchaseInfo.purchaseData.purchaseToken, details.purchaseInfo.purchaseData.developerPayload, currentTime,
                DeviceInfo.md5(productId + ":" + userId + CryptoUtils.decrypt("t05EgH6yNMA09P7LuzAANA==", "8Kc7AS2c8iXsZm11") + currentTime)).enqueue(new BuyIapCallback2(this));
    }

    /**
     * Builds the start-app report from device details and the user's active subscriptions and
     * queues it, with StartAppCallback handling the reply. It is called only from
     * onBillingInitialized, so billingProcessor is non-null when the subscription query runs.
     * Nothing is sent while offline.
     */
    private void sendStartAppRequest() {
        String deviceId = null;
        if (NetworkUtils.isConnected(this)) {
            // With overlay permission granted, the id comes from ApiKeys. Without it, the Android
            // ID is used instead.
            if (OverlayPermissionChecker.isGranted(this)) {
                // the billing answer can come before MainInitTask has loaded the keys
                ApiKeys.load(this);
                deviceId = ApiKeys.getUserId();
            } else {
                deviceId = DeviceInfo.getAndroidId(this);
            }
            String androidSdk = DeviceInfo.getSdkVersion();
            String carrier = DeviceInfo.getNetworkOperator(this);
            String osVersion = DeviceInfo.getKernelVersion();
            String deviceName = DeviceInfo.getDeviceModel();
            String appVer = DeviceInfo.getVersionCode();
            String referrer = PlayerPreferences.getReferrer(this);
            String cpuHardware = DeviceInfo.getCpuInfo();
            String currentTime = (System.currentTimeMillis() / 1000) + "";
            ArrayList<SubcriptionInfo> subcriptionInfoArrayList = new ArrayList();
            // Owned purchases are reloaded first. If that reload fails, the subscription list
            // stays empty and the request still goes out.
            if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
                // Each configured subscription product the user holds adds one entry. The product
                // id is hidden as MD5(timestamp + "productId" + id), and autoRenewing is taken
                // from the transaction when details exist, otherwise false.
                for (String productId : RemoteConfigManager.getInstance().getSubscriptionProductIds()) {
                    if (billingProcessor.isSubscribed(productId)) {
                        Log.e("MainActivity", "getUserInfo: " + productId);
                        Log.e("MainActivity", "getUserInfo: " + billingProcessor.listOwnedSubscriptions());
                        TransactionDetails transactionDetails = billingProcessor.getSubscriptionTransactionDetails(productId);
                        if (transactionDetails != null) {
                            Log.e("MainActivity", "getUserInfo: " + transactionDetails.purchaseInfo.purchaseData);
                            subcriptionInfoArrayList.add(new SubcriptionInfo(DeviceInfo.md5(currentTime + "productId" + productId), transactionDetails.purchaseInfo.purchaseData.autoRenewing));
                        } else {
                            subcriptionInfoArrayList.add(new SubcriptionInfo(DeviceInfo.md5(currentTime + "productId" + productId), false));
                        }
                    }
                }
            }
            // The subscription list is turned into JSON with Gson and then Base64. An empty list
            // is sent as encoded "[]". The same seconds timestamp used in the hashes is passed as
            // the last argument.
            StartAppClient.getStartAppApi(this).startApp("startApp", "user", deviceId, androidSdk, carrier, osVersion, deviceName,
                    appVer, "android", cpuHardware, "iplaymusic2018", referrer, getPackageName(),
                    CryptoUtils.base64Encode(new Gson().toJson(subcriptionInfoArrayList)), currentTime).enqueue(new StartAppCallback(this));
            return;
        }
        Log.e("Request user ", "OnChecked: fail, not connect");
    }

    private void loadInitialData() {
        // Runs the usage tracking task on the default AsyncTask executor, with this activity as
        // its only parameter.
        new AppUsageTrackingTask().execute(new Context[]{this});
    }

    private void loadSecondaryData() {
        // Queued after the usage task with the same default executor and the same single Context
        // parameter.
        new AppOpenStatsTask().execute(new Context[]{this});
    }

    /**
     * Does nothing for users without ads. Otherwise it shows a full-screen native ad on every Nth
     * call, where N is the remote full-ads count. With N = 3, the counter goes 0→1, then 1→2, and
     * on the third call 2 ≥ 2 resets it to 0 and schedules the ad. With N ≤ 1, every call
     * schedules one.
     */
    private void showInterstitialAdIfNeeded() {
        if (AdsController.getInstance().hasAds()) {
            if (adCounter >= RemoteConfigManager.getInstance().getFullAdsBackPlayerCount() - 1) {
                adCounter = 0;
                // When an ad is due but one is already open or the network is down, the ad is
                // skipped and the counter still restarts from 0.
                if (!nativeFullAdsView.isOpened() && NetworkUtils.isConnected(this)) {
                    new Handler().postDelayed(new NativeAdsRunnable(this), 500);
                }
            } else {
                adCounter++;
            }
        }
    }

    /**
     * Offers an in-app purchase suggestion while the stored popup count is below 4. The open count
     * and time-used values come from SwipePreferences. An empty string counts as 0, and any other
     * non-numeric text makes Integer.parseInt throw.
     */
    final void calculateShowSuggestIAPView() {
        if (PlayerPreferences.getIapPopupCount(this) < 4) {
            Log.e("MainActivity", "calculateShowSuggestIAPView: current count = " + PlayerPreferences.getIapPopupCount(this));
            String numOpenApp = SwipePreferences.getString(this, "total_open_app");
            int numberOpenApp = 0;
            if (!numOpenApp.equals("")) {
                numberOpenApp = Integer.parseInt(numOpenApp);
            }
            String timeUseApp = SwipePreferences.getString(this, "time_use_app");
            int number = 0;
            if (!timeUseApp.equals("")) {
                number = Integer.parseInt(timeUseApp);
            }
            if (AdsController.getInstance().getStartAppResponse() != null) {
                for (SuggestInAppPurchaseEntity suggestInAppPurchaseEntity : RemoteConfigManager.getInstance().getStartAppIapSuggestions()) {
                    // Entries are checked in order and the first one whose open count equals the
                    // stored count, or whose time threshold has been reached, wins. Its index
                    // becomes the new popup count, so an entry with index 4 or more ends all later
                    // checks. The view appears only when that entry is turned on and the user is
                    // not pro.
                    if (suggestInAppPurchaseEntity.getNumOpenApp() == numberOpenApp || number >= suggestInAppPurchaseEntity.getTimeUseApp()) {
                        PlayerPreferences.setIapPopupCount(this, suggestInAppPurchaseEntity.getIndex());
                        Log.e("MainActivity", "calculateShowSuggestIAPView: after count = " + suggestInAppPurchaseEntity.getIndex());
                        if (suggestInAppPurchaseEntity.getTurnOn() == 1 && !AdsController.getInstance().isProUser()) {
                            suggestShown = true;
                            suggestInAppPurchaseView.show(suggestInAppPurchaseEntity, billingProcessor);
                        }
                        break;
                    }
                }
            }
        }
        PlayerPreferences.isAnimationTutorialShown(this);
    }

    @Override
    protected void setupViews() {
        // Every view must be looked up before the overlay views are created below, because the
        // create calls take these containers.
        onlinePager = findViewById(R.id.vpg_activity_main__pagerOnline);
        slidingPanel = findViewById(R.id.slp_activity_main__nowplaying_view);
        bottomBar = findViewById(R.id.npb_activity_main__bottombar);
        detailLayout = findViewById(R.id.rll_activity_main__detaillayout);
        nowPlayingLayout = findViewById(R.id.rll_activity_main__nowplayinglayout);
        searchButton = findViewById(R.id.imb_activity_main__search);
        menuButton = findViewById(R.id.imb_activity_main__menu);
        onlineTabStrip = findViewById(R.id.materialviewpager_pagerTitleOnline);
        coverDraggingLayout = findViewById(R.id.rll_activity_main__coverDragging);
        editPlaylistLayout = findViewById(R.id.rll_activity_main__editPlaylistLayout);
        addSongPlaylistLayout = findViewById(R.id.rll_activity_main__addSongPlaylistLayout);
        popupDimLayout = findViewById(R.id.rll_activity_main__popupDim);
        drawerLayout = findViewById(R.id.drw_activity_main__drawerLeft);
        onlineTabButton = findViewById(R.id.btn_activity_main__online);
        localTabButton = findViewById(R.id.btn_activity_main__local);
        localTabStrip = findViewById(R.id.materialviewpager_pagerTitleLocal);
        localPager = findViewById(R.id.vpg_activity_main__pagerLocal);
        settingTextView = findViewById(R.id.txv_activity_main__setting);
        iapStoreTextView = findViewById(R.id.txv_activity_main__Iap_Store);
        versionTextView = findViewById(R.id.txv_activity_main__version);
        storeLayout = findViewById(R.id.rll_activity_main__store);
        storeAnimView = findViewById(R.id.imv_activity_main__storeAnim);
        nativeAdsContainer = findViewById(R.id.rll_activity_main__nativeFullAdsContainer);
        // Several overlays share a container. detailLayout holds the playlist, album, artist,
        // more-item, user-playlist and tag views. editPlaylistLayout holds the edit and online
        // detail views. nativeAdsContainer holds the ad and both suggestion views.
        detailPlaylistView = DetailPlaylistView.create(this, detailLayout);
        editPlaylistView = EditPlayListView.create(this, editPlaylistLayout);
        addSongToPlaylistView = AddSongToPlaylistView.create(this, addSongPlaylistLayout);
        nowPlayingView = NowPlayingView.newInstance(this, nowPlayingLayout);
        detailAlbumView = DetailAlbumView.create(this, detailLayout);
        detailArtistView = DetailArtistView.create(this, detailLayout);
        animationTutorialView = AnimationTutorialView.create(this, coverDraggingLayout);
        moreItemOnlineView = MoreItemOnlineView.create(this, detailLayout);
        detailPlaylistOnlineView = DetailPlaylistOnlineView.create(this, editPlaylistLayout);
        detailSingerOnlineView = DetailSingerOnlineView.create(this, editPlaylistLayout);
        detailUserPlaylistOnlineView = DetailUserPlaylistOnlineView.create(this, detailLayout);
        editUserPlaylistOnlineView = EditUserPlaylistOnlineView.create(this, editPlaylistLayout);
        nativeFullAdsView = NativeFullAdsView.create(this, nativeAdsContainer);
        editMusicTagView = EditMusicTagView.create(this, detailLayout);
        suggestInAppPurchaseView = SuggestInAppPurchaseView.create(this, nativeAdsContainer);
        suggestThemeComboView = SuggestThemeComboView.create(this, nativeAdsContainer);
        // The three typefaces are loaded once here. The tab-switch and tab-styling methods read
        // them later, so they must be set before those methods run.
        mediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium_0.ttf");
        regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold_0.ttf");
        // The initial button state marks the online tab as current. This is the same state that
        // selectOnlineTab sets.
        onlineTabButton.setEnabled(false);
        localTabButton.setEnabled(true);
        slidingPanel.addPanelSlideListener(this);
        slidingPanel.setPanelState(PanelState.COLLAPSED);
        // Panel dragging and the bottom bar stay disabled until some service has a current track,
        // meaning neither service exists or both report index -1. Cases 17 and 18 of getEventBus
        // turn them back on once a playlist is loaded.
        if ((PlayMusicLocalService.getInstance() == null || PlayMusicLocalService.getInstance().getCurrentIndex() == -1) &&
                (PlayMusicOnlineService.getInstance() == null || PlayMusicOnlineService.getInstance().getCurrentIndex() == -1)) {
            slidingPanel.setTouchEnabled(false);
            bottomBar.setEnabled(false);
        } else {
            slidingPanel.setTouchEnabled(true);
            bottomBar.setEnabled(true);
        }
        onlineTabStrip.setOnPageChangeListener(onlinePageListener);
        localTabStrip.setOnPageChangeListener(localPageListener);
        bottomBar.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        coverDraggingLayout.setOnTouchListener(this);
        onlineTabButton.setOnClickListener(this);
        localTabButton.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        settingTextView.setOnClickListener(this);
        iapStoreTextView.setOnClickListener(this);
        ((AnimationDrawable) storeAnimView.getBackground()).start();
        Log.e("MainActivity", "initView: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial", getString(R.string.swipe_feature)));
        // When the tutorial is already on screen, or was finished and overlay permission is
        // granted, the main content refreshes after 300 ms and the tutorial is skipped.
        if (animationTutorialView.isShowing() || (PlayerPreferences.isAnimationTutorialShown(this) && OverlayPermissionChecker.isGranted(this))) {
            new Handler().postDelayed(new RefreshMainRunnable(this), 300);
            return;
        }
        // Otherwise the drawer is locked shut and the cover layout is shown, and it consumes all
        // touches through onTouch while the tutorial plays.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        coverDraggingLayout.setVisibility(View.VISIBLE);
        animationTutorialView.show2(animationTutorialView);
    }

    @Override
    public void onBillingInitialized() {
        // The start-app request is sent only when the billing service is available. isSubscribed
        // becomes true when one-time purchases are supported. If that check throws, the report is
        // still sent with isSubscribed set to false. If the check simply returns false, nothing is
        // sent.
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                if (this.billingProcessor.isOneTimePurchaseSupported()) {
                    isSubscribed = true;
                    sendStartAppRequest();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                isSubscribed = false;
                sendStartAppRequest();
            }
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Any open purchase suggestion is closed first. The server report is then made only when
        // transaction details came with the purchase.
        if (suggestInAppPurchaseView.isShowing()) {
            suggestInAppPurchaseView.hide();
        }
        if (details != null) {
            reportPurchase(productId, details);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCodeResult, @Nullable Throwable error) {
        // Turns the billing response code into a log line. Code 2 and any other code without a
        // case return early without logging.
        if (error != null) {
            error.printStackTrace();
        }
        String errorCodeListener = "";
        switch (errorCodeResult) {
            case 0:
                errorCodeListener = "> Success - BILLING_RESPONSE_RESULT_OK";
                break;
            case 1:
                errorCodeListener = "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED";
                break;
            case 3:
                errorCodeListener = "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
                break;
            case 4:
                errorCodeListener = "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
                break;
            case 5:
                errorCodeListener = "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
                break;
            case 6:
                errorCodeListener = "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR";
                break;
            case 7:
                errorCodeListener = "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
                break;
            case 8:
                errorCodeListener = "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
                break;
            default:
                return;
        }
        Log.e("onBillingError", errorCodeListener);
    }

    @Override
    public void onPanelSlide(View view, float v) {
        // The bottom bar fades out over the first quarter of the slide. At offset 0.1 its alpha is
        // 1 − 0.4 = 0.6, and from 0.25 on it is fully hidden. The now-playing layout fades in at
        // exactly the slide offset.
        if (v < 0.25f) {
            bottomBar.setAlpha(1.0f - (4 * v));
        } else {
            bottomBar.setAlpha(0.0f);
        }
        nowPlayingLayout.setAlpha(v);
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // Collapsed: the stored sliding state becomes 0, the drawer unlocks, the local list shows
        // its playing indicator again, and the collapse counts toward the next interstitial.
        if (newState == PanelState.COLLAPSED) {
            PlayerPreferences.setMainSlidingState(this, 0);
            coverDraggingLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
            nowPlayingLayout.setVisibility(View.GONE);
            ((AllSongFragment) mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(true);
            nowPlayingView.setShowEffectFromNowPlayingControl(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // The floating online player moves to the bottom bar only when the online service
            // exists, AppState.counter is 1 and its web player has loaded.
            if (!(PlayMusicOnlineService.getInstance() == null || AppState.counter != 1 || !PlayMusicOnlineService.getInstance().getPlayerWebView().isLoaded())) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar"));
            }
            showInterstitialAdIfNeeded();
        } else if (newState == PanelState.EXPANDED) {
            // Expanded: the stored sliding state becomes 1, and the drawer is locked so a swipe
            // cannot open it over the player. The floating player moves to the top under the same
            // three conditions used when collapsed.
            PlayerPreferences.setMainSlidingState(this, 1);
            AnalyticsTracker2.getInstance(this).track(this, "Now Playing Screen", "Now Playing Screen", "Show Now Playing Screen");
            coverDraggingLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            nowPlayingLayout.setVisibility(View.VISIBLE);
            ((AllSongFragment) mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(false);
            nowPlayingView.setShowEffectFromNowPlayingControl(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (!(PlayMusicOnlineService.getInstance() == null || AppState.counter != 1 || !PlayMusicOnlineService.getInstance().getPlayerWebView().isLoaded())) {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_top"));
            }
        } else if (newState == PanelState.DRAGGING) {
            // While dragging, both the bar and the player stay visible so the alpha crossfade in
            // onPanelSlide can be seen, and the cover layout blocks touches underneath.
            coverDraggingLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            nowPlayingLayout.setVisibility(View.VISIBLE);
            ((AllSongFragment) mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(false);
            nowPlayingView.setShowEffectFromNowPlayingControl(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // Only a drag that starts from the collapsed state is counted as opening the player
            // from the bottom bar.
            if (previousState == PanelState.COLLAPSED) {
                AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Click Bottom Bar to Show Now Playing");
            }
        }
    }

    @Override
    protected void setupData() {
        // executeOnExecutor with the thread pool lets the init task run alongside the two tasks
        // started by execute, instead of waiting in the default serial queue.
        new MainInitTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        SwipeConflictManager.getInstance().register(this, new SwipeConflictListener(this));
        // The delayed action runs 500 ms after setup, on the main thread's handler.
        new Handler().postDelayed(new DelayedActionRunnable(this), 500);
    }

    /**
     * The strip's first child is taken as the LinearLayout of tab TextViews, so the casts throw if
     * the strip builds a different view tree. The tabs are styled only after they exist.
     */
    public void styleLocalTabs() {
        localTabLayout = (LinearLayout) localTabStrip.getChildAt(0);
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(16843534, outValue, true);
        for (int i = 0; i < localTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) localTabLayout.getChildAt(i);
            tab.setTextSize(12.0f);
            tab.setBackgroundResource(outValue.resourceId);
            tab.setPadding(1, 1, 1, 1);
            tab.setSingleLine();
            // Labels longer than 10 characters keep their first 9 and get ".." added. For example,
            // "Playlists Online" (16) becomes "Playlists..".
            if (tab.getText().toString().length() > 10) {
                tab.setText(tab.getText().subSequence(0, 9) + "..");
            }
            // Each tab gets a click listener that knows its index, in place of the strip's default
            // tab handling.
            tab.setOnClickListener(new MainTabClickListener(this, i));
            // Only the first tab starts highlighted in white medium type. The rest use regular
            // type in blue, matching a pager that opens on page 0.
            if (i == 0) {
                tab.setTypeface(mediumTypeface);
                tab.setTextColor(getResources().getColor(R.color.white));
            } else {
                tab.setTypeface(regularTypeface);
                tab.setTextColor(getResources().getColor(R.color.blue_76ceff));
            }
        }
    }

    /**
     * Same styling as styleLocalTabs, applied to the online strip, with HomeTabClickListener
     * handling the clicks.
     */
    public void styleOnlineTabs() {
        onlineTabLayout = (LinearLayout) onlineTabStrip.getChildAt(0);
        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(16843534, outValue, true);
        for (int i = 0; i < onlineTabLayout.getChildCount(); i++) {
            TextView tab = (TextView) onlineTabLayout.getChildAt(i);
            tab.setTextSize(12.0f);
            tab.setBackgroundResource(outValue.resourceId);
            tab.setPadding(1, 1, 1, 1);
            tab.setSingleLine();
            if (tab.getText().toString().length() > 10) {
                tab.setText(tab.getText().subSequence(0, 9) + "..");
            }
            tab.setOnClickListener(new HomeTabClickListener(this, i));
            if (i == 0) {
                tab.setTypeface(mediumTypeface);
                tab.setTextColor(getResources().getColor(R.color.white));
            } else {
                tab.setTypeface(regularTypeface);
                tab.setTextColor(getResources().getColor(R.color.blue_76ceff));
            }
        }
    }

    /**
     * Works in two steps: the command string is mapped to an action number, then that number picks
     * the handler. Unknown commands map to -1 and are ignored. A null command would throw
     * NullPointerException in the string switch. Handlers that end with break fall through to the
     * toast after the switch, and the others return.
     */
    @Subscribe
    public void getEventBus(EventBusEntity entity) {
        String eventBusCommand = entity.getCommand();
        int action;
        switch (eventBusCommand) {
            case "com.dortalor.iplaymusic.musicplayer.on_add_song_to_playlist":
                action = 7;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_edit_playlist":
                action = 1;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_artist":
                action = 9;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_back_from_detail_playlist":
                action = 4;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more":
                action = 14;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_rename_playlist":
                action = 2;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_rename_online_playlist":
                action = 3;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_start_init_data_in_main":
                action = 13;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_current_playlist":
                action = 17;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_detail_singer_online":
                action = 21;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_request_draw_overlay_permission":
                action = 12;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_request_permission":
                action = 11;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_detail_user_playlist_online":
                action = 22;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_album":
                action = 8;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_detail_playlist_online":
                action = 20;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_delete_playlist":
                action = 5;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_open_edit_tag":
                action = 23;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_delete_online_playlist":
                action = 6;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_show_remove_ads_popup":
                action = 24;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_click_playlist":
                action = 0;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_more_item_online":
                action = 19;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_current_video_list":
                action = 18;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more":
                action = 15;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_change_language_suggest":
                action = 16;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_subcription_package":
                action = 25;
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_accept_animation_tutorial":
                action = 10;
                break;
            default:
                action = -1;
                break;
        }
        String message;
        // Most of the show handlers check isShowing or isOpened first, so a repeated event does
        // not open the same overlay twice.
        switch (action) {
            case 0:
                if (!detailPlaylistView.isShowing()) {
                    detailPlaylistView.show(detailPlaylistView, entity.getPlaylistEntity());
                }
                return;
            case 1:
                if (!editPlaylistView.isOpened()) {
                    // A local playlist entity takes priority. Only when it is null does the online
                    // playlist editor open.
                    if (entity.getPlaylistEntity() != null) {
                        editPlaylistView.show(editPlaylistView, entity.getPlaylistEntity());
                    } else {
                        editUserPlaylistOnlineView.show(editUserPlaylistOnlineView, entity.getPlaylistOnlineEntity());
                    }
                }
                return;
            case 2:
            // Rename and back-from-detail both reload fragment 3 of the local adapter, which is
            // the playlist page in selectLocalTab's ordering.
            case 4:
                ((PlaylistFragment) this.mainPagerAdapter.getFragments().get(3)).refreshPlaylists();
                return;
            case 3:
                // The online playlist list is reloaded 300 ms later through a runnable rather than
                // at once.
                new Handler().postDelayed(new ReloadFragmentRunnable(this), 300);
                return;
            case 5:
                // The local playlist is deleted from the media store, its open detail view is
                // closed and the playlist page is refreshed. The deleted toast still follows when
                // no entity was attached.
                if (entity.getPlaylistEntity() != null) {
                    MediaStoreUtils.deletePlaylist(this, entity.getPlaylistEntity().getId());
                    if (detailPlaylistView.isShowing()) {
                        detailPlaylistView.hide(detailPlaylistView);
                    }
                    ((PlaylistFragment) this.mainPagerAdapter.getFragments().get(3)).refreshPlaylists();
                }
                message = getString(R.string.playlist_deleted);
                break;
            case 6:
                // Online counterpart of case 5. The list refreshed is fragment 3 of the online
                // adapter, which is the my-playlists page.
                if (entity.getPlaylistOnlineEntity() != null) {
                    MediaStoreUtils.removeOnlinePlaylist(this, entity.getPlaylistOnlineEntity().getId());
                    if (detailUserPlaylistOnlineView.isShowing()) {
                        detailUserPlaylistOnlineView.hide(detailUserPlaylistOnlineView);
                    }
                    ((PlaylistOnlineFragment) this.onlinePagerAdapter.getFragments().get(3)).refreshPlaylists();
                }
                message = getString(R.string.playlist_deleted);
                break;
            case 7:
                if (!addSongToPlaylistView.isShowing()) {
                    addSongToPlaylistView.show(addSongToPlaylistView, entity.getPlaylistEntity());
                }
                return;
            case 8:
                if (!detailAlbumView.isShowing()) {
                    detailAlbumView.show(detailAlbumView, entity.getAlbumEntity());
                }
                return;
            case 9:
                if (!detailArtistView.isShowing()) {
                    detailArtistView.show(detailArtistView, entity.getArtistEntity());
                }
                return;
            case 10:
                // Tutorial accepted: the touch-blocking cover is removed. With fewer than 2
                // scanned local music paths and a network connection, the online tab opens.
                // Otherwise the local all-songs tab opens. For example, 0 scanned paths while
                // online opens new songs.
                coverDraggingLayout.setVisibility(View.GONE);
                if (PlayerPreferences.getScannedMusicPaths(this).size() < 2 && NetworkUtils.isConnected(this)
                        && PlayerPreferences.getScannedMusicPaths(this).size() < 2 && NetworkUtils.isConnected(this)) {
                    selectOnlineTab(MusicCategory.NEW_SONGS);
                } else {
                    selectLocalTab(MusicCategory.ALL_SONGS);
                }
                return;
            case 11:
                // Request code 1 is the only code that onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, requiredPermissions, 1);
                return;
            case 12:
                // On devices SystemUtils.isMiui() accepts, two permission-editor activities are
                // tried in turn, then the app details settings screen. Each attempt shows its own
                // toast. On other devices running API 23 or later, the system overlay settings
                // open instead. Below API 23 on other devices, nothing happens. Every route uses
                // request code 2, which onActivityResult turns into a granted or denied event.
                if (SystemUtils.isMiui()) {
                    try {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", getPackageName());
                        startActivityForResult(intent, 2);
                        ToastUtils.showLongToast(this, getString(R.string.enable_display_popup_window));
                    } catch (Exception e) {
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", getPackageName());
                            startActivityForResult(intent, 2);
                            ToastUtils.showLongToast(this, getString(R.string.enable_display_popup_window));
                        } catch (Exception ex) {
                            Intent localIntent = new Intent();
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.addCategory("android.intent.category.DEFAULT");
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivityForResult(localIntent, 2);
                            ToastUtils.showLongToast(this, getString(R.string.enable_display_popup_window_under_other_permission));
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 2);
                }
                return;
            case 13:
                // Repeats onCreate's start sequence for the case where the tutorial delayed it.
                // Here the services start 1 second later through a runnable instead of at once.
                AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Show Main Screen");
                loadInitialData();
                loadSecondaryData();
                ThemeManager.getInstance(this);
                new Handler().postDelayed(new StartServicesRunnable(this), 1000);
                return;
            case 14:
                // The dim layer fades in over 300 ms while the song-more popup is open. Case 15
                // fades it out and sets it GONE.
                ViewAnimations.fadeIn(popupDimLayout, 300);
                return;
            case 15:
                ViewAnimations.fadeOutGone(popupDimLayout, 300);
                return;
            case 16:
                // A language change restarts this activity after 300 ms. When the swipe feature is
                // enabled, any running swipe service is also stopped.
                new Handler().postDelayed(new RestartActivityRunnable(this), 300);
                if (PlayerPreferences.isSwipeEnabled(this)) {
                    SwipeService service = SwipeService.getInstance();
                    if (service != null) {
                        service.stopSelf();
                    }
                }
                return;
            case 17:
            case 18:
                // Once a current playlist or video list exists, panel dragging and the bottom bar
                // turn on. They start off in setupViews while nothing is playing.
                if (!slidingPanel.isTouchEnabled()) {
                    slidingPanel.setTouchEnabled(true);
                    bottomBar.setEnabled(true);
                }
                return;
            case 19:
                // These three online views need the network. When offline, they fall through to a
                // shared retry toast instead of opening.
                if (NetworkUtils.isConnected(this)) {
                    if (!moreItemOnlineView.isOpened()) {
                        moreItemOnlineView.show(moreItemOnlineView, entity.getCurrentTime(), entity.getCurrentProgress());
                    }
                    return;
                }
                message = getString(R.string.not_connect_internet_please_try_again);
                break;
            case 20:
                if (NetworkUtils.isConnected(this)) {
                    if (!detailPlaylistOnlineView.isShowing()) {
                        detailPlaylistOnlineView.show(detailPlaylistOnlineView, entity.getPlaylistCategory());
                    }
                    return;
                }
                message = getString(R.string.not_connect_internet_please_try_again);
                break;
            case 21:
                if (NetworkUtils.isConnected(this)) {
                    if (!detailSingerOnlineView.isShowing()) {
                        detailSingerOnlineView.show(detailSingerOnlineView, entity.getCurrentTime(), entity.getImageUrl());
                    }
                    return;
                }
                message = getString(R.string.not_connect_internet_please_try_again);
                break;
            case 22:
                if (!detailUserPlaylistOnlineView.isShowing()) {
                    detailUserPlaylistOnlineView.show(detailUserPlaylistOnlineView, entity.getPlaylistOnlineEntity());
                }
                return;
            case 23:
                if (!editMusicTagView.isShowing()) {
                    ((AllSongFragment) this.mainPagerAdapter.getFragments().get(0)).updatePlayingIndicator(false);
                    editMusicTagView.show(entity.getSongEntity());
                }
                return;
            case 24:
                // The remove-ads offer appears only while the main screen is running, no
                // suggestion is already open, billing exists and billing initialized with
                // isSubscribed set.
                if (PlayerPreferences.isMainActivityRunning(this) && !suggestInAppPurchaseView.isShowing() && billingProcessor != null && isSubscribed) {
                    suggestInAppPurchaseView.show(RemoteConfigManager.getInstance().getSuggestRemoveAds(), billingProcessor);
                }
                return;
            case 25:
                if (PlayerPreferences.isMainActivityRunning(this)) {
                    if (isSubscribed) {
                        // The entity reuses its image-url field as the kind of sale, where
                        // "subcription" means subscribe and anything else means a one-time
                        // purchase. Its current-time field carries the product id. Both flows use
                        // the public key from the stored start-app response.
                        if (entity.getImageUrl().equals("subcription")) {
                            billingProcessor.subscribe(this, entity.getCurrentTime(), AdsController.getInstance().getStartAppResponse().getPublic_key());
                        } else {
                            billingProcessor.purchase(this, entity.getCurrentTime(), AdsController.getInstance().getStartAppResponse().getPublic_key());
                        }
                    } else {
                        // When billing never reached isSubscribed, no purchase starts. A toast
                        // appears and an error event is tracked with the product id.
                        ToastUtils.showShortToast(this, getString(R.string.error_google_play_market_is_not_available));
                        AnalyticsTracker2.getInstance(this).trackError(this, "Subcription", "Sub Package Fail", entity.getCurrentTime() + "_Google Play not available");
                    }
                }
                return;
            default:
                return;
        }
        // Shared by every handler that ends with break: delete confirmations and offline retry
        // messages.
        ToastUtils.showShortToast(this, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.applyScreenSettings(this);
        setContentView(R.layout.activity_main);
        try {
            // The registration check keeps a re-created activity from registering twice. A failure
            // is logged and the activity continues without events.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remote config and billing start only when the device is online. The public key is null
        // until a start-app response has been stored, and BillingProcessor receives it as given.
        if (NetworkUtils.isConnected(this)) {
            RemoteConfigManager.getInstance().fetchRemoteConfig(this);
            String publicKey = AdsController.getInstance().getStartAppResponse() == null ? null : AdsController.getInstance().getStartAppResponse().getPublic_key();
            billingProcessor = new BillingProcessor(this, publicKey, this);
            billingProcessor.initialize();
        }
        // A returning user who finished the tutorial and has overlay permission gets tracking,
        // data loading, theme setup and both player services at once. Each service is started only
        // if it is not already running. Other users wait for the on_start_init_data_in_main event,
        // which case 13 of getEventBus handles.
        if (PlayerPreferences.isAnimationTutorialShown(this) && OverlayPermissionChecker.isGranted(this)) {
            AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Main Screen", "Show Main Screen");
            loadInitialData();
            loadSecondaryData();
            ThemeManager.getInstance(this);
            if (!RunningServiceChecker.isServiceRunning(this, PlayMusicOnlineService.class)) {
                startService(new Intent(this, PlayMusicOnlineService.class));
            }
            if (!RunningServiceChecker.isServiceRunning(this, PlayMusicLocalService.class)) {
                startService(new Intent(this, PlayMusicLocalService.class));
            }
        }
        // setupViews runs last, so services started above may already have a current index when it
        // decides whether the panel is touchable.
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The running flag lets purchase events (cases 24 and 25) and other code check whether the
        // main screen is in front. onStop, onPause and onDestroy all clear it.
        PlayerPreferences.setMainActivityRunning(this, true);
    }

    @Override
    protected void onStop() {
        PlayerPreferences.setMainActivityRunning(this, false);
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Two actions are handled. A tab_name extra switches to that local or online category.
        // Without the extra, the panel expands after 100 ms. The extra must be a serialized
        // MusicCategory, or the cast throws.
        if (intent.getAction() != null) {
            if (intent.getAction().equals("open_now_playing_local")) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("tab_name")) {
                    selectLocalTab((MusicCategory) intent.getExtras().getSerializable("tab_name"));
                } else {
                    new Handler().postDelayed(new PanelExpandRunnable(this), 100);
                }
            } else if (intent.getAction().equals("open_now_playing_online")) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("tab_name")) {
                    selectOnlineTab((MusicCategory) intent.getExtras().getSerializable("tab_name"));
                } else {
                    new Handler().postDelayed(new ExpandPanelRunnable(this), 100);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlayerPreferences.setMainActivityRunning(this, true);
        // A playback state refresh runs 500 ms after resume.
        new Handler().postDelayed(new PlaybackStateChangeRunnable(this), 500);
        // When the swipe layout is open and the online player is active and loaded, the floating
        // player is put back at the bottom bar as the screen returns.
        if (!(SwipeService.getInstance() == null || !SwipeService.getInstance().getSwipeLayout().isOpened() || PlayMusicOnlineService.getInstance() == null || AppState.counter != 1 || !PlayMusicOnlineService.getInstance().getPlayerWebView().isLoaded())) {
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_bottom_bar"));
        }
        // While the tutorial is showing, its permission view is refreshed, since the user may be
        // returning from a settings screen.
        if (animationTutorialView.isShowing()) {
            animationTutorialView.refreshPermissionState();
        }
    }

    @Override
    protected void onPause() {
        PlayerPreferences.setMainActivityRunning(this, false);
        // The current index of whichever service AppState.counter selects is saved: 0 means local
        // and 1 means online. Any other counter value, or a missing service, leaves
        // lastPlayedPosition unchanged.
        if (AppState.counter == 0 && PlayMusicLocalService.getInstance() != null) {
            lastPlayedPosition = PlayMusicLocalService.getInstance().getCurrentIndex();
        } else if (AppState.counter == 1 && PlayMusicOnlineService.getInstance() != null) {
            lastPlayedPosition = PlayMusicOnlineService.getInstance().getCurrentIndex();
        }
        // With a loaded online player, the floating player moves to the top on pause. When swipe
        // is enabled, this happens only if the swipe layout is open.
        if (PlayMusicOnlineService.getInstance() != null && AppState.counter == 1 && PlayMusicOnlineService.getInstance().getPlayerWebView().isLoaded()) {
            if (PlayerPreferences.isSwipeEnabled(this)) {
                if (SwipeService.getInstance() != null && SwipeService.getInstance().getSwipeLayout().isOpened()) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_top"));
                }
            } else {
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_move_floating_to_top"));
            }
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        PlayerPreferences.setMainActivityRunning(this, false);
        try {
            // Unregistering happens before the view fields are nulled, so no later event reaches
            // the handlers through a cleared field.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        // Releases the billing service connection. When the app started offline, billingProcessor
        // is null and this is skipped.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        if (nativeFullAdsView != null) {
            nativeFullAdsView = null;
        }
        if (suggestInAppPurchaseView != null) {
            suggestInAppPurchaseView = null;
        }
        if (suggestThemeComboView != null) {
            suggestThemeComboView = null;
        }
        if (bottomBar != null) {
            bottomBar = null;
        }
        if (detailAlbumView != null) {
            detailAlbumView = null;
        }
        if (detailArtistView != null) {
            detailArtistView = null;
        }
        if (detailPlaylistView != null) {
            detailPlaylistView = null;
        }
        if (editPlaylistView != null) {
            editPlaylistView = null;
        }
        if (addSongToPlaylistView != null) {
            addSongToPlaylistView = null;
        }
        // Only the now-playing view gets an explicit detach before its field is cleared. The other
        // fields are just set to null.
        if (nowPlayingView != null) {
            nowPlayingView.detach();
            nowPlayingView = null;
        }
        if (animationTutorialView != null) {
            animationTutorialView = null;
        }
        if (moreItemOnlineView != null) {
            moreItemOnlineView = null;
        }
        if (detailUserPlaylistOnlineView != null) {
            detailUserPlaylistOnlineView = null;
        }
        if (detailPlaylistOnlineView != null) {
            detailPlaylistOnlineView = null;
        }
        if (detailSingerOnlineView != null) {
            detailSingerOnlineView = null;
        }
        if (editUserPlaylistOnlineView != null) {
            editUserPlaylistOnlineView = null;
        }
        if (editMusicTagView != null) {
            editMusicTagView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored completely while the full-screen ad is open. Otherwise each
        // press closes only the first open layer in this order: purchase suggestion, theme
        // suggestion, tutorial, drawer, expanded panel, then the overlay views.
        if (!nativeFullAdsView.isOpened()) {
            if (suggestInAppPurchaseView.isShowing()) {
                suggestInAppPurchaseView.hide();
            } else if (suggestThemeComboView.isShowing()) {
                suggestThemeComboView.hide();
            } else if (animationTutorialView.isShowing()) {
                // A back press during the tutorial never leaves the screen. On the first step it
                // is only tracked. On the permission step it also closes the policy view. On the
                // try step it completes the tutorial.
                if (animationTutorialView.getLnlTutorialAnimationLayoutBeforeTry().getVisibility() == View.VISIBLE) {
                    AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 1", "Click Back Bottom");
                } else if (animationTutorialView.getLnlTutorialAnimationLayoutAllowPermission().getVisibility() == View.VISIBLE) {
                    AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Back Bottom");
                    if (animationTutorialView.isShowingPolicy()) {
                        animationTutorialView.setShowingPolicy(false);
                    }
                } else if (animationTutorialView.getRllTutorialAnimationLayoutTry().getVisibility() == View.VISIBLE) {
                    AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 3", "Click Back Bottom");
                    animationTutorialView.completeTutorial();
                }
            } else if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else if (slidingPanel != null && (slidingPanel.getPanelState() == PanelState.EXPANDED || slidingPanel.getPanelState() == PanelState.ANCHORED)) {
                slidingPanel.setPanelState(PanelState.COLLAPSED);
                AnalyticsTracker2.getInstance(this).track(this, "Now Playing Screen", "Now Playing Screen", "Click Back Bottom");
            } else if (addSongToPlaylistView.isShowing()) {
                addSongToPlaylistView.hide(addSongToPlaylistView);
                AnalyticsTracker2.getInstance(this).track(this, "Detail Playlist Screen", "Add Song to Playlist", "Click Back Bottom");
            } else if (editPlaylistView.isOpened()) {
                editPlaylistView.dismiss(editPlaylistView);
                AnalyticsTracker2.getInstance(this).track(this, "Detail Playlist Screen", "Edit Playlist Screen", "Click Back Bottom");
            } else if (detailAlbumView.isShowing()) {
                detailAlbumView.hide(detailAlbumView);
                AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Album Screen", "Click Back Bottom");
            } else if (detailArtistView.isShowing()) {
                detailArtistView.hide(detailArtistView);
                AnalyticsTracker2.getInstance(this).track(this, "Main Screen", "Singer Screen", "Click Back Bottom");
            } else if (detailPlaylistView.isShowing()) {
                detailPlaylistView.hide(detailPlaylistView);
                AnalyticsTracker2.getInstance(this).track(this, "Detail Playlist Screen", "Detail Playlist Screen", "Click Back Bottom");
            } else if (detailPlaylistOnlineView.isShowing()) {
                detailPlaylistOnlineView.hide(detailPlaylistOnlineView);
            } else if (detailSingerOnlineView.isShowing()) {
                detailSingerOnlineView.hide(detailSingerOnlineView);
            } else if (moreItemOnlineView.isOpened()) {
                moreItemOnlineView.dismiss(moreItemOnlineView);
            } else if (editUserPlaylistOnlineView.isOpened()) {
                editUserPlaylistOnlineView.dismiss(editUserPlaylistOnlineView);
            } else if (detailUserPlaylistOnlineView.isShowing()) {
                detailUserPlaylistOnlineView.hide(detailUserPlaylistOnlineView);
            } else if (editMusicTagView.isShowing()) {
                editMusicTagView.hide();
            } else {
                // With nothing left open, an unrated app with a rate count below 4 may show a rate
                // dialog. On the first press, the first matching rate entry shows its dialog,
                // saves its index as the new count, sets exitRateShown and returns. The next press
                // finds exitRateShown set, clears it and exits through super. When no entry
                // matches, or no start-app response exists, the press exits right away.
                if (!PlayerPreferences.isRateApp(this) && PlayerPreferences.getRateAppCount(this) < 4) {
                    if (this.exitRateShown) {
                        this.exitRateShown = false;
                    } else {
                        String numOpenApp = SwipePreferences.getString(this, "total_open_app");
                        int numberOpenApp = 0;
                        if (!numOpenApp.equals("")) {
                            numberOpenApp = Integer.parseInt(numOpenApp);
                        }
                        String timeUseApp = SwipePreferences.getString(this, "time_use_app");
                        int timeUseAppInt = 0;
                        if (!timeUseApp.equals("")) {
                            timeUseAppInt = Integer.parseInt(timeUseApp);
                        }
                        if (AdsController.getInstance().getStartAppResponse() != null) {
                            for (Rate rate : RemoteConfigManager.getInstance().getRateDialogs()) {
                                if (rate.getNumExitApp() == numberOpenApp || timeUseAppInt >= rate.getTimeUseApp()) {
                                    new RateAppDialog(this, rate).show();
                                    PlayerPreferences.setRateAppCount(this, rate.getIndex());
                                    exitRateShown = true;
                                    break;
                                }
                            }
                            if (this.exitRateShown) {
                                return;
                            }
                        }
                    }
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Builds one code per permission, in request order. It uses -1 when a rationale should be
        // shown, 0 when the permission is now granted, and -2 otherwise. The state is read again
        // through ActivityCompat instead of grantResults. Indexes 1 and 2 match the file and
        // record permissions in requiredPermissions.
        if (requestCode == 1) {
            ArrayList<Integer> grantResultItems = new ArrayList();
            for (int i = 0; i < permissions.length; i++) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    grantResultItems.add(-1);
                    switch (i) {
                        case 1:
                            AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Access File Permission Denied");
                            break;
                        case 2:
                            AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Record Permission Denied");
                            // By index 2, the list already holds the file result at index 1. Both
                            // denied produces the extra all-denied event, and both granted
                            // produces all-allowed.
                            if (grantResultItems.get(1).intValue() == -1) {
                                AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "All Permission Denied");
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                } else if (ActivityCompat.checkSelfPermission(this, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                    grantResultItems.add(0);
                    switch (i) {
                        case 1:
                            AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Access File Permission Allowed");
                            break;
                        case 2:
                            AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Record Permission Allowed");
                            if (grantResultItems.get(1).intValue() == 0) {
                                AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "All Permission Allowed");
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    grantResultItems.add(-2);
                    switch (i) {
                        case 1:
                            AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Access File Permission Denied");
                            break;
                        case 2:
                            AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "Record Permission Denied");
                            if (grantResultItems.get(1).intValue() == -1) {
                                AnalyticsTracker2.getInstance(this).track(this, "Tutorial Screen", "Tutorial Screen 2", "Click Set Permission", "All Permission Denied");
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Subscribers receive the list of codes in the same order as the permission array.
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_permission_results", grantResultItems));
        }
    }

    /**
     * Always consumes the touch. It is attached only to coverDraggingLayout, so views beneath stay
     * untouchable while the cover is visible.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The billing processor gets the first chance at every result. The superclass sees the
        // result only when billing is absent or does not claim the request code. The checks below
        // still run either way.
        if (this.billingProcessor == null || !this.billingProcessor.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        if (requestCode == 2) {
            EventBus eventBus;
            EventBusEntity eventBusEntity;
            // Request code 2 reports the overlay permission. API 23 and later use
            // Settings.canDrawOverlays. Older devices use SystemUtils only when isMiui is true,
            // and any other older device returns without posting an event.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    eventBus = EventBus.getDefault();
                    eventBusEntity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_granted");
                } else {
                    eventBus = EventBus.getDefault();
                    eventBusEntity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_denied");
                }
            } else if (!SystemUtils.isMiui()) {
                return;
            } else {
                if (SystemUtils.hasOverlayPermission(this)) {
                    eventBus = EventBus.getDefault();
                    eventBusEntity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_granted");
                } else {
                    eventBus = EventBus.getDefault();
                    eventBusEntity = new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_draw_overlay_permisson_denied");
                }
            }
            eventBus.post(eventBusEntity);
        } else if (requestCode == 3) {
            // -1 is RESULT_OK. search_type defaults to 1 when missing. Types 1 (local song) and 5
            // (online video) resume playback after 700 ms. Types 2, 3 and 4 reopen the album,
            // artist or playlist through this activity's own EventBus cases and move the local
            // pager to page 1, 2 or 3.
            if (resultCode == -1) {
                Handler handler;
                Runnable runnable;
                switch (intent.getIntExtra("search_type", 1)) {
                    case 1:
                        handler = new Handler();
                        runnable = new ResumeLocalPlaybackRunnable(this);
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_album", MediaStoreUtils.getAlbumById(this, intent.getLongExtra("search_id", 0))));
                        localPager.setCurrentItem(1);
                        return;
                    case 3:
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_open_artist", MediaStoreUtils.getArtistById(this, intent.getLongExtra("search_id", 0))));
                        localPager.setCurrentItem(2);
                        return;
                    case 4:
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_click_playlist", MediaStoreUtils.getPlaylistById(this, intent.getIntExtra("search_id", 0))));
                        localPager.setCurrentItem(3);
                        return;
                    case 5:
                        handler = new Handler();
                        runnable = new UpdateOnlineVideoRunnable(this);
                        break;
                    default:
                        return;
                }
                handler.postDelayed(runnable, 700);
                return;
            }
            // When search returns without OK, the fragment reload runs after 500 ms.
            new Handler().postDelayed(new ReloadFragmentDelayedRunnable(this), 500);
        } else if (requestCode == 4 && resultCode == -1 && intent != null && intent.getExtras() != null) {
            // An OK result carrying is_subcribed set to true refreshes the ad and effect state
            // through AdsController.
            if (intent.getExtras().containsKey("is_subcribed") && intent.getExtras().getBoolean("is_subcribed")) {
                AdsController.getInstance().refreshEffectState(this);
            }
        }
    }
}
