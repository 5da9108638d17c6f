/*
 * TextView in medium Roboto; each constructor completes base construction, including attribute and
 * style handling, before setType swaps the typeface for the one loaded from assets.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewMediumRoboto extends TextView {
    public TextViewMediumRoboto(Context context) {
        super(context);
        setType(context);
    }

    /**
     * attrs is null when the view is created in code; super handles that case, and setType still
     * runs afterward.
     */
    public TextViewMediumRoboto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public TextViewMediumRoboto(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Creates the Typeface from the asset again for every instance; a missing or misnamed asset
     * makes createFromAsset throw and construction fail.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium_0.ttf"));
    }
}
