/*
 * Button using the medium Roboto asset; all three constructors finish the base setup before
 * setType, so the typeface set here wins over layout or style values.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonMediumRoboto extends Button {
    public ButtonMediumRoboto(Context context) {
        super(context);
        setType(context);
    }

    public ButtonMediumRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public ButtonMediumRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Each call loads the asset afresh, with no shared Typeface across instances; a wrong path
     * makes createFromAsset throw during construction.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium_0.ttf"));
    }
}
