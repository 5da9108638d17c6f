package com.dortalor.iplaymusic.musicplayer.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.api2.FeedbackClient;
import com.dortalor.iplaymusic.musicplayer.pojo.feedback.FeedbackResponse;
import com.dortalor.iplaymusic.musicplayer.view.dialog.Action;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's own store page, feedback to the app's server, and sharing the app.
 */
public final class AppRater {

    private static final String MARKET_URL = "market://details?id=";
    private static final String WEB_STORE_URL = "https://play.google.com/store/apps/details?id=";

    private AppRater() {
    }

    /**
     * Opens the package's page in the Play Store app, or in the browser when there is no store
     * app.
     */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(viewIntent(context, Uri.parse(MARKET_URL + packageName)));
        } catch (ActivityNotFoundException e) {
            openStore(context, Uri.parse(WEB_STORE_URL + packageName));
        }
    }

    /**
     * Opens a store or download link. A toast tells when nothing can open it.
     */
    public static void openStore(Context context, Uri uri) {
        try {
            context.startActivity(viewIntent(context, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast(context, context.getString(R.string.error_google_play_market_is_not_available));
        }
    }

    /**
     * Posts the feedback text with this device's id. onSent, when given, runs once the server has
     * accepted it. With notify set, a send that cannot reach the server is reported by a toast.
     */
    public static void sendFeedback(final Context context, String content, final boolean notify, final Action onSent) {
        FeedbackClient.getFeedbackApi(context)
                .sendFeedback("user", "feedback", content, DeviceInfo.getAndroidId(context))
                .enqueue(new Callback<FeedbackResponse>() {
                    @Override
                    public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                        if (response.isSuccessful()) {
                            if (onSent != null) {
                                onSent.onAction();
                            }
                        } else {
                            Log.e("AppRater", "sendFeedback: HTTP " + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                        t.printStackTrace();
                        if (notify) {
                            ToastUtils.showShortToast(context, context.getString(R.string.not_connect_internet_please_try_again));
                        }
                    }
                });
    }

    /**
     * Opens the share chooser with a link to the app's store page. Works from a service too.
     */
    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, WEB_STORE_URL + context.getPackageName());
        Intent chooser = Intent.createChooser(share, context.getString(R.string.app_name));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Intent viewIntent(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
