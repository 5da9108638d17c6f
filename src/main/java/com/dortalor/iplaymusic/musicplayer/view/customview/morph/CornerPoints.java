/*
 * Supplies the two four-point quads of the corner shape, as fractions of the drawable size.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview.morph;

import android.graphics.PointF;

class CornerPoints {

    /**
     * Left quad spanning x 0.2 to 0.5 and y 0.2 to 0.8; for size 100 this is (20,20), (50,20),
     * (50,80), (20,80).
     */
    public PointF[] getCornerPoints(int size) {
        float length = size;
        float low = 0.2F * length;
        float mid = 0.5F * length;
        float high = 0.8F * length;
        return (new PointF[]{
                new PointF(low, low),
                new PointF(mid, low),
                new PointF(mid, high),
                new PointF(low, high)
        });
    }

    /**
     * Right-hand quad spanning x 0.5 to 0.8, in the same point order.
     */
    public PointF[] getCornerRotatedPoints(int size) {
        float length = size;
        float mid = 0.5F * length;
        float low = 0.2F * length;
        float high = 0.8F * length;
        return (new PointF[]{
                new PointF(mid, low),
                new PointF(high, low),
                new PointF(high, high),
                new PointF(mid, high)
        });
    }
}
