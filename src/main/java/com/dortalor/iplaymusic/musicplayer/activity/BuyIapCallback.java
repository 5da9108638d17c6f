package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.pojo.buyiap.BuyIAPResponse;

/**
 * Copies the user type from a BuyIAPResponse into the stored start-app response and saves it
 * through AdsController.
 */
class BuyIapCallback implements e.k<BuyIAPResponse> {
    final SearchActivity activity;

    BuyIapCallback(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void a(e.h<BuyIAPResponse> bVar,
                  e.ax<BuyIAPResponse> axVar) {
        try {
            // If any of the three is null, the user type is left unchanged and nothing is saved.
            if (axVar != null && axVar.b() != null && AdsController.getInstance().getStartAppResponse() != null) {
                AdsController.getInstance().getStartAppResponse().getUserInfo().setUserType(((BuyIAPResponse) axVar.b()).getTypeUser());
                AdsController.getInstance().save(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(e.h<BuyIAPResponse> bVar,
                  Throwable th) {
        // The Throwable is only printed; the user type and saved state stay unchanged.
        th.printStackTrace();
    }
}
