/*
 * Drawable that animates between three icon states by morphing a left quad and a right quad.
 * setState picks one of six morph types from the old and new state and starts a 400 ms
 * decelerating Animation on the target view. Each animation frame writes its interpolated time
 * into progress and invalidates; draw then rotates the canvas by an angle taken from shapeType and
 * progress, and fills both paths from MorphPathFactory.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview.morph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class MenuMorphDrawable extends Drawable {
    /**
     * Set true when the animation starts and false when it ends; isAnimating reports it.
     */
    boolean animating;
    private Animation animation;
    private Context context;
    private Paint paint;
    /**
     * Morph fraction from 0 to 1, written on each animation frame through setProgress.
     */
    private float progress = 0.0F;
    /**
     * Side length in pixels, used for the path coordinates and for the intrinsic size; it is 100
     * unless the four-argument constructor sets it.
     */
    private int size = 100;
    private View targetView;
    /**
     * Which morph pair to draw, 0 to 5: corner-triangle, triangle-corner, triangle-square,
     * square-triangle, square-corner, corner-square. It starts at 0, so before any setState the
     * corner quads are drawn unrotated.
     */
    private int shapeType = 0;
    private int state = 0;

    /**
     * Stays 0, which is fully transparent, when only the two-argument constructor runs.
     */
    private int color;
    private int alpha = 255;

    public MenuMorphDrawable(Context context, View view) {
        this.context = context;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth(1.0F);
        this.targetView = view;
        initAnimation();
    }

    /**
     * The paths read size at draw time, so setting it after initAnimation still takes effect.
     */
    public MenuMorphDrawable(Context context, View view, int size, int color) {
        this(context, view);
        this.size = size;
        this.color = color;
    }

    /**
     * Multiplies by the display density and truncates; 24 dp at a density of 2.625 gives 63 px.
     */
    public static int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }

    private void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    /**
     * Left-hand quad of the current morph; shapeType 4 and any unknown value use square-to-corner.
     */
    private Path getFirstPath() {
        switch (shapeType) {
            case 0:
                return MorphPathFactory.cornerToTriangleStart(size, progress);
            case 1:
                return MorphPathFactory.triangleToCornerStart(size, progress);
            case 2:
                return MorphPathFactory.triangleToSquareStart(size, progress);
            case 3:
                return MorphPathFactory.squareToTriangleStart(size, progress);
            case 4:
            default:
                return MorphPathFactory.squareToCornerStart(size, progress);
            case 5:
                return MorphPathFactory.cornerToSquareStart(size, progress);
        }
    }

    /**
     * Right-hand quad, chosen by the same cases as getFirstPath so the two halves match.
     */
    private Path getSecondPath() {
        switch (shapeType) {
            case 0:
                return MorphPathFactory.cornerToTriangleEnd(size, progress);
            case 1:
                return MorphPathFactory.triangleToCornerEnd(size, progress);
            case 2:
                return MorphPathFactory.triangleToSquareEnd(size, progress);
            case 3:
                return MorphPathFactory.squareToTriangleEnd(size, progress);
            case 4:
            default:
                return MorphPathFactory.squareToCornerEnd(size, progress);
            case 5:
                return MorphPathFactory.cornerToSquareEnd(size, progress);
        }
    }

    /**
     * reset rewinds the animation, so a morph begun part-way restarts from progress 0.
     */
    private void startAnimation() {
        this.animation.reset();
        this.targetView.startAnimation(this.animation);
    }

    /**
     * No repeat count is set, so the RESTART mode never applies and each start plays once.
     */
    private void initAnimation() {
        Animation animation = new Animation() {
            // interpolatedTime has already passed through the DecelerateInterpolator, so progress
            // rises quickly and then eases toward 1.
            protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                setProgress(interpolatedTime);
            }
        };
        animation.setDuration(400);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                animating = true;
            }
        });
        this.animation = animation;
    }

    /**
     * Example: from state 1, setState(2) chooses shapeType 2, triangle to square, starts the
     * animation and records 2. Passing the current state does nothing. A target outside 0 to 2 is
     * stored without animating, and while state holds such a value the default branch returns, so
     * later calls change nothing.
     */
    public void setState(int newState) {
        if (newState != this.state) {
            // Picks the morph for the transition; unknown transitions only update the state
            switch (this.state) {
                case 0:
                    if (newState == 1) {
                        this.shapeType = 0;
                        break;
                    } else if (newState == 2) {
                        this.shapeType = 5;
                        break;
                    } else {
                        this.state = newState;
                        return;
                    }
                case 1:
                    if (newState == 0) {
                        this.shapeType = 1;
                        break;
                    } else if (newState == 2) {
                        this.shapeType = 2;
                        break;
                    } else {
                        this.state = newState;
                        return;
                    }
                case 2:
                    if (newState == 0) {
                        this.shapeType = 4;
                        break;
                    } else if (newState == 1) {
                        this.shapeType = 3;
                        break;
                    } else {
                        this.state = newState;
                        return;
                    }
                default:
                    return;
            }
            // state is updated as the animation starts, not when the morph finishes.
            startAnimation();
            this.state = newState;
        }
    }

    public boolean isAnimating() {
        return this.animating;
    }

    /**
     * Example: at progress 0.5, shapeType 0 turns 45 degrees while shapeType 1 turns 135, because
     * that group starts a quarter turn ahead.
     */
    public void draw(Canvas canvas) {
        float degrees;
        switch (this.shapeType) {
            case 0:
            case 3:
            case 4:
                degrees = 90.0F * this.progress;
                break;
            case 1:
            case 2:
            case 5:
                degrees = 90.0F + (this.progress * 90.0F);
                break;
            default:
                degrees = 0.0F;
                break;
        }

        int saveCount = canvas.save();
        // The rotation pivots on the centre of the size square, not on getBounds.
        canvas.rotate(degrees, this.size / 2.0F, this.size / 2.0F);
        paint.setColor(color);
        // setColor also sets the paint alpha, so the scaled alpha must come after it; a colour
        // alpha of 255 with a drawable alpha of 128 gives 255 * 128 / 255 = 128.
        paint.setAlpha(Color.alpha(color) * this.alpha / 255);
        canvas.drawPath(getFirstPath(), this.paint);
        canvas.drawPath(getSecondPath(), this.paint);
        canvas.restoreToCount(saveCount);
    }

    public int getIntrinsicHeight() {
        return this.size;
    }

    public int getIntrinsicWidth() {
        return this.size;
    }

    /**
     * -3 is PixelFormat.TRANSLUCENT.
     */
    public int getOpacity() {
        return -3;
    }

    public void setAlpha(int alpha) {
        if (alpha != this.alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter colorfilter) {
        this.paint.setColorFilter(colorfilter);
        invalidateSelf();
    }
}
