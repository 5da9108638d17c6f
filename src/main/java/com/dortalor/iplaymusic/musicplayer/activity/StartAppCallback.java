/*
 * Retrofit callback for the start-app request. It caches the response body in AdsController, lets
 * the activity show an update dialog and a language suggestion based on the country, refreshes
 * effects, and runs StartAppDelayRunnable two seconds later. Failures and thrown exceptions are
 * only printed.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.Handler;

import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StartAppCallback implements Callback<StartAppResponse> {
    final MainActivity activity;

    StartAppCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<StartAppResponse> call, Response<StartAppResponse> response) {
        try {
            if (response == null || response.body() == null) return;
            // Stored first, because the following calls and BuyIapCallback2 read the response back
            // from AdsController.
            AdsController.getInstance().setStartAppResponse(response.body());

            activity.showUpdateDialog(AdsController.getInstance().getStartAppResponse());

            activity.showLanguageSuggestion(AdsController.getInstance().getStartAppResponse().getCountry());

            AdsController.getInstance().refreshEffectState(activity);

            // The no-argument Handler binds to the current thread's looper, which for Retrofit
            // callbacks on Android is the main thread; the delay is 2000 ms.
            new Handler().postDelayed(new StartAppDelayRunnable(this), 2000);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<StartAppResponse> call, Throwable t) {
        t.printStackTrace();
    }
}
