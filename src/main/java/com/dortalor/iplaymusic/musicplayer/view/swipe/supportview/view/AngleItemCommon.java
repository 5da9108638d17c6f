package com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * One item of the swipe wheel: a themed icon with an optional label under it. Its tag is the
 * Integer id of the item (0..26). AngleItemLayout centres it on getParentX/getParentY.
 */
public class AngleItemCommon extends View {
    private Bitmap icon;
    private String text;
    private float parentX;
    private float parentY;
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect iconBounds = new Rect();

    public AngleItemCommon(Context context) {
        this(context, null);
    }

    public AngleItemCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10sp label
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Centre of the item in its parent's coordinates.
     */
    public float getParentX() {
        return parentX;
    }

    public float getParentY() {
        return parentY;
    }

    public void setParentPosition(float x, float y) {
        this.parentX = x;
        this.parentY = y;
    }

    public void setItemIcon(Bitmap icon) {
        this.icon = icon;
        invalidate();
    }

    public void setItemText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // With a label the icon keeps the upper three quarters and the label the rest.
        int iconSize = text == null ? Math.min(width, height) : Math.min(width, height * 3 / 4);
        if (icon != null) {
            int left = (width - iconSize) / 2;
            iconBounds.set(left, 0, left + iconSize, iconSize);
            if (text == null) {
                iconBounds.offset(0, (height - iconSize) / 2);
            }
            canvas.drawBitmap(icon, null, iconBounds, iconPaint);
        }
        if (text != null) {
            // A label wider than the item is drawn smaller so it is not cut off.
            float textSize = textPaint.getTextSize();
            float textWidth = textPaint.measureText(text);
            if (textWidth > width && textWidth > 0) {
                textPaint.setTextSize(textSize * width / textWidth);
            }
            canvas.drawText(text, width / 2F, height - textPaint.descent(), textPaint);
            textPaint.setTextSize(textSize);
        }
    }
}
