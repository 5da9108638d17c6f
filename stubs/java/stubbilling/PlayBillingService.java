// Stand-in for the Play Store's in-app billing service (com.android.vending.billing.InAppBillingService), for a device whose user has bought nothing.
package stubbilling;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Answers the billing calls of an account that owns nothing and cannot pay: billing (version 3 and
 * up, in-app products and subscriptions) is supported, the owned purchases and the purchase
 * history are empty, the store lists the app's products (CATALOGUE) with their prices, and every
 * purchase or consume is refused.
 * The host binds it for the intent com.android.vending.billing.InAppBillingService.BIND.
 */
public class PlayBillingService extends IInAppBillingService.Stub {
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";

    private static final int RESULT_OK = 0;
    private static final int RESULT_BILLING_UNAVAILABLE = 3;
    private static final int RESULT_ITEM_UNAVAILABLE = 4;
    private static final int RESULT_ITEM_NOT_OWNED = 8;

    /**
     * The products on sale, as the developer set them up in the store: id, type (subs or inapp),
     * period, price in micros of USD, title. The ids are those the app's Remote Config defaults
     * and the server stand-in's VIP packages and themes name.
     */
    private static final String[][] CATALOGUE = {
            {"vip_1_month", "subs", "P1M", "4990000", "VIP 1 month"},
            {"vip_12_months", "subs", "P1Y", "39990000", "VIP 12 months"},
            {"pro_1_month", "subs", "P1M", "2990000", "Pro 1 month"},
            {"pro_12_months", "subs", "P1Y", "23990000", "Pro 12 months"},
            {"no_ads_1_month", "subs", "P1M", "990000", "No ads 1 month"},
            {"no_ads_lifetime", "inapp", "", "5990000", "No ads lifetime"},
            {"search_unlimited_1_month", "subs", "P1M", "990000", "Unlimited search 1 month"},
            {"search_unlimited_12_months", "subs", "P1Y", "7990000", "Unlimited search 12 months"},
            {"2_0002", "inapp", "", "990000", "Violet"},
            {"1_0001", "inapp", "", "1990000", "Snowfall"},
            {"2_0001", "inapp", "", "1390000", "Sunset"},
            {"1_0002", "inapp", "", "1990000", "Petals"},
    };

    private static boolean knownType(String type) {
        return "inapp".equals(type) || "subs".equals(type);
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && knownType(type) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return isBillingSupported(apiVersion, packageName, type);
    }

    /** The details of the asked products (ITEM_ID_LIST) that the catalogue has with that type. */
    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        if (!knownType(type)) {
            return response(RESULT_BILLING_UNAVAILABLE);
        }
        List<String> asked = skus == null ? null : skus.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (String[] product : CATALOGUE) {
            if (asked != null && asked.contains(product[0]) && product[1].equals(type)) {
                try {
                    JSONObject json = new JSONObject()
                            .put("productId", product[0])
                            .put("type", product[1])
                            .put("title", product[4])
                            .put("description", product[4])
                            .put("price", String.format(Locale.US, "$%.2f", Long.parseLong(product[3]) / 1e6))
                            .put("price_amount_micros", Long.parseLong(product[3]))
                            .put("price_currency_code", "USD");
                    if (!product[2].isEmpty()) {
                        json.put("subscriptionPeriod", product[2]);
                    }
                    details.add(json.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("DETAILS_LIST", details);
        return bundle;
    }

    /** Nothing can be bought: no buy intent, the item is unavailable. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        return response(RESULT_ITEM_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                                           String type, String developerPayload) {
        return response(RESULT_ITEM_UNAVAILABLE);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                         String developerPayload, Bundle extraParams) {
        return response(RESULT_ITEM_UNAVAILABLE);
    }

    /** The account owns nothing: both lists are empty, with no continuation token. */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        if (!knownType(type)) {
            return response(RESULT_BILLING_UNAVAILABLE);
        }
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return bundle;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                                     Bundle extraParams) {
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    /** Nothing is owned, so nothing can be consumed. */
    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return isBillingSupported(apiVersion, packageName, type);
    }
}
