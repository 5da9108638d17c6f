/*
 * Shows a title-less dialog whose title is the app name and whose body is a fixed message saying
 * playback and other features need some permissions. Pressing OK closes the dialog and then calls
 * the PermissionConfirmListener passed to the constructor.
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

public class ActiveAllPermissionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * onClick calls this with no null check, so callers must pass a listener.
     */
    private PermissionConfirmListener listener;
    private TextView titleText, contentText;
    private Button okButton;

    public ActiveAllPermissionDialog(@NonNull Context context, PermissionConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.txv_dialog_active_all_permission__title);
        contentText = (TextView) findViewById(R.id.txv_dialog_active_all_permission__content);
        okButton = (Button) findViewById(R.id.btn_dialog_active_all_permission__ok);

        okButton.setOnClickListener(this);
    }

    private void bindContent() {
        titleText.setText(context.getString(R.string.app_name));
        contentText.setText(context.getString(R.string.to_play_music_and_use_all_product_feature_need_some_right));
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Dismiss runs before the callback, so the listener runs after this dialog has been
            // dismissed.
            dismiss();
            listener.onConfirmed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, because Android throws if a
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_active_all_permission_layout);

        // The views exist only after setContentView, and bindContent writes into fields that
        // bindViews sets, so these calls keep this order.
        bindViews();
        bindContent();
    }
}
