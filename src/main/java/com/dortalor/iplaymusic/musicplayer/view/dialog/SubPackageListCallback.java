/*
 * Retrofit callback for the VIP-store request started by RequestInfoDialog, writing its results
 * back into that dialog. A successful HTTP status sets loaded and hands the list of SubPackage to
 * the listener, which may receive a null body. Any other status, or an exception thrown while
 * handling success, ends in the same error state as onFailure: error text, spinner hidden, OK
 * shown and loaded false.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SubPackageListCallback implements Callback<ArrayList<SubPackage>> {
    final RequestInfoDialog dialog;

    SubPackageListCallback(RequestInfoDialog requestDialog) {
        dialog = requestDialog;
    }

    @Override
    public void onResponse(Call<ArrayList<SubPackage>> call, Response<ArrayList<SubPackage>> response) {
        try {
            // isSuccessful covers codes 200 to 299; for example, a 500 throws "HTTP 500" and is
            // handled by the catch below.
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            // Set before the listener runs, so a listener that reads the dialog sees true.
            dialog.loaded = true;
            // Reached only for a successful HTTP status.
            dialog.listener.onResult(true, response.body());
            AnalyticsTracker2.getInstance(dialog.context).logEventWithLabel(dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Suscess");
        } catch (Exception e) {
            // A listener exception is caught here too, reverting loaded to false and showing the
            // error text.
            e.printStackTrace();
            AnalyticsTracker2.getInstance(dialog.context).logEventWithLabel(dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
            dialog.contentText.setText(R.string.cannot_load_store_please_try_again);
            dialog.loadingWheel.setVisibility(View.GONE);
            dialog.okButton.setVisibility(View.VISIBLE);
            dialog.loaded = false;
        }
    }

    @Override
    public void onFailure(Call<ArrayList<SubPackage>> call, Throwable th) {
        AnalyticsTracker2.getInstance(dialog.context).logEventWithLabel(dialog.context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Error when loading");
        dialog.contentText.setText(R.string.cannot_load_store_please_try_again);
        dialog.loadingWheel.setVisibility(View.GONE);
        dialog.okButton.setVisibility(View.VISIBLE);
        dialog.loaded = false;
    }
}
