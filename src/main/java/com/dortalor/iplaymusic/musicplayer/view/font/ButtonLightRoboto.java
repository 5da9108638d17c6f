/*
 * Button that swaps in the light Roboto font after construction; each constructor lets the base
 * class apply attributes and styles first, and then setType overrides the typeface.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonLightRoboto extends Button {
    public ButtonLightRoboto(Context context) {
        super(context);
        setType(context);
    }

    public ButtonLightRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public ButtonLightRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Runs once per instance and creates a new Typeface from the asset each time; if the file is
     * missing, createFromAsset throws.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light_0.ttf"));
    }
}
