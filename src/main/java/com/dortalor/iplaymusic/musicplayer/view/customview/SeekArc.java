/*
 * Draws an arc seek bar: a background arc, a theme-colored progress arc, a thumb bitmap on the
 * arc, and the ic_volume_down and ic_volume_up bitmaps at its ends. Changes are reported to an
 * OnSeekArcChangeListener. init loads the images, colors and attributes and clamps the values;
 * onMeasure then fixes the center, radius, arc bounds and bitmap offsets that onDraw uses. An
 * accepted touch becomes an angle and then a progress value, which updateProgress stores, reports
 * and redraws. positionSwipe 2 lays the arc out from the measured size; other values size it from
 * the screen.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.SeekArcStyleables;
import com.dortalor.iplaymusic.musicplayer.entity.theme.BaseThemePropertyEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.theme.ThemeManager;

public class SeekArc extends View {
    /**
     * Sentinel that angleToProgress returns for angles outside the arc; updateProgress ignores it,
     * so such touches leave progress unchanged.
     */
    private static int invalidProgress = -1;
    /**
     * Multiplies the angle by max/sweepAngle and rounds. With max 100 and sweep 360, 90° gives 25.
     * -10° gives -3 and 370° gives 103; both fall outside [0, max], so both become
     * invalidProgress.
     */
    private int angleToProgress(double angle) {
        int progress = (int) Math.round(getProgressScale() * angle);
        if (progress < 0) {
            progress = invalidProgress;
        }
        return progress > this.max ? invalidProgress : progress;
    }

    /**
     * Sets the defaults before init: max 100, progress 0, a 360° sweep from angle 0, clockwise,
     * progress stroke 4 and arc stroke 2. init receives null attributes here, so it changes only
     * the colors, the images and the density-scaled progress stroke.
     */
    public SeekArc(Context context) {

        super(context);
        this.touching = false;
        this.max = 100;
        this.progress = 0;
        this.progressWidth = 4;
        this.arcWidth = 2;
        this.startAngle = 0;
        this.sweepAngle = 360;
        this.arcRotation = 0;
        this.roundedEdges = false;
        this.clockwise = true;
        this.radius = 0;
        this.progressAngle = 0.0f;
        this.arcBounds = new RectF();
        // Must be set before init, which reads this.context for the theme manager and for image
        // loading.
        this.context = context;
        init(context, null, 0);
    }

    private void notifyStartTracking() {
        if (this.listener != null) {
            this.listener.onStartTrackingTouch(this);
        }
    }

    /**
     * Called only from touch handling, so listeners always receive fromUser true.
     */
    private void setProgressAndNotify(int progress, boolean fromUser) {
        updateProgress(progress, fromUser);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        Resources res = getResources();
        float density = context.getResources().getDisplayMetrics().density;
        BaseThemePropertyEntity theme = ThemeManager.getInstance(this.context).getCurrentTheme();
        String drawable = theme.getIconNameSwipeThumbSeekbarPlaying();
        this.thumbDrawable = this.context.getResources().getDrawable(R.drawable.ic_thumb);
        // For any theme id other than the literal checked here, the thumb is decoded from that
        // theme's file path; for that id, ic_thumb itself is turned into the bitmap.
        if (!theme.getIdTheme().equals("00_0001")) {
            this.thumbBitmap = BitmapUtils.decodeFilePath(this.context, com.dortalor.iplaymusic.musicplayer.media.ThemeManager.getThemePath(theme.getIdTheme(), drawable), null);
            // Scaling gives a theme's thumb the intrinsic size of ic_thumb, whatever size the
            // theme file has.
            this.thumbBitmap = Bitmap.createScaledBitmap(this.thumbBitmap, this.thumbDrawable.getIntrinsicWidth(), this.thumbDrawable.getIntrinsicHeight(), false);
            this.thumbDrawable = BitmapUtils.bitmapToDrawable(this.context, this.thumbBitmap);
        } else {
            this.thumbBitmap = BitmapUtils.drawableToBitmap(this.context, this.thumbDrawable);
        }
        this.volumeDownDrawable = res.getDrawable(R.drawable.ic_volume_down);
        this.volumeUpDrawable = res.getDrawable(R.drawable.ic_volume_up);
        this.volumeUpBitmap = BitmapUtils.drawableToBitmap(this.context, this.volumeUpDrawable);
        this.volumeDownBitmap = BitmapUtils.drawableToBitmap(this.context, this.volumeDownDrawable);
        int arcColor = res.getColor(R.color.gray_C6C3DD);
        // Color.parseColor throws IllegalArgumentException if the theme's color string is not a
        // form it accepts.
        int progressColor = Color.parseColor(theme.getColorProgressSwipeSeekbarVolume());
        // Converts the default 4 to pixels, for example 4 × density 2.0 = 8 px; arcWidth is left
        // in raw pixels.
        this.progressWidth = (int) (((float) this.progressWidth) * density);
        if (attrs != null) {
            // Each styleable index falls back to the value already held, and index 12, when
            // present, replaces the thumb drawable.
            TypedArray array = context.obtainStyledAttributes(attrs, SeekArcStyleables.SeekArc, defStyle, 0);
            Drawable tmpThumb = array.getDrawable(12);
            if (tmpThumb != null) {
                this.thumbDrawable = tmpThumb;
            }
            int thumbHalfHeight = this.thumbDrawable.getIntrinsicHeight() / 2;
            int thumbHalfWidth = this.thumbDrawable.getIntrinsicWidth() / 2;
            this.thumbDrawable.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);
            this.max = array.getInteger(4, this.max);
            this.progress = array.getInteger(5, this.progress);
            this.progressWidth = (int) array.getDimension(7, (float) this.progressWidth);
            this.arcWidth = (int) array.getDimension(1, (float) this.arcWidth);
            this.startAngle = array.getInt(10, this.startAngle);
            this.sweepAngle = array.getInt(11, this.sweepAngle);
            this.arcRotation = array.getInt(8, this.arcRotation);
            this.roundedEdges = array.getBoolean(9, this.roundedEdges);
            this.clockwise = array.getBoolean(2, this.clockwise);
            arcColor = array.getColor(0, arcColor);
            progressColor = array.getColor(6, progressColor);
            array.recycle();
        }
        // Clamps progress to [0, max] and sweepAngle to [0, 360] before progressAngle is derived
        // from them.
        if (this.progress > this.max) {
            this.progress = this.max;
        }
        if (this.progress < 0) {
            this.progress = 0;
        }
        if (this.sweepAngle > 360) {
            this.sweepAngle = 360;
        }
        if (this.sweepAngle < 0) {
            this.sweepAngle = 0;
        }
        // Example: progress 25, max 100 and sweep 360 give 90°. With max 0, progress is clamped to
        // 0 and 0f/0f yields NaN.
        this.progressAngle = (((float) this.progress) / ((float) this.max)) * ((float) this.sweepAngle);
        // A startAngle outside 0..360 is reset to 0 rather than wrapped, so both 400 and -30
        // become 0.
        if (this.startAngle > 360) {
            this.startAngle = 0;
        }
        if (this.startAngle < 0) {
            this.startAngle = 0;
        }
        this.arcPaint = new Paint();
        this.arcPaint.setColor(arcColor);
        this.arcPaint.setAntiAlias(true);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth((float) this.arcWidth);
        this.progressPaint = new Paint();
        this.progressPaint.setColor(progressColor);
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth((float) this.progressWidth);
        // Otherwise the paints keep Paint's default BUTT cap; setRoundedEdges(false) sets SQUARE
        // instead.
        if (this.roundedEdges) {
            this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
            this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    private boolean isWithinTouchRadius(float x, float y) {
        float lx = x - ((float) this.centerX);
        float ly = y - ((float) this.centerY);
        return ((float) Math.sqrt((double) ((lx * lx) + (ly * ly)))) < this.touchRadius;
    }

    /**
     * Hit-tests pointer 0 against the thumb's rectangle, edges included. Its top-left corner is
     * the center minus the thumb offset scaled by 1.04 (1.045 for y in the default layout), and
     * its size is the intrinsic size of thumbDrawable. Layout 2 moves that corner by +30 px on
     * each axis and adds another 30 px to the width and height.
     */
    private boolean isTouchOnThumb(MotionEvent event) {
        int xNativePostion;
        int yNativePostion;
        int xPostion;
        int yPostion;
        int width;
        int height;
        if (this.positionSwipe == 2) {
            xNativePostion = (this.centerX - ((int) (((float) this.thumbOffsetX) * 1.04f))) + 30;
            yNativePostion = (this.centerY - ((int) (((float) this.thumbOffsetY) * 1.04f))) + 30;
            xPostion = this.thumbDrawable.getIntrinsicWidth() + xNativePostion;
            yPostion = this.thumbDrawable.getIntrinsicHeight() + yNativePostion;
            width = 30;
            height = 30;
            xPostion += width;
            yPostion += height;
        } else {
            xNativePostion = this.centerX - ((int) (((float) this.thumbOffsetX) * 1.04f));
            yNativePostion = this.centerY - ((int) (((float) this.thumbOffsetY) * 1.045f));
            xPostion = this.thumbDrawable.getIntrinsicWidth() + xNativePostion;
            yPostion = this.thumbDrawable.getIntrinsicHeight() + yNativePostion;
        }
        return event.getX(0) >= ((float) xNativePostion) && event.getX(0) <= ((float) xPostion) && event.getY(0) >= ((float) yNativePostion) && event.getY(0) <= ((float) yPostion);
    }

    /**
     * Returns degrees from 12 o'clock, growing clockwise (x is mirrored when counter-clockwise),
     * minus arcRotation and then minus startAngle. Example with clockwise, rotation 0 and start 0:
     * a touch straight right of center gives atan2(0, r) = 0, plus π/2, so 90°, and a touch
     * straight below gives 180°. Only one 360 is added to a negative value, and subtracting
     * startAngle can still leave the result negative.
     */
    private double getTouchAngle(float x, float y) {
        float xd = (float) (this.clockwise ? (double) (x - ((float) this.centerX)) : (double) (((float) this.centerX) - x));
        double angle = Math.toDegrees((Math.atan2((double) (y - ((float) this.centerY)), (double) xd) + 1.5707963267948966d) - Math.toRadians((double) this.arcRotation));
        if (angle < 0.0d) {
            angle += 360.0d;
        }
        return angle - ((double) this.startAngle);
    }

    private void notifyStopTracking() {
        if (this.listener != null) {
            this.listener.onStopTrackingTouch(this);
        }
    }

    /**
     * Ignores the sentinel, clamps any other value into [0, max], then stores and reports it
     * before updating the angle and thumb and redrawing. So setProgress(-1) does nothing,
     * setProgress(-5) sets 0, and setProgress(150) with max 100 sets 100.
     */
    private void updateProgress(int progress, boolean fromUser) {
        if (progress != invalidProgress) {
            if (progress > this.max) {
                progress = this.max;
            }
            if (progress < 0) {
                progress = 0;
            }
            this.progress = progress;
            if (this.listener != null) {
                this.listener.onProgressChanged(this, progress, fromUser);
            }
            this.progressAngle = (((float) progress) / ((float) this.max)) * ((float) this.sweepAngle);
            updateThumbPosition();
            invalidate();
        }
    }

    private void handleTouchProgress(MotionEvent event) {
        // Only points at or beyond touchRadius from the center change progress; setPressed(true)
        // pushes the pressed state to the thumb drawable through drawableStateChanged.
        if (!isWithinTouchRadius(event.getX(), event.getY())) {
            setPressed(true);
            this.touchAngle = getTouchAngle(event.getX(), event.getY());
            setProgressAndNotify(angleToProgress(this.touchAngle), true);
        }
    }

    /**
     * Progress units per degree of sweep; a sweep of 0 makes this infinite, or NaN if max is 0 as
     * well.
     */
    private float getProgressScale() {
        return ((float) this.max) / ((float) this.sweepAngle);
    }

    /**
     * Places the thumb on a circle of the measured radius, where 0° points along +x and angles
     * grow toward +y. The default layout adds 180° to layout 2's angle, and the sum is truncated
     * to whole degrees. Example: layout 2 with progressAngle 90, start 0 and rotation 0 gives
     * 180°, so offsets (-radius, 0). radius stays 0 until onMeasure runs.
     */
    private void updateThumbPosition() {
        float defaultStartOffset;
        if (this.positionSwipe != 2) {
            defaultStartOffset = ((((this.progressAngle + ((float) this.startAngle)) + ((float) this.arcRotation)) + 90.0f) + 180.0f);
        } else {
            defaultStartOffset = ((this.progressAngle + ((float) this.startAngle)) + ((float) this.arcRotation)) + 90.0f;
        }
        int thumbAngle = (int) defaultStartOffset;
        this.thumbOffsetX = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) thumbAngle)));
        this.thumbOffsetY = (int) (((double) this.radius) * Math.sin(Math.toRadians((double) thumbAngle)));
        Log.e("SeekArc", "updateThumbPosition: " + thumbAngle + "__" + this.thumbOffsetX + "__" + this.thumbOffsetY);
    }

    /**
     * Offsets for ic_volume_down at the arc's start angle, on the thumb's circle with layout 2's
     * angle convention; updateVolumeUpPosition does the same at startAngle + sweepAngle.
     */
    private void updateVolumeDownPosition() {
        int volumeAngle = ((this.startAngle + this.arcRotation) + 90);
        this.volumeDownOffsetX = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) volumeAngle)));
        this.volumeDownOffsetY = (int) (((double) this.radius) * Math.sin(Math.toRadians((double) volumeAngle)));
    }

    private void updateVolumeUpPosition() {
        int volumeAngle = (((this.startAngle + this.arcRotation) + 90) + this.sweepAngle);
        this.volumeUpOffsetX = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) volumeAngle)));
        this.volumeUpOffsetY = (int) (((double) this.radius) * Math.sin(Math.toRadians((double) volumeAngle)));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.thumbDrawable != null && this.thumbDrawable.isStateful()) {
            this.thumbDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    public int getArcColor() {
        return this.arcPaint.getColor();
    }

    public int getArcRotation() {
        return this.arcRotation;
    }

    public int getArcWidth() {
        return this.arcWidth;
    }

    public int getMax() {
        return this.max;
    }

    public int getPositionSwipe() {
        return this.positionSwipe;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getProgressColor() {
        return this.progressPaint.getColor();
    }

    public int getProgressWidth() {
        return this.progressWidth;
    }

    public int getStartAngle() {
        return this.startAngle;
    }

    public int getSweepAngle() {
        return this.sweepAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mirror is never undone in this method, so it also flips the bitmaps drawn below.
        if (!this.clockwise) {
            canvas.scale(-1.0f, 1.0f, this.arcBounds.centerX(), this.arcBounds.centerY());
        }
        // Canvas.drawArc counts 0° at 3 o'clock, so subtracting 90 makes start 0 begin at 12
        // o'clock; the progress arc shares this start and spans progressAngle.
        int angleOffset = (this.startAngle - 90) + this.arcRotation;
        canvas.drawArc(this.arcBounds, (float) angleOffset, (float) this.sweepAngle, false, this.arcPaint);
        canvas.drawArc(this.arcBounds, (float) angleOffset, this.progressAngle, false, this.progressPaint);
        if (this.positionSwipe == 2) {
            canvas.drawBitmap(this.thumbBitmap, (((float) this.centerX) - (((float) this.thumbOffsetX) * 1.045f)) + 30.0f, (((float) this.centerY) - (((float) this.thumbOffsetY) * 1.045f)) + 30.0f, null);
            canvas.drawBitmap(this.volumeDownBitmap, (((float) this.centerX) - (((float) this.volumeDownOffsetX) * 1.032f)) + 30.0f, (((float) this.centerY) - (((float) this.volumeDownOffsetY) * 0.93f)) + 60.0f, null);
            canvas.drawBitmap(this.volumeUpBitmap, (((float) this.centerX) - (((float) this.volumeUpOffsetX) * 0.92f)) + 60.0f, (((float) this.centerY) - (((float) this.volumeUpOffsetY) * 2.87f)) + 25.0f, null);
            return;
        }
        canvas.drawBitmap(this.thumbBitmap, ((float) this.centerX) - (((float) this.thumbOffsetX) * 1.045f), ((float) this.centerY) - (((float) this.thumbOffsetY) * 1.045f), null);
        canvas.drawBitmap(this.volumeDownBitmap, ((float) this.centerX) - (((float) this.volumeDownOffsetX) * 1.97f), ((float) this.centerY) - (((float) this.volumeDownOffsetY) * 0.93f), null);
        canvas.drawBitmap(this.volumeUpBitmap, ((float) this.centerX) - (((float) this.volumeUpOffsetX) * 3.6f), ((float) this.centerY) - (((float) this.volumeUpOffsetY) * 2.72f), null);
    }

    /**
     * Doubles the default width and height before deriving the geometry, which puts the center on
     * the view's right and bottom edges. Example: defaults of 300 × 400 become 600 × 800, giving
     * center (300, 400), min 600 and, with no left padding, radius 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec) * 2;
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) * 2;
        int min = Math.min(width, height);
        this.centerX = (int) (((float) width) * 0.5f);
        this.centerY = (int) (((float) height) * 0.5f);
        int arcDiameter = min - getPaddingLeft();
        this.radius = arcDiameter / 2;
        float top = (float) ((height / 2) - this.radius);
        float left = (float) ((width / 2) - this.radius);
        if (this.positionSwipe == 2) {
            this.arcBounds.set(30.0f + left, 30.0f + top, (left + ((float) arcDiameter)) + 30.0f, (top + ((float) arcDiameter)) + 30.0f);
        } else {
            // Arc anchored to the screen's bottom-left corner
            float paddingThumbSeekArc = (90 * ScreenUtils.getScreenWidth(this.context)) / 100;
            // With a screen width of 1080, paddingThumbSeekArc is 972. The bounds then run from
            // -972 to 1052 in x and from screenHeight - 1052 to screenHeight + 972 in y, a square
            // with side 2 × 972 + 80 = 2024 px.
            this.arcBounds.set(-paddingThumbSeekArc, (((float) ScreenUtils.getScreenHeight(this.context)) - paddingThumbSeekArc) - 80.0f, 80.0f + paddingThumbSeekArc, ((float) ScreenUtils.getScreenHeight(this.context)) + paddingThumbSeekArc);
        }
        int defaultStartOffset;
        if (this.positionSwipe == 2) {
            defaultStartOffset = ((90 + this.startAngle) + this.arcRotation) + ((int) this.progressAngle);
        } else {
            defaultStartOffset = (((90 + this.startAngle) + this.arcRotation) + 180) + ((int) this.progressAngle);
        }
        this.thumbOffsetX = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) defaultStartOffset)));
        this.thumbOffsetY = (int) (((double) this.radius) * Math.sin(Math.toRadians((double) defaultStartOffset)));
        int volumeAngle = ((this.startAngle + this.arcRotation) + 90);
        this.volumeDownOffsetX = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) volumeAngle)));
        this.volumeDownOffsetY = (int) (((double) this.radius) * Math.sin(Math.toRadians((double) volumeAngle)));
        volumeAngle = (((this.startAngle + this.arcRotation) + 90) + this.sweepAngle);
        this.volumeUpOffsetX = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) volumeAngle)));
        this.volumeUpOffsetY = (int) (((double) this.radius) * Math.cos(Math.toRadians((double) volumeAngle)));
        // The measured size comes from the original specs; the doubled values feed only the
        // geometry above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns false, leaving the event to others, unless it lands on the thumb or continues a
     * drag; refusing ACTION_DOWN means the rest of that gesture is not delivered here. A drag is
     * held once an ACTION_MOVE arrives while the pointer is still over the thumb, and later moves
     * are then accepted anywhere until UP or CANCEL. Accepted DOWN and MOVE events stop parents
     * from intercepting and update progress; other actions are consumed with no change.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.touching && !isTouchOnThumb(event)) {
            Log.e("SeekArc", "onTouchEvent: not touch");
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    Log.e("SeekArc", "up");
                    this.touching = false;
                    notifyStopTracking();
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                case MotionEvent.ACTION_DOWN:
                    notifyStartTracking();
                    Log.e("SeekArc", "onTouchEvent: down");
                    break;
                case MotionEvent.ACTION_MOVE:
                    this.touching = true;
                    Log.e("SeekArc", "move");
                    break;
                default:
                    return true;
            }
            handleTouchProgress(event);
            return true;
        }
        return false;
    }

    public void setArcColor(int color) {
        this.arcPaint.setColor(color);
        invalidate();
    }

    /**
     * Only the thumb offset is refreshed, and no redraw is requested.
     */
    public void setArcRotation(int arcRotation) {
        this.arcRotation = arcRotation;
        updateThumbPosition();
    }

    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
        this.arcPaint.setStrokeWidth((float) arcWidth);
    }

    public void setClockwise(boolean isClockwise) {
        this.clockwise = isClockwise;
    }

    /**
     * Not validated; progress and progressAngle keep their values until the next updateProgress
     * clamps and recomputes them.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener l) {
        this.listener = l;
    }

    /**
     * Read by onMeasure, isTouchOnThumb, updateThumbPosition and onDraw, so set it before layout
     * to keep the bounds and offsets consistent.
     */
    public void setPositionSwipe(int positionSwipe) {
        this.positionSwipe = positionSwipe;
    }

    /**
     * A programmatic change, so listeners receive fromUser false.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public void setProgressColor(int color) {
        this.progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        this.progressPaint.setStrokeWidth((float) progressWidth);
    }

    public void setRoundedEdges(boolean isEnabled) {
        this.roundedEdges = isEnabled;
        if (this.roundedEdges) {
            this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
            this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            this.arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            this.progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    /**
     * Unlike init, this does not clamp; it refreshes all three offsets but requests no redraw, and
     * setSweepAngle behaves the same way.
     */
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        updateThumbPosition();
        updateVolumeDownPosition();
        updateVolumeUpPosition();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        updateThumbPosition();
        updateVolumeDownPosition();
        updateVolumeUpPosition();
    }

    /**
     * 2 selects the measured-size layout; any other value, including the default 0, selects the
     * screen-size layout.
     */
    private int positionSwipe;
    private int arcRotation;
    private int startAngle;
    private int sweepAngle;
    private int progressWidth;
    private int arcWidth;
    private int progress;
    private int max;
    private Paint progressPaint;
    private Paint arcPaint;
    private OnSeekArcChangeListener listener;
    private boolean clockwise;
    private Bitmap volumeUpBitmap;
    private Bitmap volumeDownBitmap;
    private Bitmap thumbBitmap;
    private int volumeUpOffsetY;
    private int volumeUpOffsetX;
    private int volumeDownOffsetY;
    private int volumeDownOffsetX;
    private int thumbOffsetY;
    private int thumbOffsetX;
    private RectF arcBounds;
    private Context context;
    private boolean roundedEdges;
    /**
     * Degrees of arc covered by progress: progress / max × sweepAngle.
     */
    private float progressAngle;
    private double touchAngle;
    private int centerX;
    private int centerY;
    private float touchRadius;
    private int radius;
    /**
     * Set to true on an accepted ACTION_MOVE and cleared on UP or CANCEL; while it is true,
     * touches count even off the thumb.
     */
    private boolean touching;
    private final int defaultStartOffset = -90;
    private Drawable thumbDrawable;
    private Drawable volumeDownDrawable;
    private Drawable volumeUpDrawable;

}
