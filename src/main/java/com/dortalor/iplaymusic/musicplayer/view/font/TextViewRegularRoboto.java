/*
 * TextView in regular Roboto; each constructor calls super first, so attributes and styles are
 * applied, and then setType replaces their typeface with the font loaded from assets.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegularRoboto extends TextView {
    public TextViewRegularRoboto(Context context) {
        super(context);
        setType(context);
    }

    /**
     * attrs may be null when the view is built directly in code instead of from a layout; setType
     * runs either way.
     */
    public TextViewRegularRoboto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewRegularRoboto(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Reads the font asset on every construction; if it is absent, createFromAsset throws out of
     * the constructor.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf"));
    }
}
