package com.dortalor.iplaymusic.musicplayer.view.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two dots next to the wheel telling which music list the filter shows: 0 local, 1 online. The
 * selected dot is drawn solid, the other faint.
 */
public class AngleIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicator;

    public AngleIndicatorView(Context context) {
        this(context, null);
    }

    public AngleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(0x66FFFFFF);
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // two 6dp dots with a 6dp gap
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (18 * density), widthMeasureSpec),
                resolveSize((int) (6 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2F;
        canvas.drawCircle(radius, radius, radius, indicator == 0 ? selectedPaint : normalPaint);
        canvas.drawCircle(getWidth() - radius, radius, radius, indicator == 1 ? selectedPaint : normalPaint);
    }
}
