package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Container of the swipe music filter. Its height can be forced with setHeigh while the filter is
 * dragged; the caller then requests a layout.
 */
public class MusicFilterPartial extends RelativeLayout {
    /**
     * Forced height in pixels. Below zero, the layout params decide the height.
     */
    private int forcedHeight = -1;

    public MusicFilterPartial(Context context) {
        this(context, null);
    }

    public MusicFilterPartial(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicFilterPartial(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the height used by the next measure pass. It takes effect after requestLayout.
     */
    public void setHeigh(int height) {
        this.forcedHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (forcedHeight >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(forcedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
