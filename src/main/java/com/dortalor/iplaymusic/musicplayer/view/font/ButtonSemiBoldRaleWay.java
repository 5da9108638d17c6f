/*
 * Button that sets its typeface to the RaleWay SemiBold font asset from each of its three
 * constructors, so the font applies whether the button is built in code or inflated from XML.
 */
package com.dortalor.iplaymusic.musicplayer.view.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonSemiBoldRaleWay extends Button {

	public ButtonSemiBoldRaleWay(Context context) {
		super(context);
		setType(context);
	}

	public ButtonSemiBoldRaleWay(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType(context);
	}

	public ButtonSemiBoldRaleWay(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setType(context);
	}

	/**
	 * Each call loads the font file from assets again, so every instance creates its own Typeface.
	 */
	private void setType(Context context) {
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/RaleWay-SemiBold.ttf");
		setTypeface(tf);
	}

}
