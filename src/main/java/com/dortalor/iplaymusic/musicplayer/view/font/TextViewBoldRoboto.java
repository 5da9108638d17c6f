/*
 * TextView rendered in bold Roboto; every constructor lets the base class read attributes and
 * styles first, and then setType overwrites the resulting typeface with the asset font.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBoldRoboto extends TextView {
    public TextViewBoldRoboto(Context context) {
        super(context);
        setType(context);
    }

    public TextViewBoldRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewBoldRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Reloads the font asset for each instance instead of sharing one Typeface; a missing asset
     * makes createFromAsset throw.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold_0.ttf"));
    }
}
