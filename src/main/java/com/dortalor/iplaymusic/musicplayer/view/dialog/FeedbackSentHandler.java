/*
 * Action that RateAppDialog passes to AppRater.sendFeedback. When invoked, it hides the keyboard,
 * swaps the form for the thank-you view and starts its frame animation. It writes directly to the
 * dialog's package-private views and relabels the later button as OK.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;

class FeedbackSentHandler implements Action {
    final RateAppDialog dialog;

    FeedbackSentHandler(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        KeyboardUtil.hideKeyboard(this.dialog.feedbackInput, this.dialog.context);
        this.dialog.contentLayout.setVisibility(View.GONE);
        this.dialog.feedbackLayout.setVisibility(View.GONE);
        this.dialog.sendButton.setVisibility(View.GONE);
        this.dialog.thankLayout.setVisibility(View.VISIBLE);
        ((AnimationDrawable) this.dialog.thankImage.getBackground()).start();
        this.dialog.buttonLayout.setGravity(Gravity.CENTER);
        this.dialog.hintText.setText(R.string.thank_for_your_feedback_we_will_try_to_review);
        this.dialog.laterButton.setText(this.dialog.context.getString(R.string.ok));
    }
}
