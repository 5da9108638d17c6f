/*
 * Supplies the two quads of the square state: two vertical bars with a gap between them.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview.morph;

import android.graphics.PointF;

class SquarePoints {

    /**
     * For size 100 this is (20,20), (40,20), (40,80), (20,80), a bar 20 wide and 60 tall.
     */
    public PointF[] getOuterPoints(int size) {
        float length = size;
        float low = 0.2F * length;
        float mid = 0.4F * length;
        float high = 0.8F * length;

        return (new PointF[]{
                new PointF(low, low),
                new PointF(mid, low),
                new PointF(mid, high),
                new PointF(low, high)
        });
    }

    /**
     * Mirror bar at x 0.6 to 0.8, leaving a gap of 0.2 of size between the two bars.
     */
    public PointF[] getInnerPoints(int size) {
        float length = size;
        float mid = 0.6F * length;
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
