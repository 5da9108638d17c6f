/*
 * TextView in light Roboto; all three constructors call super and then setType, so the asset
 * typeface always replaces the one derived from XML attributes or styles.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLightRoboto extends TextView {
    public TextViewLightRoboto(Context context) {
        super(context);
        setType(context);
    }

    /**
     * The attribute set may be null when the view is built in code rather than inflated; the font
     * is still applied.
     */
    public TextViewLightRoboto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewLightRoboto(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Loads a fresh Typeface from the asset for each view; createFromAsset throws if the file is
     * missing.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light_0.ttf"));
    }
}
