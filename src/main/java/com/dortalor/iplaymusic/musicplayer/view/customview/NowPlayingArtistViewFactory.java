/*
 * Creates the text views a ViewSwitcher swaps between for the now-playing artist. Each is
 * single-line, centered, white and 9sp, with a marquee that repeats without limit (-1). Selecting
 * the view lets the marquee scroll without focus, and horizontal scrolling with a 15 px fading
 * edge keeps long names on one line.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ViewSwitcher;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewLightRoboto;

class NowPlayingArtistViewFactory implements ViewSwitcher.ViewFactory{


	final SwipeNowplayingControlView view;

	NowPlayingArtistViewFactory(SwipeNowplayingControlView view) {
		this.view = view;
	}

	@Override
	public View makeView() {
		TextViewLightRoboto t = new TextViewLightRoboto(view.context);

		t.setSingleLine();
		t.setGravity(Gravity.CENTER);
		t.setTextColor(view.context.getResources().getColor(R.color.white));
		t.setTextSize(9f);
		t.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		t.setMarqueeRepeatLimit(-1);
		t.setHorizontallyScrolling(true);
		t.setSelected(true);
		t.setHorizontalFadingEdgeEnabled(true);
		t.setFadingEdgeLength(15);
		return t;
	}
}
