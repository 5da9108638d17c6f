/*
 * A single-method callback that receives the View that was clicked.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.view.View;

public interface OnViewClickListener {
    void onViewClicked(View view);
}
