/*
 * Retrofit callback for claiming a theme with a free credit. On a reply it marks the matching
 * theme in AppState.storeResponse purchased, stores the download link, posts
 * on_purchase_theme_suscess, lowers the user's free-theme count and shows a success toast. On
 * failure it calls StoreActivity.buyTheme again 500 ms later through RetryFreeThemeRunnable.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Handler;

import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.pojo.buytheme.BuyThemeResponse;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FreeThemeCallback implements Callback<BuyThemeResponse> {
    final StoreActivity activity;
    final String themeId;

    FreeThemeCallback(StoreActivity storeActivity, String str) {
        activity = storeActivity;
        themeId = str;
    }

    @Override
    public void onResponse(Call<BuyThemeResponse> bVar,
                           Response<BuyThemeResponse>
                          axVar) {
        // Stops at the first theme whose id matches; if none matches, there is no event, no count
        // change and no toast.
        for (Themes theme : AppState.storeResponse.getThemes()) {
            if (theme.getTheme_id().equals(themeId)) {
                theme.setPurchased(true);
                theme.setUrl_download(((BuyThemeResponse) axVar.body()).getLink_download());
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_purchase_theme_suscess", ((BuyThemeResponse) axVar.body()).getLink_download()));
                // The count drops only when a start-app response is cached and AdsController
                // reports a free theme available. For example, a count of 3 becomes 2 in both the
                // user info and freeThemeCountText.
                if (!(AdsController.getInstance().getStartAppResponse() == null || !AdsController.getInstance().isFreeThemeAvailable())) {
                    int freeThemeCount = AdsController.getInstance().getStartAppResponse().getUserInfo().getNumThemeFree();
                    AdsController.getInstance().getStartAppResponse().getUserInfo().setNumThemeFree(freeThemeCount - 1);
                    activity.freeThemeCountText.setText("" + (freeThemeCount - 1));
                }
                ToastUtils.showShortToast(activity, "Buy Theme Free Suscess");
                return;
            }
        }
    }

    @Override
    public void onFailure(Call<BuyThemeResponse> bVar,
                          Throwable th) {
        new Handler().postDelayed(new RetryFreeThemeRunnable(this), 500);
    }
}
