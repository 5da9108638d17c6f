/*
 * Retrofit callback for a buy-IAP report sent from SearchActivity. On a valid reply it copies the
 * server's user type into the cached start-app response's user info and persists it through
 * AdsController.save. Failures and exceptions are only printed, so the search screen gets no
 * feedback either way.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.pojo.buyiap.BuyIAPResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BuyIapCallback implements Callback<BuyIAPResponse> {
    final SearchActivity activity;

    BuyIapCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onResponse(Call<BuyIAPResponse> bVar,
                           Response<BuyIAPResponse> axVar) {
        try {
            // All three checks are needed, because without a cached start-app response there is no
            // user info to update.
            if (axVar != null && axVar.body() != null && AdsController.getInstance().getStartAppResponse() != null) {
                AdsController.getInstance().getStartAppResponse().getUserInfo().setUserType(((BuyIAPResponse) axVar.body()).getTypeUser());
                AdsController.getInstance().save(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<BuyIAPResponse> bVar,
                          Throwable th) {
        th.printStackTrace();
    }
}
