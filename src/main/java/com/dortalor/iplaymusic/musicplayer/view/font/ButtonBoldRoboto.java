/*
 * Button whose three constructors each run the base constructor and then setType, so the bold
 * Roboto asset replaces any typeface that XML attributes or styles set.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBoldRoboto extends Button {
    public ButtonBoldRoboto(Context context) {
        super(context);
        setType(context);
    }

    public ButtonBoldRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public ButtonBoldRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Reads the font from assets again for every instance; if the asset is missing,
     * createFromAsset throws and construction fails.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold_0.ttf"));
    }
}
