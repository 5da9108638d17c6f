/*
 * Modal loading dialog that fetches either theme-store or VIP-store data and reports the outcome
 * to a LoadListener. onCreate binds the views in a waiting state and starts the request at once.
 * StoreResponseCallback or SubPackageListCallback then write into this dialog's package-private
 * fields. On success they pass the response body to the listener; on failure they switch to an
 * error message with an OK button. That button reports the loaded flag back to the listener.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.api2.StoreApi;
import com.dortalor.iplaymusic.musicplayer.api2.StoreClient;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.NetworkUtils;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;

public class RequestInfoDialog extends Dialog implements View.OnClickListener {

    TextView contentText;
    ProgressWheel loadingWheel;
    Button okButton;
    private TextView titleText;
    Context context;
    /**
     * Written by the callbacks; false until a successful response arrives.
     */
    boolean loaded;
    private String storeType;
    LoadListener listener;

    public RequestInfoDialog(@NonNull Context context, String storeType, LoadListener loadListener) {
        super(context);
        this.context = context;
        this.storeType = storeType;
        this.listener= loadListener;
    }

    private void bindViews() {
        contentText = findViewById(R.id.txv_dialog_request_info_layout__content);
        loadingWheel = findViewById(R.id.av_dialog_request_info_layout__loading);
        okButton = findViewById(R.id.btn_dialog_request_info_layout__ok);
        titleText = findViewById(R.id.txv_dialog_request_info_layout__title);

        okButton.setOnClickListener(this);

        // With both outside-touch and back cancellation off, the user cannot close the dialog
        // directly; closing is left to the code behind the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        contentText.setText(R.string.please_wait_when_loading_data);
        loadingWheel.setVisibility(View.VISIBLE);
        okButton.setVisibility(View.GONE);
    }

    private void startLoad() {
        loadStoreData();
    }

    private void loadStoreData() {
        StoreApi storeApi;
        if (NetworkUtils.isConnected(context)) {
            String key = ApiKeys.getKey();
            storeApi = StoreClient.getStoreApi(context);

            // Any storeType other than these two starts no request, leaving the wait message and
            // spinner up with no OK button; a null storeType throws here.
            if (storeType.equals("theme_store")) {
                titleText.setText(context.getString(R.string.theme_store));
                storeApi.getStore("getthemes", "theme", "android", key, "iplaymusic2018", context.getPackageName(), 19).enqueue(new StoreResponseCallback(this));
            } else if (storeType.equals("vip_store")) {
                titleText.setText(context.getString(R.string.vip_store));
                storeApi.getSubPackages("vip_store_data", "user").enqueue(new SubPackageListCallback(this));
            }

        } else {
            // Offline: no request is made and the title keeps its layout default.
            AnalyticsTracker2.getInstance(context).logEventWithLabel(context, "Store Screen", "Store Screen", "Show Dialog Loading Data", "Fail_Not Connect");
            contentText.setText(R.string.not_connect_internet_please_try_again);
            loadingWheel.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);
            loaded = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // bindViews must follow setContentView, and startLoad must follow bindViews because
        // loading writes to titleText and contentText.
        setContentView(R.layout.dialog_request_info_layout);
        bindViews();
        startLoad();
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            // OK becomes visible only on failure paths, each of which sets loaded to false; the
            // listener always receives a null object here.
            listener.onResult(loaded,null);
        }
    }
}
