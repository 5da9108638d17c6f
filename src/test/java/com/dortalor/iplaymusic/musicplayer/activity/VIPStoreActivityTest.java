/*
 * Covers the VIP store reached from MainActivity's drawer. An unpaid user gets the purchase
 * suggestion only on the third open of the main screen, sees four packages, and stays a normal
 * user with ads after trying to buy. A paying account's purchase is signed with a key the test
 * generates, reported to the server, and makes the user VIP without ads. openVipStore and
 * buyVipOneMonth hold the shared navigation, and both tests use SearchActivityTest to open the
 * main screen, wait and read texts. PaidBilling is bound in place of the billing service only in
 * the paid test.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubbilling.PlayBillingService;

/**
 * VIP Store from MainActivity's drawer, and the purchase suggestion on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPStoreActivityTest {

    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /** VIPStoreActivity, opened from VIP Store in MainActivity's drawer, with its packages shown. */
    static VIPStoreActivity openVipStore(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.imb_activity_main__menu).performClick();
        main.findViewById(R.id.txv_activity_main__Iap_Store).performClick();
        // Half a second of looper time lets the drawer and the entry's click run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStartedActivityForResult only finds the store if it was started for a result; the
        // intent is then used to build the activity under test.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        VIPStoreActivity store = Robolectric.buildActivity(VIPStoreActivity.class, intent).setup().get();
        // The store is ready once its package list has an adapter and four laid-out rows.
        SearchActivityTest.idleUntil(() -> store.packageList.getAdapter() != null && store.packageList.getChildCount() == 4);
        return store;
    }

    /** Opens the VIP package's detail and taps "Get it now" of its first subscription (vip_1_month). */
    static void buyVipOneMonth(VIPStoreActivity store) {
        // Child 3 is the fourth package, the VIP one in the listed order.
        ripple(store.packageList.getChildAt(3), R.id.vip_store_item__ripple).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView subscriptions = store.findViewById(R.id.rcv_detail_sub_package__subList);
        // The first subscription's name is checked before it is tapped, so the tap is known to buy
        // one month of VIP.
        assertEquals("VIP 1 month", SearchActivityTest.texts(subscriptions.getChildAt(0), R.id.txv_detail_subcription_item__subName).get(0));
        ripple(subscriptions.getChildAt(0), R.id.detail_subcription_item__ripple).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The view a MaterialRippleLayout hands its click listener to. */
    private static android.view.View ripple(android.view.View row, int id) {
        return ((ViewGroup) row.findViewById(id)).getChildAt(0);
    }

    @Test
    public void unpaidUserSeesThePackagesStaysFreeAndGetsTheSuggestionOnTheThirdOpen() throws Exception {
        AppHost.install();
        // the first two opens of the main screen suggest nothing; the third (Remote Config:
        // popup_startapp_iap_first, numOpenApp 3) suggests VIP
        ActivityController<MainActivity> controller = null;
        MainActivity main = null;
        // Each round destroys the previous main screen and opens a new one, so the open count
        // rises 1, 2, 3; three seconds of looper time give the suggestion time to show.
        for (int open = 1; open <= 3; open++) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            controller = SearchActivityTest.openMain();
            main = controller.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            ViewGroup overlay = main.findViewById(R.id.rll_activity_main__nativeFullAdsContainer);
            List<String> shown = SearchActivityTest.texts(overlay, 0);
            // Comparing with open == 3 checks both cases: the text with " $4.99" is absent on
            // opens 1 and 2 and present on open 3.
            assertEquals(open == 3, shown.contains(main.getString(
                    R.string.super_saving_when_you_become_a_member_of_the_ipaly_music_vip_with_full_function_with_only) + " $4.99"));
        }

        VIPStoreActivity store = openVipStore(main);
        // The list must show all four packages, in this order.
        assertEquals(Arrays.asList("No Ads package", "Search package", "Pro package", "VIP package"),
                SearchActivityTest.texts(store.packageList, R.id.txv_vip_store_item__packageName));
        buyVipOneMonth(store);
        // Real time and an idle let the attempt settle. No PaidBilling is bound here, so nothing
        // is reported to the server, the intent gets no is_subcribed extra, and the user stays
        // normal with ads and restrictions.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.server.purchases().isEmpty());
        assertFalse(store.getIntent().hasExtra("is_subcribed"));
        assertEquals("normal", AdsController.getInstance().getStartAppResponse().getUserInfo().getUserType());
        assertTrue(AdsController.getInstance().hasAds() && AdsController.getInstance().isRestricted());
    }

    /** The Play billing service of an account that pays, signing with its own key. */
    static class PaidBilling extends PlayBillingService {
        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.android.vending.billing.PURCHASE"), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }
    }

    @Test
    public void paidPurchaseIsReportedWithItsSignature() throws Exception {
        Application app = AppHost.install();
        // A bind to the billing action and package is routed to PaidBilling, so the app's billing
        // calls reach this class.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(PlayBillingService.BIND_ACTION).setPackage(PlayBillingService.PACKAGE),
                new ComponentName(PlayBillingService.PACKAGE, PlayBillingService.PACKAGE + ".billing.InAppBillingService"),
                new PaidBilling());
        MainActivity main = SearchActivityTest.openMain().get();
        // the app checks purchases against the store's key, which the start answer carries
        KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        ReflectionHelpers.setField(AdsController.getInstance().getStartAppResponse(), "publicKey",
                Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP));
        VIPStoreActivity store = openVipStore(main);
        buyVipOneMonth(store);

        // the store's answer to the buy screen: the purchase and its signature
        String purchase = "{\"orderId\":\"GPA.1234\",\"packageName\":\"" + app.getPackageName()
                + "\",\"productId\":\"vip_1_month\",\"purchaseTime\":1700000000000,\"purchaseState\":0,"
                + "\"developerPayload\":\"subs:vip_1_month\",\"purchaseToken\":\"token-1\",\"autoRenewing\":true}";
        // SHA1withRSA is computed over the UTF-8 bytes of this exact string; changing the string
        // after signing would make the signature fail to verify.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(purchase.getBytes("UTF-8"));
        Intent result = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchase)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        // The buy screen's result is delivered straight to the store with RESULT_OK, carrying the
        // purchase data and its signature.
        store.onActivityResult(32459, Activity.RESULT_OK, result);

        // The store marks the intent with is_subcribed once the purchase is handled, so the wait
        // ends there.
        SearchActivityTest.idleUntil(() -> store.getIntent().hasExtra("is_subcribed"));
        assertTrue(store.getIntent().getBooleanExtra("is_subcribed", false));
        // The first report must carry the sku, the order id, the device's user id from ApiKeys,
        // and a sig of 32 lowercase hex digits.
        Map<String, String> report = AppHost.server.purchases().get(0);
        assertEquals("vip_1_month", report.get("iap_id"));
        assertEquals("GPA.1234", report.get("orderId"));
        assertEquals(ApiKeys.getUserId(), report.get("android_id"));
        assertTrue(report.get("sig").matches("[0-9a-f]{32}"));
        // After the paid purchase, the kept answer's user type becomes vip and ads are off.
        assertEquals("vip", AdsController.getInstance().getStartAppResponse().getUserInfo().getUserType());
        assertFalse(AdsController.getInstance().hasAds());
    }
}
