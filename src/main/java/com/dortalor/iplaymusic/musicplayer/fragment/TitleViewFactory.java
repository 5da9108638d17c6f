/*
 * Supplies each view a ViewSwitcher requests: a single-line TextViewLightRoboto in white at size
 * 12. Long text scrolls as an endlessly repeating marquee with faded edges.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ViewSwitcher;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewLightRoboto;

class TitleViewFactory implements ViewSwitcher.ViewFactory {
    final NowPlayingControlFragment fragment;

    TitleViewFactory(NowPlayingControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextViewLightRoboto textViewLightRoboto = new TextViewLightRoboto(this.fragment.context);
        textViewLightRoboto.setSingleLine();
        textViewLightRoboto.setGravity(17);
        textViewLightRoboto.setTextColor(this.fragment.context.getResources().getColor(R.color.white));
        // A bare float size is interpreted as scaled pixels.
        textViewLightRoboto.setTextSize(12.0f);
        textViewLightRoboto.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat indefinitely.
        textViewLightRoboto.setMarqueeRepeatLimit(-1);
        textViewLightRoboto.setHorizontallyScrolling(true);
        // A marquee only scrolls while its view is selected, so selecting it here starts scrolling
        // without needing focus.
        textViewLightRoboto.setSelected(true);
        textViewLightRoboto.setHorizontalFadingEdgeEnabled(true);
        // The fading edge is 15 pixels long at each horizontal end.
        textViewLightRoboto.setFadingEdgeLength(15);
        return textViewLightRoboto;
    }
}
