/*
 * Dismiss listener that ends RateAppDialog's looping hand animation and clears the reference. It
 * does nothing if the reference is already null.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.content.DialogInterface;

class HandAnimationDismissListener implements DialogInterface.OnDismissListener {
    final RateAppDialog dialog;

    HandAnimationDismissListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dialog.handAnimator != null) {
            this.dialog.handAnimator.end();
            this.dialog.handAnimator = null;
        }
    }
}
