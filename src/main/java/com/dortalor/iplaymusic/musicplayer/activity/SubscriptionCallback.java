/*
 * Retrofit callback that reports a VIP subscription purchase to the server. On a valid reply it
 * sets the cached user type from the response, marks the activity's intent with is_subcribed true
 * and logs a success event with the package id. On failure it marks the intent false and logs a
 * failure event instead.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.buyiap.BuyIAPResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubscriptionCallback implements Callback<BuyIAPResponse> {
    final String packageId;
    final VIPStoreActivity activity;

    SubscriptionCallback(VIPStoreActivity vIPStoreActivity, String str) {
        activity = vIPStoreActivity;
        packageId = str;
    }

    @Override
    public void onResponse(Call<BuyIAPResponse> bVar,
                           Response<BuyIAPResponse>
                          axVar) {
        try {
            // A reply with no body, or no cached start-app response, changes neither the intent
            // extra nor the user type, and logs nothing.
            if (axVar != null && axVar.body() != null && AdsController.getInstance().getStartAppResponse() != null) {
                AdsController.getInstance().getStartAppResponse().getUserInfo().setUserType(((BuyIAPResponse) axVar.body()).getTypeUser());
                activity.getIntent().putExtra("is_subcribed", true);
                AnalyticsTracker2.getInstance(activity).logEvent(activity, "Subcription", "SubPackage Success", "" + packageId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<BuyIAPResponse> bVar,
                          Throwable th) {
        activity.getIntent().putExtra("is_subcribed", false);
        th.printStackTrace();
        AnalyticsTracker2.getInstance(activity).logEvent(activity, "Subcription", "Sub Package Fail", packageId + "_Update Info Failed");
    }
}
