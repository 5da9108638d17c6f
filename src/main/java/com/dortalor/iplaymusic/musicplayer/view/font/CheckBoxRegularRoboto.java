/*
 * CheckBox whose label text uses regular Roboto; each constructor calls the base constructor, then
 * setType replaces whatever typeface the XML attributes or style supplied.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxRegularRoboto extends CheckBox {

    public CheckBoxRegularRoboto(Context context) {
        super(context);
        setType(context);
    }

    public CheckBoxRegularRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CheckBoxRegularRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * The typeface affects only the label text, not the check mark; the asset is read again for
     * every instance and a missing file throws.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf"));
    }
}
