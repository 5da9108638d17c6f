/*
 * Shows an update prompt whose title, message, store link and force flag come from the update
 * section of StartAppResponse. A forced update makes the dialog non-cancelable and hides the later
 * button, so nothing in this class closes it. Otherwise "later" closes it, and OK opens the store
 * and then closes it.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AppRater;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;

public class UpdateVersionDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private StartAppResponse response;

    private TextView titleText, messageText;
    private Button okButton, laterButton;

    public UpdateVersionDialog(@NonNull Context context, StartAppResponse response) {
        super(context);
        this.context = context;
        this.response = response;
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.txv_dialog_update_version__title);
        messageText = (TextView) findViewById(R.id.txv_dialog_update_version__message);
        okButton = (Button) findViewById(R.id.btn_dialog_update_version__ok);
        laterButton = (Button) findViewById(R.id.btn_dialog_update_version__later);

        okButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    private void bindContent() {
        // onClick reads the same flag again, so one value decides both the later button's
        // visibility and whether OK dismisses.
        if (response.getUpdate().isForce()) {
            setCancelable(false);
            laterButton.setVisibility(View.GONE);
        } else {
            setCancelable(true);
            laterButton.setVisibility(View.VISIBLE);
        }

        messageText.setText(response.getUpdate().getDes());
        titleText.setText(response.getUpdate().getTitle());
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Each OK press parses the URL and passes it to AppRater.openStore. For a forced
            // update the method returns here, leaving the dialog up so the user can try again.
            AppRater.openStore(context, Uri.parse(response.getUpdate().getUrl()));
            if (response.getUpdate().isForce()) {
                return;
            }
        } else if (v != laterButton) {
            return;
        }

        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_update_version);

        bindViews();
        bindContent();
    }
}
