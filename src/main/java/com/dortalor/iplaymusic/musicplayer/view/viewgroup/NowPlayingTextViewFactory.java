/*
 * Builds each TextView that a ViewSwitcher uses for now-playing text: single-line, centred, white,
 * 14 sp Roboto Medium, scrolling as an endlessly repeating marquee.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.font.TextViewMediumRoboto;

class NowPlayingTextViewFactory implements ViewSwitcher.ViewFactory {
    final SwipeNowplayingView swipeNowplayingView;
    NowPlayingTextViewFactory(SwipeNowplayingView swipeNowplayingView){
        this.swipeNowplayingView = swipeNowplayingView;
    }
    @Override
    public View makeView() {
        TextViewMediumRoboto tv = new TextViewMediumRoboto(swipeNowplayingView.context);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine();
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(swipeNowplayingView.context.getResources().getColor(R.color.white));
        tv.setTextSize(14.0F);


        // The _5sdp dimension is converted to pixels and used as left and right padding only.
        int padding = swipeNowplayingView.context.getResources().getDimensionPixelSize(R.dimen._5sdp);
        tv.setPadding(padding,0,padding,0);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 makes the marquee repeat without end.
        tv.setMarqueeRepeatLimit(-1);
        tv.setHorizontallyScrolling(true);
        // A marquee scrolls only while its view is selected, so this starts it without the view
        // needing focus.
        tv.setSelected(true);
        tv.setHorizontalFadingEdgeEnabled(true);
        // Fading edges 15 px wide soften the scrolling text at both sides.
        tv.setFadingEdgeLength(15);
        return tv;
    }
}
