/*
 * Fills the VIP store's subscription packages with billing data off the UI thread, then shows
 * them. doInBackground requires the billing service, one-time purchase support and a successful
 * owned-purchase reload. Only then does it set billingReady and write each package's minimum
 * price, plus each entry's listing details and subscribed flag. onPostExecute builds a
 * VipPackageAdapter from activity.subPackages and animates it in, or shows an error toast.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.AsyncTask;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.Subcription;
import com.dortalor.iplaymusic.musicplayer.ui.subscription.VipPackageAdapter;

class LoadVipStoreTask extends AsyncTask<Void, Void, Boolean> {
    final VIPStoreActivity activity;

    LoadVipStoreTask(VIPStoreActivity vIPStoreActivity) {
        activity = vIPStoreActivity;
    }

    protected Boolean loadSubscriptionData(Void... voidArr) {
        if (com.anjlab.android.iab.v3.BillingProcessor.isIabServiceAvailable(activity)) {
            // Owned purchases are reloaded before the loop so that the isSubscribed and
            // isPurchased checks below see them.
            if (activity.billingProcessor.isOneTimePurchaseSupported() && activity.billingProcessor.loadOwnedPurchasesFromGoogle()) {
                activity.billingReady = true;
                for (SubPackage subPackage : activity.subPackages) {
                    // The package's displayed price text comes from the subscription listing of
                    // its minimum-price id.
                    subPackage.setPriceMin(activity.billingProcessor.getSubscriptionListingDetails(subPackage.getPackageIdMin()).priceText);
                    for (Subcription subcription : subPackage.getSubcriberList()) {
                        subcription.setSubInfo(activity.billingProcessor.getSubscriptionListingDetails(subcription.getPackageId()));
                        subcription.setSubcribed(activity.billingProcessor.isSubscribed(subcription.getPackageId()));
                        // Fall back to the second product lookup when the first one has no details
                        if (subcription.getSubInfo() == null) {
                            subcription.setSubInfo(activity.billingProcessor.getPurchaseListingDetails(subcription.getPackageId()));
                            subcription.setSubcribed(activity.billingProcessor.isPurchased(subcription.getPackageId()));
                        }
                    }
                }
                return Boolean.valueOf(true);
            }
            // Every false result leads to the same market-unavailable toast in
            // onSubscriptionsLoaded, and the loading dialog is not dismissed on that path.
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(false);
    }

    protected void onSubscriptionsLoaded(Boolean bool) {
        if (bool.booleanValue()) {
            // The adapter wraps the same subPackages list that was filled in doInBackground.
            activity.dataSource = new VipPackageAdapter(activity, activity.subPackages);
            activity.packageList.setAdapter(activity.dataSource);
            activity.packageList.startLayoutAnimation();
            activity.loadingDialog.dismiss();
            return;
        }
        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.error_google_play_market_is_not_available));
    }

    @Override
    protected Boolean doInBackground(Void... voidArr) {
        return loadSubscriptionData(voidArr);
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        onSubscriptionsLoaded(bool);
    }
}
