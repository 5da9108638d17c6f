/*
 * Supplies the two halves of the triangle state as four-point quads whose first two points
 * coincide, so each half draws as a triangle.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview.morph;

import android.graphics.PointF;

class TrianglePoints {

    public PointF[] getTrianglePoints(int size) {
        float length = size;
        float center = 0.5F * length;
        float top = 0.1F * length;
        float bottom = 0.7F * length;
        // 0.2 times the square root of 3 is about 0.346, so for size 100 the corner x is about
        // 15.4; this half spans x 15.4 to 50, with its apex at (50,10).
        float corner = (0.5F - 0.2F * (float) Math.sqrt(3D)) * length;

        return (new PointF[]{
                new PointF(center, top),
                new PointF(center, top),
                new PointF(center, bottom),
                new PointF(corner, bottom)
        });
    }

    public PointF[] getTriangleRotatedPoints(int size) {
        float length = size;
        float center = 0.5F * length;
        float top = 0.1F * length;
        float bottom = 0.7F * length;
        // Mirror half with its corner at about x 84.6 for size 100; the point order matches the
        // right-hand quads it morphs with.
        float corner = (0.5F + 0.2F * (float) Math.sqrt(3D)) * length;

        return (new PointF[]{
                new PointF(center, top),
                new PointF(center, top),
                new PointF(corner, bottom),
                new PointF(center, bottom)
        });
    }
}
