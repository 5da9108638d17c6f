/*
 * Builds each text view that the song-name TextSwitcher flips between: one centered white line in
 * medium Roboto at size 16, which scrolls as a marquee when the title is too wide. setupData hands
 * it to songNameSwitcher.setFactory, and each view takes its context and resources from the
 * fragment.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewMediumRoboto;

class SongNameViewFactory implements ViewSwitcher.ViewFactory {
	
	final NowPlayingControlFragment fragment;

	SongNameViewFactory(NowPlayingControlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View makeView() {
		TextViewMediumRoboto textViewMediumRoboto = new TextViewMediumRoboto(
				fragment.context);
		// FrameLayout parameters fit because TextSwitcher is a FrameLayout.
		textViewMediumRoboto.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textViewMediumRoboto.setSingleLine();
		textViewMediumRoboto.setGravity(Gravity.CENTER);
		textViewMediumRoboto
				.setTextColor(fragment.context.getResources().getColor(R.color.white));
		textViewMediumRoboto.setTextSize(16);
		int paddingPixels = fragment.context.getResources().getDimensionPixelSize(
				R.dimen._5sdp);
		textViewMediumRoboto.setPadding(paddingPixels, paddingPixels,
				paddingPixels, paddingPixels);
		textViewMediumRoboto.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without limit. A marquee scrolls only while its view is selected,
		// hence setSelected(true).
		textViewMediumRoboto.setMarqueeRepeatLimit(-1);
		textViewMediumRoboto.setHorizontallyScrolling(true);
		textViewMediumRoboto.setSelected(true);
		textViewMediumRoboto.setHorizontalFadingEdgeEnabled(true);
		textViewMediumRoboto.setFadingEdgeLength(15);
		return textViewMediumRoboto;
	}
}
