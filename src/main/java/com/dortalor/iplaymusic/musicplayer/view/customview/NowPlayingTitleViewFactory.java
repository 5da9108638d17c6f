/*
 * Creates the text views a ViewSwitcher swaps between for the now-playing title. Each is full
 * width, single-line, centered, white and 14sp, with a marquee that repeats without limit (-1) and
 * a 15 px fading edge.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewMediumRoboto;

class NowPlayingTitleViewFactory implements ViewSwitcher.ViewFactory {

	final SwipeNowplayingControlView view;

	NowPlayingTitleViewFactory(SwipeNowplayingControlView view) {
		this.view = view;
	}

	@Override
	public View makeView() {
		TextViewMediumRoboto t = new TextViewMediumRoboto(view.context);
		// FrameLayout params fit the ViewSwitcher, which is a FrameLayout, and match-parent width
		// lets the centered text span it.
		t.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		t.setSingleLine();
		t.setGravity(Gravity.CENTER);
		t.setTextColor(view.context.getResources().getColor(R.color.white));
		t.setTextSize(14f);
		t.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		t.setMarqueeRepeatLimit(-1);
		t.setHorizontallyScrolling(true);
		// A marquee scrolls only on a selected or focused view, so selecting it starts scrolling
		// without taking focus.
		t.setSelected(true);
		t.setHorizontalFadingEdgeEnabled(true);
		t.setFadingEdgeLength(15);
		return t;
	}
}
