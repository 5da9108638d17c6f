/*
 * EditText that shows typed text and hint in regular Roboto; setType follows the base constructor
 * in all three paths, so it overrides any typeface set from attributes.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextRegularRoboto extends EditText {
    public EditTextRegularRoboto(Context context) {
        super(context);
        setType(context);
    }

    public EditTextRegularRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public EditTextRegularRoboto(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    /**
     * Creates a new Typeface from the asset each time a field is built; createFromAsset throws if
     * the font file is absent from assets.
     */
    private void setType(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf"));
    }
}
