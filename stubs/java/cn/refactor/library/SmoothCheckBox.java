// Stand-in for SmoothCheckBox (cn.refactor.library, not served): a round check box that toggles on click.
package cn.refactor.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Unchecked it is a grey ring on white; checked, a coloured disc with a white tick, grown in by an
 * animation when asked. Every setChecked call, and every click (which flips the state), reports
 * the state to the OnCheckedChangeListener.
 */
public class SmoothCheckBox extends View {
    private static final int COLOR_CHECKED = Color.parseColor("#FB4846");
    private static final int COLOR_UNCHECKED = Color.WHITE;
    private static final int COLOR_FLOOR = Color.parseColor("#DFDFDF");
    private static final int COLOR_TICK = Color.WHITE;
    private static final int DEFAULT_SIZE_DP = 25;
    private static final long ANIM_DURATION = 300;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    /** 0 = fully unchecked look, 1 = fully checked look. */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    /**
     * attrs goes only to View. The library's view reads its own XML attributes (checked, unchecked
     * and tick colours, stroke width, duration) from it. This stub ignores them and always uses
     * the fixed colours, a 300 ms animation and a stroke of radius/8.
     */
    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(COLOR_FLOOR);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(COLOR_TICK);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The library's view also implements Checkable, with a one-argument setChecked and toggle.
     * This stub offers only this two-argument form and isChecked.
     */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SIZE_DP,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(w, h) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float stroke = radius / 8f;

        fillPaint.setColor(COLOR_UNCHECKED);
        canvas.drawCircle(cx, cy, radius - stroke / 2f, fillPaint);
        ringPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke / 2f, ringPaint);

        if (fraction > 0f) {
            fillPaint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius * fraction, fillPaint);
            // the tick: short stroke down-right, long stroke up-right, drawn as far as fraction
            float x0 = cx - radius * 0.45f, y0 = cy;
            float x1 = cx - radius * 0.1f, y1 = cy + radius * 0.35f;
            float x2 = cx + radius * 0.5f, y2 = cy - radius * 0.35f;
            tick.reset();
            tick.moveTo(x0, y0);
            if (fraction < 0.5f) {
                float t = fraction * 2f;
                tick.lineTo(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t);
            } else {
                float t = (fraction - 0.5f) * 2f;
                tick.lineTo(x1, y1);
                tick.lineTo(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
            }
            tickPaint.setStrokeWidth(stroke * 1.2f);
            canvas.drawPath(tick, tickPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
