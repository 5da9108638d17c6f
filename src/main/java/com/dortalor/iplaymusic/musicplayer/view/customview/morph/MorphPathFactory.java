/*
 * Builds the left and right quads of each morph by linearly blending four source points toward
 * four target points. Each builder pairs a point set from SquarePoints, CornerPoints or
 * TrianglePoints with another one, for either its Start (left) or End (right) half, and
 * interpolatePath turns the blended points into a closed path. Every call allocates new point
 * arrays and a new Path.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview.morph;

import android.graphics.Path;
import android.graphics.PointF;

class MorphPathFactory {

    /**
     * Example: start 20, end 50 and fraction 0.5 give (50 - 20) * 0.5 + 20 = 35; fractions outside
     * 0 to 1 extrapolate.
     */
    private static float lerp(float start, float end, float fraction) {
        return (end - start) * fraction + start;
    }

    /**
     * At progress 0 this is the square's left bar, and at 1 it is the corner's left quad.
     */
    static Path squareToCornerStart(int size, float progress) {
        PointF[] outerPoints = new SquarePoints().getOuterPoints(size);
        PointF[] cornerPoints = new CornerPoints().getCornerPoints(size);

        return interpolatePath(outerPoints, cornerPoints, progress);
    }

    /**
     * Both arrays need at least four points, and index i of from moves to index i of to, so point
     * order decides how the shape deforms. Example: at size 100 and progress 0.5, square-to-corner
     * moves point 1 from (40,20) toward (50,20), landing at (45,20). When two target points
     * coincide, as the first two triangle points do, the quad collapses into a triangle at
     * progress 1.
     */
    private static Path interpolatePath(PointF[] from, PointF[] to, float progress) {
        Path path = new Path();
        path.moveTo(lerp(from[0].x, to[0].x, progress), lerp(from[0].y, to[0].y, progress));
        path.lineTo(lerp(from[1].x, to[1].x, progress), lerp(from[1].y, to[1].y, progress));
        path.lineTo(lerp(from[2].x, to[2].x, progress), lerp(from[2].y, to[2].y, progress));
        path.lineTo(lerp(from[3].x, to[3].x, progress), lerp(from[3].y, to[3].y, progress));
        path.close();

        return path;
    }

    /**
     * Right half of the square-to-corner morph, moving the right bar onto the corner's right quad.
     */
    static Path squareToCornerEnd(int size, float progress) {
        PointF[] innerPoints = new SquarePoints().getInnerPoints(size);
        PointF[] cornerRotatedPoints = new CornerPoints().getCornerRotatedPoints(size);

        return interpolatePath(innerPoints, cornerRotatedPoints, progress);
    }

    /**
     * Uses the same points as squareToCornerStart with from and to swapped, so progress 0 is the
     * corner quad and 1 is the square bar.
     */
    static Path cornerToSquareStart(int size, float progress) {
        PointF[] cornerPoints = new CornerPoints().getCornerPoints(size);
        PointF[] outerPoints = new SquarePoints().getOuterPoints(size);

        return interpolatePath(cornerPoints, outerPoints, progress);
    }

    static Path cornerToSquareEnd(int size, float progress) {
        PointF[] cornerRotatedPoints = new CornerPoints().getCornerRotatedPoints(size);
        PointF[] innerPoints = new SquarePoints().getInnerPoints(size);

        return interpolatePath(cornerRotatedPoints, innerPoints, progress);
    }

    /**
     * At progress 1 the first two points meet at (0.5, 0.1) of size, which leaves the left half of
     * the triangle.
     */
    static Path squareToTriangleStart(int size, float progress) {
        PointF[] outerPoints = new SquarePoints().getOuterPoints(size);
        PointF[] trianglePoints = new TrianglePoints().getTrianglePoints(size);

        return interpolatePath(outerPoints, trianglePoints, progress);
    }

    /**
     * Right bar toward the mirrored triangle half.
     */
    static Path squareToTriangleEnd(int size, float progress) {
        PointF[] innerPoints = new SquarePoints().getInnerPoints(size);
        PointF[] triangleRotatedPoints = new TrianglePoints().getTriangleRotatedPoints(size);

        return interpolatePath(innerPoints, triangleRotatedPoints, progress);
    }

    /**
     * Reverse of squareToTriangleStart, opening the collapsed triangle edge back into the left
     * bar.
     */
    static Path triangleToSquareStart(int size, float progress) {
        PointF[] trianglePoints = new TrianglePoints().getTrianglePoints(size);
        PointF[] outerPoints = new SquarePoints().getOuterPoints(size);

        return interpolatePath(trianglePoints, outerPoints, progress);
    }

    static Path triangleToSquareEnd(int size, float progress) {
        PointF[] triangleRotatedPoints = new TrianglePoints().getTriangleRotatedPoints(size);
        PointF[] innerPoints = new SquarePoints().getInnerPoints(size);

        return interpolatePath(triangleRotatedPoints, innerPoints, progress);
    }

    /**
     * Corner quads blend directly into triangle halves without passing through the bars.
     */
    static Path cornerToTriangleStart(int size, float progress) {
        PointF[] cornerPoints = new CornerPoints().getCornerPoints(size);
        PointF[] trianglePoints = new TrianglePoints().getTrianglePoints(size);

        return interpolatePath(cornerPoints, trianglePoints, progress);
    }

    static Path cornerToTriangleEnd(int size, float progress) {
        PointF[] cornerRotatedPoints = new CornerPoints().getCornerRotatedPoints(size);
        PointF[] triangleRotatedPoints = new TrianglePoints().getTriangleRotatedPoints(size);

        return interpolatePath(cornerRotatedPoints, triangleRotatedPoints, progress);
    }

    /**
     * Reverse of cornerToTriangleStart, from the left triangle half back to the left corner quad.
     */
    static Path triangleToCornerStart(int size, float progress) {
        PointF[] trianglePoints = new TrianglePoints().getTrianglePoints(size);
        PointF[] cornerPoints = new CornerPoints().getCornerPoints(size);

        return interpolatePath(trianglePoints, cornerPoints, progress);
    }

    static Path triangleToCornerEnd(int size, float progress) {
        PointF[] triangleRotatedPoints = new TrianglePoints().getTriangleRotatedPoints(size);
        PointF[] cornerRotatedPoints = new CornerPoints().getCornerRotatedPoints(size);

        return interpolatePath(triangleRotatedPoints, cornerRotatedPoints, progress);
    }
}
