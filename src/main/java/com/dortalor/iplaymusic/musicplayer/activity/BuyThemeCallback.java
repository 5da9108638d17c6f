/*
 * Retrofit callback that records a paid theme purchase. On a reply it finds the theme with the
 * matching id in AppState.storeResponse, marks it purchased, stores the download link and posts an
 * on_purchase_theme_suscess event carrying that link. On failure it retries after 500 ms through
 * RetryBuyThemeRunnable, which calls StoreActivity.reportPurchase again with the same theme id and
 * transaction details.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Handler;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.pojo.buytheme.BuyThemeResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BuyThemeCallback implements Callback<BuyThemeResponse> {
    final StoreActivity activity;
    final String themeId;
    /**
     * Kept so that a retry can resend the same transaction.
     */
    final TransactionDetails details;

    BuyThemeCallback(StoreActivity storeActivity, String themeId2,
                     TransactionDetails transactionDetails) {
        activity = storeActivity;
        themeId = themeId2;
        details = transactionDetails;
    }

    @Override
    public void onResponse(Call<BuyThemeResponse> bVar,
                           Response<BuyThemeResponse>
                          axVar) {
        // Only the first matching theme is updated before the method returns; an unknown id
        // changes nothing and posts no event.
        for (Themes theme : AppState.storeResponse.getThemes()) {
            if (theme.getTheme_id().equals(themeId)) {
                theme.setPurchased(true);
                theme.setUrl_download(((BuyThemeResponse) axVar.body()).getLink_download());
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_purchase_theme_suscess", ((BuyThemeResponse) axVar.body()).getLink_download()));
                return;
            }
        }
    }

    @Override
    public void onFailure(Call<BuyThemeResponse> bVar,
                          Throwable th) {
        // Each failure schedules another report 500 ms later, with no retry count.
        new Handler().postDelayed(new RetryBuyThemeRunnable(this), 500);
    }
}
