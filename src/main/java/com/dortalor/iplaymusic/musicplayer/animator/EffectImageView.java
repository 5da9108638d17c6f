/*
 * ImageView base that keeps its context and an effect flag for subclasses to read when drawing.
 */
package com.dortalor.iplaymusic.musicplayer.animator;

import android.content.Context;
import android.widget.ImageView;

public abstract class EffectImageView extends ImageView {

    protected Context context;
    protected boolean effectEnabled;

    public EffectImageView(Context context) {
        super(context);
        this.context = context;
    }

    public void setEnableEffect(boolean enable) {
        if (enable) {
            this.effectEnabled = true;
            // Only enabling forces a redraw; disabling takes effect at the next draw.
            invalidate();
        } else {
            this.effectEnabled = false;
        }
    }
}
