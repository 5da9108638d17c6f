/*
 * Two-button dialog that asks whether to keep or disable swipe and reports the choice through
 * AnswerListener: keep calls onOk and disable calls onCancel. It reuses a generic answer layout
 * and sets the title, text and button labels in code. There is no dismiss call here and it is not
 * cancelable, so the listener has to close it.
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

public class DisableSwipeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private AnswerListener listener;

    private Button keepButton;
    private Button disableButton;
    private TextView titleView;
    private TextView contentView;

    public DisableSwipeDialog(@NonNull Context context, AnswerListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.txv_dialog_answer__title);
        contentView = (TextView) findViewById(R.id.txv_dialog_answer__content);
        keepButton = (Button) findViewById(R.id.btn_dialog_answer__ok);
        disableButton = (Button) findViewById(R.id.btn_dialog_answer__cancel);
        // Back and outside touches cannot close it, so one of the two buttons must be used.
        setCancelable(false);
        disableButton.setText(R.string.disable);
        keepButton.setText(R.string.keep_it);
        titleView.setText(R.string.swipe_setting);
        contentView.setText(R.string.disable_swipe_text);
        keepButton.setOnClickListener(this);
        disableButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Disable maps to onCancel and keep maps to onOk, matching the cancel and ok ids of the
        // layout buttons.
        if (v == disableButton) {
            listener.onCancel();
        } else if (v == keepButton) {
            listener.onOk();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_answer_disable_swipe_layout);
        initViews();
    }
}
