/*
 * Runs the search screen: typing more than one character fetches suggestions into a list, and
 * picking a suggestion or receiving a trending-keyword event hands the query to the device
 * fragment at pager index 1 and runs the search through the singer fragment at index 0.
 * performSearch limits restricted users to a daily number of searches and drives a counter that
 * shows a full-screen ad every configured number of searches. A billing processor is created only
 * when the network and an ads response are available; it handles purchases offered by the in-app
 * purchase view, and completed purchases are reported to a server. EventBus events arrive only
 * between onStart and onStop, and onCreate must build the views before setupData uses them.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.astuetz.PagerSlidingTabStrip;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.SearchPagerAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter.SuggestAdapter;
import com.dortalor.iplaymusic.musicplayer.adapter.SuggestSelectListener;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.animator.BaseActivity;
import com.dortalor.iplaymusic.musicplayer.api.SuggestSearchClient;
import com.dortalor.iplaymusic.musicplayer.api.SuggestSearchService;
import com.dortalor.iplaymusic.musicplayer.api2.BuyIapClient;
import com.dortalor.iplaymusic.musicplayer.api2.CountSearchApi;
import com.dortalor.iplaymusic.musicplayer.api2.CountSearchClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;
import com.dortalor.iplaymusic.musicplayer.media.DeviceInfo;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.singer.search.SingerDetailFragment;
import com.dortalor.iplaymusic.musicplayer.fragment.search.DeviceSearchFragment;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.NativeFullAdsView;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.SuggestInAppPurchaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        TextWatcher, BillingProcessor.IBillingHandler, SuggestSelectListener {
    private static final String CLASS_NAME = SearchActivity.class.getName();

    private ImageButton backButton;
    EditText searchInput;
    private ImageButton clearTextButton;
    private PagerSlidingTabStrip tabStrip;
    ViewPager resultPager;
    SearchPagerAdapter pagerAdapter;

    private Typeface robotoMediumTypeface;
    private Typeface robotoRegularTypeface;

    private LinearLayout tabContainer;
    private RelativeLayout popupDimLayout;

    RecyclerView suggestList;
    SuggestAdapter suggestAdapter;
    ArrayList<String> suggestions = new ArrayList<>();
    private SuggestSearchService searchService;

    NativeFullAdsView fullAdsView;
    private RelativeLayout fullAdContainer;
    /**
     * Searches since the last full-screen ad; advanceAdCounter resets it to 0 when it reaches the
     * configured count minus one.
     */
    private int adSearchCounter;

    /**
     * Compared with dailySearchLimit in performSearch and raised by one for each allowed
     * restricted search; it starts at 0.
     */
    int searchCount;
    /**
     * Read once in setupData from the remote config value num_daily_search, cast from long to int.
     */
    private int dailySearchLimit;

    private SuggestInAppPurchaseView suggestPurchaseView;
    private BillingProcessor billingProcessor;
    /**
     * Becomes true only in onBillingInitialized, when the billing service is available and
     * one-time purchases are supported; it gates the remove-ads popup and the purchase events.
     */
    private boolean billingReady;

    /**
     * Set before code changes the input text, so the afterTextChanged that setText fires
     * synchronously skips the suggestion fetch and clears the flag.
     */
    private boolean skipNextTextChange;

    /**
     * Must run after tabStrip.setViewPager, because the strip's first child is the LinearLayout
     * holding one TextView per tab; the first tab starts in the selected style of white text and
     * medium font, and onPageSelected later moves that style.
     */
    public void styleTabs() {
        tabContainer = (LinearLayout) tabStrip.getChildAt(0);

        TypedValue outValue = new TypedValue();
        // Resolved once, outside the loop, because every tab uses the same resource id.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            final TextView tab = (TextView) tabContainer.getChildAt(i);
            tab.setTextSize(11.0f);
            tab.setAllCaps(true);
            // set background resource for touch feedback
            tab.setBackgroundResource(outValue.resourceId);

            // Copied into a final local so the anonymous listener captures this tab's index rather
            // than the changing loop variable.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultPager.setCurrentItem(position);
                }
            });

            if (i == 0) {
                tab.setTextColor(getResources().getColor(R.color.white));
                tab.setTypeface(robotoMediumTypeface);
            } else {
                tab.setTextColor(getResources().getColor(R.color.white_F0F0F0));
                tab.setTypeface(robotoRegularTypeface);
            }
        }
    }

    /**
     * Receives each completed purchase from the billing processor; when no transaction details
     * come with it, nothing is reported to the server.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if (details != null) {
            sendPurchaseRecord(productId, details);
        }
    }

    /**
     * Only logs: the stack trace when one is given, then a message for the listed response codes;
     * a code that is not listed, such as 2, logs nothing more, and no state changes.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }

        switch (errorCode) {
            case 1:
                Log.e("onBillingError", "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED");
                break;
            case 3:
                Log.e("onBillingError", "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                break;
            case 4:
                Log.e("onBillingError", "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                break;
            case 5:
                Log.e("onBillingError", "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                break;
            case 6:
                Log.e("onBillingError", "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR");
                break;
            case 7:
                Log.e("onBillingError", "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                break;
            case 8:
                Log.e("onBillingError", "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
                break;
            case 0:
                Log.e("onBillingError", "> Success - BILLING_RESPONSE_RESULT_OK");
                break;
        }
    }

    /**
     * Called by the billing processor after initialize in setupData; if either check fails,
     * billingReady stays false, so purchase events show a toast instead.
     */
    @Override
    public void onBillingInitialized() {
        if (BillingProcessor.isIabServiceAvailable(this) && billingProcessor.isOneTimePurchaseSupported()) {
            billingReady = true;
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Silence!
    }

    /**
     * Called from onCreate after setContentView, so the findViewById lookups find views in the
     * activity_search layout; the ad view and the purchase view are both created inside the same
     * full-ad container.
     */
    @Override
    protected void setupViews() {
        AnalyticsTracker2.getTracker(this).trackEvent(this, "Search Screen", "Search Screen", "Show Search Screen");
        robotoMediumTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium_0.ttf");
        robotoRegularTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular_0.ttf");

        backButton = (ImageButton) findViewById(R.id.imb_activity_search__searchBack);
        searchInput = (EditText) findViewById(R.id.edt_activity_search__putText);
        clearTextButton = (ImageButton) findViewById(R.id.imb_activity_search__clearText);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pts_activity_search__tabResult);
        resultPager = (ViewPager) findViewById(R.id.vpg_activity_search__pagerResult);
        popupDimLayout = (RelativeLayout) findViewById(R.id.rll_activity_search__popupDim);
        suggestList = (RecyclerView) findViewById(R.id.rcv_activity_search__suggestList);
        fullAdContainer = (RelativeLayout) findViewById(R.id.rll_activity_search__fullAdContainer);

        fullAdsView = NativeFullAdsView.create(this, fullAdContainer);
        suggestPurchaseView = SuggestInAppPurchaseView.create(this, fullAdContainer);

        // The activity handles clicks on both buttons in onClick, and page changes in
        // onPageSelected through the tab strip, which takes the pager's listener.
        backButton.setOnClickListener(this);
        clearTextButton.setOnClickListener(this);
        tabStrip.setOnPageChangeListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        suggestList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        suggestList.setHasFixedSize(true);
    }

    /**
     * Runs after setupViews because it fills the pager, tab strip and suggestion list that those
     * lookups found.
     */
    @Override
    protected void setupData() {
        // Sends the getSearchNum request, signed with an md5 over the api key, a decrypted
        // constant and the call time in whole seconds (milliseconds divided by 1000); the reply
        // goes to CountSearchCallback.
        CountSearchApi countSearchApi = CountSearchClient.getCountSearchApi(this);
        String apiKey = ApiKeys.getApiKey();
        String callTime = System.currentTimeMillis() / 1000 + "";
        String encodedStuff = DeviceInfo.md5(apiKey + CryptoUtils.decrypt("mbhjsb/M3LolH5yqyXo1Ap==", "YOUR_DECRYPT_KEY") + callTime);
        countSearchApi.countSearchToday("music2", "getSearchNum", apiKey, callTime, encodedStuff).enqueue(new CountSearchCallback(this));

        // Without a network or an ads response, billingProcessor stays null, which the remove-ads
        // event, onActivityResult and onDestroy check before using it.
        if (NetworkUtils.isNetworkAvailable(this) && AdsController.getInstance().getStartAppResponse() != null) {
            billingProcessor = new BillingProcessor(this, AdsController.getInstance().getStartAppResponse().getPublic_key(), this);
            billingProcessor.initialize();
        }

        dailySearchLimit = (int) RemoteConfigManager.getInstance().getRemoteConfig().getLong("num_daily_search");

        pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        resultPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one, so the fragments that are fetched
        // by index from the adapter are kept rather than destroyed as tabs switch.
        resultPager.setOffscreenPageLimit(2);
        tabStrip.setViewPager(resultPager);

        // Called after setViewPager, which creates the tab views that styleTabs walks.
        styleTabs();

        searchInput.requestFocus();
        KeyboardUtil.showKeyboard(searchInput, this);

        // A missing intent extra defaults to 1 and opens page 0; only an explicit other value, for
        // example 2, selects page 1 with the name hint.
        if (getIntent() != null && getIntent().getIntExtra("current_music_type", 1) == 1) {
            resultPager.setCurrentItem(0);
            searchInput.setHint(getString(R.string.search_on_youtube));
        } else {
            resultPager.setCurrentItem(1);
            searchInput.setHint(getString(R.string.search_name));
        }

        // The adapter gets the shared suggestions list and the activity as its selection listener,
        // so picks come back through onSuggestionSelected.
        searchService = SuggestSearchClient.getService(this);
        suggestAdapter = new SuggestAdapter(suggestions, this);
        suggestList.setAdapter(suggestAdapter);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {/* Silence */}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {/* Silence */}

    /**
     * Only text longer than one character fetches suggestions, with the answer going to
     * SuggestCompleteCallback; empty text hides the list, and a single character changes nothing.
     * The skip flag is cleared only on the longer-text branch, so after code sets a one-character
     * text, the flag stays set for the next edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 1) {
            // text set from a picked suggestion or keyword does not fetch new suggestions
            if (!skipNextTextChange) {
                searchService.fetchSuggestions(s.toString(), "toolbar").enqueue(new SuggestCompleteCallback(this));
            } else {
                skipNextTextChange = false;
            }
        } else if (s.length() == 0) {
            suggestList.setVisibility(View.GONE);
        }
    }

    /**
     * Receives EventBus posts while registered, between onStart and onStop, and dispatches on the
     * command string; both the keyword and the product id travel in getCurrentTime.
     */
    @Subscribe
    public void getEvenBus(EventBusEntity entity) {
        switch (entity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_trending_keyword_clicked":
                // Set before setText so the synchronous afterTextChanged does not fetch
                // suggestions for the keyword.
                skipNextTextChange = true;
                searchInput.setText(entity.getCurrentTime());
                // Moves the cursor to the end of the new text.
                searchInput.setSelection(searchInput.getText().length());
                if (suggestList.getVisibility() == View.VISIBLE) {
                    suggestList.setVisibility(View.GONE);
                }

                KeyboardUtil.hideKeyboard(searchInput, this);
                // The keyword arrives in getCurrentTime. The DeviceSearchFragment at index 1 gets the
                // query before the search starts.
                AnalyticsTracker2.getTracker(this).trackEvent(this, "Search Screen", "Search Screen", "User Search", entity.getCurrentTime());
                ((DeviceSearchFragment) pagerAdapter.getFragments().get(1)).setQuery(searchInput.getText().toString());
                // hasHeader true is passed on to the singer fragment's search.
                performSearch(searchInput.getText().toString(), true);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_show_popup_song_more":
                KeyboardUtil.hideKeyboard(this);
                // Dims the screen behind the song popup over 300 ms; the hide event fades it out
                // and sets it gone.
                ViewAnimations.fadeIn(popupDimLayout, 300L);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_hide_popup_song_more":
                ViewAnimations.fadeOutGone(popupDimLayout, 300L);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_show_remove_ads_popup":
                // The view is shown only once at a time, and only when billing exists and is
                // ready.
                if (!suggestPurchaseView.isShowing() && billingProcessor != null && billingReady) {
                    suggestPurchaseView.show(RemoteConfigManager.getInstance().getSuggestRemoveAds(), billingProcessor);
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_subcription_package":
                if (billingReady) {
                    // The imageUrl field picks the kind: exactly "subcription" starts a
                    // subscription, and any other value starts a one-time purchase of the product
                    // id in getCurrentTime.
                    if (entity.getImageUrl().equals("subcription")) {
                        billingProcessor.subscribe(this, entity.getCurrentTime(), AdsController.getInstance().getStartAppResponse().getPublic_key());
                    } else {
                        billingProcessor.purchase(this, entity.getCurrentTime(), AdsController.getInstance().getStartAppResponse().getPublic_key());
                    }
                } else {
                    // When billing is not ready, the user gets a toast and the failure is tracked
                    // with the product id.
                    ToastUtils.showShortToast(this, getString(R.string.error_google_play_market_is_not_available));
                    AnalyticsTracker2.getTracker(this).trackFailure(this, "Subcription", "Sub Package Fail", entity.getCurrentTime() + "_Google Play not available");
                }
                break;
        }
    }

    /**
     * The billing processor gets the result first; only results it does not handle, or every
     * result when it is null, reach the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back does nothing while the full-screen ad is open; an open purchase view is closed first,
     * and only the next back leaves, with result 0, which is RESULT_CANCELED, and the slide
     * transition.
     */
    @Override
    public void onBackPressed() {
        if (!fullAdsView.isOpened()) {
            if (suggestPurchaseView.isShowing()) {
                suggestPurchaseView.hide();
            } else {
                AnalyticsTracker2.getTracker(this).trackEvent(this, "Search Screen", "Search Screen", "Click Back Bottom");
                setResult(0, getIntent());
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                super.onBackPressed();
            }
        }
    }

    /**
     * The top back button leaves at once with the same cancel result, without the ad and
     * purchase-view checks that onBackPressed makes.
     */
    @Override
    public void onClick(View v) {
        if (v == clearTextButton) {
            AnalyticsTracker2.getTracker(this).trackEvent(this, "Search Screen", "Search Screen", "Click Clear Text");
            // Clearing the text also clears both result fragments. Their order in the adapter,
            // singer details at 0 and device results at 1, must match these casts.
            searchInput.setText("");
            ((SingerDetailFragment) pagerAdapter.getFragments().get(0)).clear();
            ((DeviceSearchFragment) pagerAdapter.getFragments().get(1)).clear();
        } else if (v == backButton) {
            AnalyticsTracker2.getTracker(this).trackEvent(this, "Search Screen", "Search Screen", "Click Back Top");
            setResult(0, getIntent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * setupViews runs before setupData because setupData uses the views, and onResume later reads
     * the ad view that setupViews creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setupScreen(this);
        setContentView(R.layout.activity_search);
        setupViews();
        setupData();
    }

    /**
     * The full-screen ad is hidden if open before its reference is dropped, and the billing
     * processor is released when one was created.
     */
    @Override
    protected void onDestroy() {
        // The running flag is set true in onStart and onResume and false in onPause, onStop and
        // here.
        PlayerPreferences.setSearchActivityRunning(this, false);
        if (fullAdsView.isOpened()) {
            fullAdsView.hide();
        }

        fullAdsView = null;
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {/* Silence */}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {/* Silence */}

    /**
     * Page 0 gets its own hint and every other page the name hint; each tab is then restyled so
     * only the selected one has white text and the medium font.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            searchInput.setHint(getString(R.string.search_on_youtube));
        } else {
            searchInput.setHint(getString(R.string.search_name));
        }
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            ((TextView) tabContainer.getChildAt(i)).setTextColor(getResources().getColor((i == position) ? R.color.white : R.color.white_F0F0F0));
            ((TextView) tabContainer.getChildAt(i)).setTypeface((i == position) ? robotoMediumTypeface : robotoRegularTypeface);
        }
    }

    @Override
    protected void onPause() {
        PlayerPreferences.setSearchActivityRunning(this, false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fullAdsView.isOpened()) {
            KeyboardUtil.hideKeyboard(this);
        }
        PlayerPreferences.setSearchActivityRunning(this, true);
    }

    /**
     * onStart can run many times in the activity's life, so the isRegistered check keeps EventBus
     * from registering the same object twice; an EventBusException is only printed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        PlayerPreferences.setSearchActivityRunning(this, true);
    }

    /**
     * Unregistering here stops events while the screen is not visible; the running flag is cleared
     * before the superclass stops.
     */
    @Override
    protected void onStop() {
        PlayerPreferences.setSearchActivityRunning(this, false);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Called by SuggestAdapter when a row is picked; it follows the same steps as the
     * trending-keyword event: set the skip flag, hide the list, set the text with the cursor at
     * the end, give the query to the device fragment, then search.
     */
    @Override
    public void onSuggestionSelected(String suggestion) {
        skipNextTextChange = true;
        if (suggestList.getVisibility() == View.VISIBLE) {
            suggestList.setVisibility(View.GONE);
        }
        searchInput.setText(suggestion);
        searchInput.setSelection(suggestion.length());
        KeyboardUtil.hideKeyboard(this);
        AnalyticsTracker2.getTracker(this).trackEvent(this, "Search Screen", "Search Screen", "User Search", suggestion);
        ((DeviceSearchFragment) pagerAdapter.getFragments().get(1)).setQuery(suggestion);
        performSearch(suggestion, true);
    }

    /**
     * With dailySearchLimit 5, a restricted user's searches run while searchCount is 0 to 4, each
     * one raising it; the sixth finds 5 >= 5, shows the unlimited-search offer unless it is
     * already showing, and returns without searching or advancing the ad counter. A limit of 0
     * blocks every restricted search, and other users are never counted.
     */
    void performSearch(String query, boolean hasHeader) {
        // restricted users get a daily number of searches, then the purchase offer
        if (AdsController.getInstance().isRestricted()) {
            if (searchCount >= dailySearchLimit) {
                if (!suggestPurchaseView.isShowing()) {
                    suggestPurchaseView.show(RemoteConfigManager.getInstance().getSuggestSearchUnlimited(), billingProcessor);
                }
                return;
            }
            // Counted only for searches that go on to run.
            searchCount++;
        }
        SingerDetailFragment singerDetailFragment = (SingerDetailFragment) pagerAdapter.getFragments().get(0);
        singerDetailFragment.search(query, hasHeader);
        // Only searches that reach the singer fragment advance the ad counter.
        advanceAdCounter();
    }

    /**
     * Reports a purchase with the order id, package, product, time, state, token and payload from
     * the transaction; its signature hash starts with the product id and a colon, then the api
     * key, a decrypted constant and the call time. The reply goes to BuyIapCallback.
     */
    private void sendPurchaseRecord(String productId, TransactionDetails details) {
        String apiKey = ApiKeys.getApiKey();
        String callTime = System.currentTimeMillis() / 1000 + "";
        String encodedStuff = DeviceInfo.md5(productId + ":" + apiKey + CryptoUtils.decrypt("t05OoM1gQUW54B9MitZVZU==", "YOUR_DECRYPT_KEY") + callTime);
        BuyIapClient.getBuyIapApi(this).buyIap(
                "buyIap",
                "user",
                apiKey,
                "android",
                "iplaymusic2018",
                productId,
                details.purchaseInfo.purchaseData.orderId,
                details.purchaseInfo.purchaseData.packageName,
                details.purchaseInfo.purchaseData.productId,
                details.purchaseInfo.purchaseData.purchaseTime.toString(),
                details.purchaseInfo.purchaseData.purchaseState.name(),
                details.purchaseInfo.purchaseData.purchaseToken,
                details.purchaseInfo.purchaseData.developerPayload,
                callTime,
                encodedStuff
        ).enqueue(new BuyIapCallback(this));
    }

    // shows the full screen ad once every configured number of searches
    private void advanceAdCounter() {
        // With maxSearch 3 the counter goes 0, 1, 2; at 2, which is at least 3 - 1, it resets and
        // an ad is due, so every third search brings one. A value of 1 or less makes every search
        // bring one.
        if (AdsController.getInstance().hasAds()) {
            int maxSearch = RemoteConfigManager.getInstance().getFullAdsSearchPerAdsCount();
            if (adSearchCounter >= maxSearch - 1) {
                adSearchCounter = 0;
                // An ad that falls due while one is already open, or while offline, is skipped;
                // the counter has already reset, so the next ad waits a full cycle.
                if (!fullAdsView.isOpened() && NetworkUtils.isNetworkAvailable(this)) {
                    // The runnable is posted with a one-second delay on a Handler tied to the
                    // calling thread's looper.
                    new Handler().postDelayed(new SearchActivityRunnable(this), 1000L);
                }
            } else {
                adSearchCounter++;
            }
        }
    }
}
