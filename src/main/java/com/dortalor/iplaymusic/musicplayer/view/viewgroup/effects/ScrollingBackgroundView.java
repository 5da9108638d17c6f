/*
 * Scrolls a bitmap slowly downward over a fixed background. Two copies are placed one screen
 * height apart, so one copy covers the gap the other leaves behind. Each frame moves both copies
 * down by one pixel and calls invalidate to request the next frame. setup must run before the
 * first enabled draw.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup.effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dortalor.iplaymusic.musicplayer.animator.EffectImageView;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;

public class ScrollingBackgroundView extends EffectImageView {

    private int offsetA;
    private int offsetB;
    private Bitmap bitmapA;
    private Bitmap bitmapB;
    private int scrollRange;

    public ScrollingBackgroundView(Context context) {
        super(context);
    }

    public void setup(Bitmap background, Bitmap bitmap) {
        setWillNotDraw(false);
        setBackgroundDrawable(BitmapUtils.bitmapToDrawable(context, background));
        bitmapA = Bitmap.createBitmap(bitmap);
        bitmapB = Bitmap.createBitmap(bitmap);
        scrollRange = ScreenUtils.getScreenHeight(context);
        offsetA = 0;
        // Copy B starts one full screen height above copy A, so its bottom edge meets A's top.
        offsetB = -scrollRange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (effectEnabled) {
            drawScrolling(canvas);
        }
    }

    // Two copies one scroll range apart move down a pixel per frame and wrap around.
    private void drawScrolling(Canvas canvas) {
        canvas.drawBitmap(bitmapA, 0, offsetA, null);
        offsetA++;
        canvas.drawBitmap(bitmapB, 0, offsetB, null);
        offsetB++;
        // Both offsets advance together, so they reach their limits on the same frame. With a
        // screen height of 1920, after 1920 frames A is at 1920 and B is at 0. Both then reset to
        // 0 and -1920, which keeps them 1920 apart.
        if (offsetA >= scrollRange) {
            offsetA = 0;
        }
        if (offsetB >= 0) {
            offsetB = -scrollRange;
        }
        invalidate();
    }
}
