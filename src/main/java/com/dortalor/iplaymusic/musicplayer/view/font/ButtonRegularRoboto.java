/*
 * Button drawn in regular Roboto; setType runs last in every constructor, so the typeface applied
 * by attributes during super is replaced by the asset font.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRegularRoboto extends Button {
    public ButtonRegularRoboto(Context context) {
        super(context);
        setType(context);
    }

    public ButtonRegularRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public ButtonRegularRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Builds a Typeface from the asset for each new button; if the asset cannot be found,
     * createFromAsset throws out of the constructor.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf"));
    }
}
