/*
 * Retrofit callback for the theme-store request started by RequestInfoDialog, writing its results
 * back into that dialog. A successful HTTP status sets loaded and hands the StoreResponse body to
 * the listener. Any other status, or an exception thrown while handling success, falls into the
 * same error state that onFailure uses: error text, spinner hidden, OK shown and loaded false.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.StoreResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StoreResponseCallback implements Callback<StoreResponse> {
    final RequestInfoDialog dialog;

    StoreResponseCallback(RequestInfoDialog requestDialog) {
        dialog = requestDialog;
    }

    @Override
    public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {
        try {
            if (!response.isSuccessful()) {
                // Throwing sends non-2xx responses, such as a 404 that becomes "HTTP 404", into
                // the catch block so they share one error path.
                throw new IllegalStateException("HTTP " + response.code());
            }
            dialog.loaded = true;
            // Only a successful HTTP status gets here; body() may still be null.
            dialog.listener.onResult(true, response.body());
            AnalyticsTracker2.getInstance(dialog.context).logEventWithLabel(dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Suscess");
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsTracker2.getInstance(dialog.context).logEventWithLabel(dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
            dialog.contentText.setText(R.string.cannot_load_store_please_try_again);
            dialog.loadingWheel.setVisibility(View.GONE);
            dialog.okButton.setVisibility(View.VISIBLE);
            dialog.loaded = false;
        }
    }

    @Override
    public void onFailure(Call<StoreResponse> call, Throwable th) {
        AnalyticsTracker2.getInstance(dialog.context).logEventWithLabel(dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
        dialog.contentText.setText(R.string.cannot_load_store_please_try_again);
        dialog.loadingWheel.setVisibility(View.GONE);
        dialog.okButton.setVisibility(View.VISIBLE);
        dialog.loaded = false;
    }
}
