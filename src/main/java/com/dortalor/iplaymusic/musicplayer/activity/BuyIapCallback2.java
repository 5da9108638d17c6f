/*
 * Retrofit callback for a purchase request. When a body arrives, it copies the returned user type
 * into the user info of the start-app response cached in AdsController, then asks AdsController to
 * refresh effects for the activity. Failures and exceptions are only printed.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.pojo.buyiap.BuyIAPResponse;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BuyIapCallback2 implements Callback<BuyIAPResponse> {
    final MainActivity activity;

    BuyIapCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BuyIAPResponse> call, Response<BuyIAPResponse> response) {
        try {
            // Returns quietly when there is no body, or when no start-app response has been cached
            // yet to receive the user type.
            if (response == null || response.body() == null) return;
            if (AdsController.getInstance().getStartAppResponse() == null) return;
            // 1. Update status userInfo
            AdsController.getInstance().getStartAppResponse().getUserInfo().setUserType(response.body().getTypeUser());

            // 2. refresh effect
            AdsController.getInstance().refreshEffectState(activity);

        } catch (Exception ex) {
            // Any runtime failure in the steps above is printed and swallowed rather than thrown
            // back into Retrofit.
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<BuyIAPResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
