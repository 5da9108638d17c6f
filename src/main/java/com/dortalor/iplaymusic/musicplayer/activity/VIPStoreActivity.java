/*
 * Runs the VIP store screen, starting with a loading dialog. On a successful load it adds the
 * returned packages and builds the grid, then creates and initializes a BillingProcessor. Once
 * billing is initialized, it starts LoadVipStoreTask on the thread pool. EventBus events open a
 * package's detail view or start a subscription or one-time purchase. A completed purchase is
 * reported to the server through BuyIapClient. Lifecycle callbacks keep a store-active flag in
 * PlayerPreferences.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animator.BaseActivity;
import com.dortalor.iplaymusic.musicplayer.api2.BuyIapClient;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.CryptoUtils;
import com.dortalor.iplaymusic.musicplayer.media.DeviceInfo;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.StoreResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.ui.subscription.VipPackageAdapter;
import com.dortalor.iplaymusic.musicplayer.view.dialog.LoadListener;
import com.dortalor.iplaymusic.musicplayer.view.dialog.RequestInfoDialog;
import com.dortalor.iplaymusic.musicplayer.view.viewgroup.DetailSubPackageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collection;

public class VIPStoreActivity extends BaseActivity implements BillingProcessor.IBillingHandler,
        LoadListener {
    private static final String CLASS_NAME = "com.dortalor.iplaymusic.musicplayer.activity.VIPStoreActivity";

    /**
     * Created in setupData. onActivityResult relies on it already existing.
     */
    BillingProcessor billingProcessor;

    RequestInfoDialog loadingDialog;

    /**
     * Gates purchase requests. While this is false, a purchase event shows a toast and logs a
     * failure instead of calling billing.
     */
    boolean billingReady = false;
    VipPackageAdapter dataSource;
    private ImageButton backButton;
    private RelativeLayout detailContainer;

    RecyclerView packageList;
    private DetailSubPackageView detailView;
    /**
     * Filled by onResult. The index carried by an open-detail event selects an entry here.
     */
    ArrayList<SubPackage> subPackages = new ArrayList<>();

    /**
     * Sends the purchase details and the current time in seconds to the server. The same seconds
     * string is used both as the time field and inside the MD5 input, which is productId, ":", the
     * user id, a decrypted constant and the time. Both values therefore always match. The reply is
     * handled by SubscriptionCallback.
     */
    private void reportPurchase(String productId, TransactionDetails details) {

        String id = ApiKeys.getUserId();
        String time = (System.currentTimeMillis() / 1000) + "";
        BuyIapClient.getBuyIapApi(this)
                .buyIap("buyIap", "user",
                        id,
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
                        time,
                        DeviceInfo.md5(productId + ":" +
                                id + CryptoUtils.decrypt("t05EgH6yNMA09P7LuzAANA==", "8Kc7AS2c8iXsZm11")
                                + time))
                .enqueue(new SubscriptionCallback(this, productId));
    }

    @Override
    protected void setupViews() {
        backButton = findViewById(R.id.imb_activity_vipStore__back);
        packageList = findViewById(R.id.rcv_activity_vipStore__list);
        detailContainer = findViewById(R.id.rll_activity_vipStore__detailContainer);

        // Two-column vertical grid. setHasFixedSize tells the RecyclerView that item changes do
        // not alter its size.
        packageList.setLayoutManager(new GridLayoutManager(VIPStoreActivity.this, 2,
                GridLayoutManager.VERTICAL, false));
        packageList.setHasFixedSize(true);

        detailView = DetailSubPackageView.create(VIPStoreActivity.this, detailContainer);

        backButton.setOnClickListener(VIPStoreActivity.this);
        // Billing is set up here, after the views exist, so billing callbacks can use detailView.
        setupData();
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
        String out;

        // Maps known billing response codes to a log line. Any other code, such as 2, returns
        // without logging.
        switch (errorCode) {

            case 0:
                out = "> Success - BILLING_RESPONSE_RESULT_OK";
                break;

            case 1:
                out = "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED";
                break;

            case 3:
                out = "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
                break;

            case 4:
                out = "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
                break;

            case 5:
                out = "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
                break;

            case 6:
                out = "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR";
                break;

            case 7:
                out = "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
                break;
            case 8:
                out = "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
                break;

            default: {
                return;
            }
        }

        Log.e("onBillingError", out);

    }

    @Override
    public void onProductPurchased(@NonNull final String productId, @Nullable final TransactionDetails details) {
        // Hides the detail panel before reporting. When details are null, no report is sent.
        if (detailView.isShowing()) {
            detailView.hide();
        }
        if (details != null) {
            reportPurchase(productId, details);
        }
    }

    @Override
    public void onResult(boolean isSuccess, Object result) {
        // A StoreResponse result is not added to the package list, but it still triggers
        // setupViews. On failure, the dialog is dismissed and the screen closes.
        if (isSuccess) {
            if (result != null && !(result instanceof StoreResponse)) {
                subPackages.addAll((Collection<? extends SubPackage>) result);
            }
            setupViews();
        } else {
            loadingDialog.dismiss();
            finish();
        }
    }


    @Override
    protected void setupData() {
        // The public key comes from AdsController's start-app response, so that response must
        // already be loaded.
        billingProcessor = new BillingProcessor(this, AdsController.getInstance().getStartAppResponse().getPublic_key(), VIPStoreActivity.this);
        billingProcessor.initialize();
    }


    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingInitialized() {
        // Runs on the thread pool rather than the serial executor, so it does not queue behind
        // other AsyncTasks.
        new LoadVipStoreTask(VIPStoreActivity.this).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void getEvenBus(EventBusEntity event) {
        switch (event.getCommand()) {
            // getCurrentProgress is the package index into subPackages. The detail view opens only
            // if it is not already showing.
            case "com.dortalor.iplaymusic.musicplayer.on_open_detail_sub_package":
                AnalyticsTracker2.getInstance(VIPStoreActivity.this).logEvent(VIPStoreActivity.this,
                        "VIP Store Screen", "Vip Store Screen", "Select IAP Package", event.getCurrentProgress() + "");
                if (!detailView.isShowing()) {
                    detailView.show(subPackages.get(event.getCurrentProgress()));
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_subcription_package":
                if (billingReady) {
                    // An image url of "subcription" selects a subscription. Anything else is a
                    // one-time purchase. In both cases getCurrentTime is passed as the product id.
                    if (event.getImageUrl().equals("subcription")) {
                        billingProcessor.subscribe(VIPStoreActivity.this, event.getCurrentTime(),
                                AdsController.getInstance().getStartAppResponse().getPublic_key());
                    } else {
                        billingProcessor.purchase(VIPStoreActivity.this, event.getCurrentTime(),
                                AdsController.getInstance().getStartAppResponse().getPublic_key());
                    }
                } else {
                    ToastUtils.showShortToast(this, getString(R.string.error_google_play_market_is_not_available));
                    AnalyticsTracker2.getInstance(this).logFailEvent(this, "Subcription", "Sub Package Fail", event.getCurrentTime() + "_Google Play not available");
                }
                break;


            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the result first. Only results it does not handle go to the
        // superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the detail panel. Only a back press with no panel open
        // leaves the screen with RESULT_OK.
        if (detailView.isShowing()) {
            detailView.hide();
            AnalyticsTracker2.getInstance(VIPStoreActivity.this).logEvent(VIPStoreActivity.this,
                    "VIP Store Screen", "Detail Sub Package Screen", "Click Back Bottom");
        } else {
            AnalyticsTracker2.getInstance(VIPStoreActivity.this).logEvent(VIPStoreActivity.this,
                    "VIP Store Screen", "Vip Store Screen", "Click Back Bottom");
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            AnalyticsTracker2.getInstance(VIPStoreActivity.this).logEvent(VIPStoreActivity.this,
                    "VIP Store Screen", "Vip Store Screen", "Click Back Bottom");
            // This calls super.onBackPressed directly, so it skips the detail-panel check and
            // never sets RESULT_OK.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.applyScreenSettings(this);
        setContentView(R.layout.activity_vipstore);
        AnalyticsTracker2.getInstance(VIPStoreActivity.this).logEvent(VIPStoreActivity.this,
                "VIP Store Screen", "Vip Store Screen", "Show VIP Store Screen");
        try {
            // Registration is guarded because EventBus throws when the same subscriber registers
            // twice.
            if (!EventBus.getDefault().isRegistered(VIPStoreActivity.this)) {
                EventBus.getDefault().register(VIPStoreActivity.this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The dialog reports back through onResult, since this activity is its LoadListener.
        loadingDialog = new RequestInfoDialog(this, "vip_store", VIPStoreActivity.this);
        loadingDialog.show();

    }


    @Override
    protected void onDestroy() {
        PlayerPreferences.setStoreActivityActive(this, false);
        if (detailView != null) {
            detailView = null;
        }
        try {
            // Unregistering stops events from reaching a destroyed activity.
            if (EventBus.getDefault().isRegistered(VIPStoreActivity.this)) {
                EventBus.getDefault().unregister(VIPStoreActivity.this);
            }
        } catch (EventBusException ev) {
            ev.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        PlayerPreferences.setStoreActivityActive(this, false);

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The store-active flag is set in onStart and onResume and cleared in onPause, onStop and
        // onDestroy, so it holds true only while the screen is in the foreground.
        PlayerPreferences.setStoreActivityActive(this, true);

    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayerPreferences.setStoreActivityActive(this, true);
    }

    @Override
    protected void onStop() {
        PlayerPreferences.setStoreActivityActive(this, false);
        super.onStop();
    }
}
