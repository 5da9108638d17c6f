package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading wheel: an arc that turns around a faint rim while the view is shown. The
 * arc grows and shrinks as it turns.
 */
public class ProgressWheel extends View {
    /**
     * Degrees per second of the turn.
     */
    private static final float SPIN_SPEED = 270.0F;
    /**
     * The arc length swings between these two sweeps, one cycle every CYCLE_MILLIS.
     */
    private static final float MIN_SWEEP = 20.0F;
    private static final float MAX_SWEEP = 270.0F;
    private static final long CYCLE_MILLIS = 1400L;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private float barWidth;
    private long startTime;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 3dp wide bar
        barWidth = 3 * context.getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(Color.WHITE);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(0x33FFFFFF);
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 40dp square unless the parent sets the size.
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The wheel is the largest circle that fits, inset by half the stroke so it is not clipped.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2 + barWidth / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2 + barWidth / 2;
        wheelBounds.set(left, top, left + size - barWidth, top + size - barWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float turn = (elapsed * SPIN_SPEED / 1000.0F) % 360.0F;
        // 0..1..0 over one cycle
        float phase = (elapsed % CYCLE_MILLIS) / (float) CYCLE_MILLIS;
        float growth = phase < 0.5F ? phase * 2 : (1 - phase) * 2;
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * growth;

        canvas.drawArc(wheelBounds, 0, 360, false, rimPaint);
        canvas.drawArc(wheelBounds, turn - 90, sweep, false, barPaint);

        // Keeps turning only while it can be seen.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
