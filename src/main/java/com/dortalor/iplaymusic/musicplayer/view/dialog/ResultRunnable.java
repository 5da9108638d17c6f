/*
 * Carries out a RateAppDialog choice by reading and changing that dialog's fields directly. Action
 * 4 opens the store page only when the dialog's rate reports a success count of 4; otherwise it
 * shows a thank-you state with an animated image. Action 5 always opens the store page and
 * finishes the activity. Any other action turns the dialog into a feedback form with the keyboard
 * shown. The finishing paths cast the dialog's context to Activity, so that context must be an
 * Activity.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.AppRater;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;

class ResultRunnable implements Runnable {
    final RateAppDialog dialog;
    final int action;

    ResultRunnable(RateAppDialog rateDialog, int action) {
        this.dialog = rateDialog;
        this.action = action;
    }

    public void run() {
        switch(this.action) {
            case 4:
                // Within case 4 this compares the rate's getNumSuccess() with 4.
                if(this.action == this.dialog.rate.getNumSuccess().intValue()) {
                    AppRater.openStore(this.dialog.context, this.dialog.context.getPackageName());
                    this.dialog.dismiss();
                    ((Activity)this.dialog.context).finish();
                } else {
                    this.dialog.contentLayout.setVisibility(8);
                    this.dialog.thankLayout.setVisibility(0);
                    this.dialog.buttonLayout.setGravity(17);
                    ((AnimationDrawable) this.dialog.thankImage.getBackground()).start();
                    this.dialog.hintText.setText(this.dialog.context.getString(R.string.thank_you_for_supporting_iplay_music));
                    this.dialog.laterButton.setText(this.dialog.context.getString(R.string.ok));
                }
                break;
            case 5:
                AppRater.openStore(dialog.context, dialog.context.getPackageName());
                // hasAds is called only when the rate's index is 2 or more.
                if (dialog.rate.getIndex() >= 2) {
                    AdsController.getInstance().hasAds();
                }
                dialog.dismiss();
                ((Activity)dialog.context).finish();
                break;
            default:
                this.dialog.contentLayout.setVisibility(8);
                this.dialog.feedbackLayout.setVisibility(0);
                this.dialog.sendButton.setVisibility(0);
                this.dialog.buttonLayout.setGravity(8388613);
                this.dialog.sendButton.setText(this.dialog.context.getString(R.string.send));
                this.dialog.laterButton.setText(this.dialog.context.getString(R.string.cancel_normal));
                // Opens the soft keyboard for feedbackInput once the feedback form is shown.
                KeyboardUtil.showKeyboard(this.dialog.feedbackInput, this.dialog.context);
        }

    }
}
