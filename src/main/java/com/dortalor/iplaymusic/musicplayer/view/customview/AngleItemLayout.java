/*
 * Positions AngleItemCommon children as fixed-size squares centred on their own parent
 * coordinates, ignoring the bounds passed into onLayout. Measurement gives every child a square
 * twice the half-size dimension, and layout then centres each AngleItemCommon on (getParentX,
 * getParentY); children of other types are measured but never laid out.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.swipe.supportview.view.AngleItemCommon;

public class AngleItemLayout extends ViewGroup
{
    private int angleHalfSize = getResources()
            .getDimensionPixelSize(R.dimen.angleitem_half_size);

    public AngleItemLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        for(int index = 0; index < getChildCount(); index++)
        {
            if(getChildAt(index) instanceof AngleItemCommon)
            {
                AngleItemCommon angleItemCommon = (AngleItemCommon) getChildAt(index);
                // Example: a half-size of 20 px and a parent point of (100, 50) give bounds from
                // (80, 30) to (120, 70).
                angleItemCommon.layout(
                        (int) (angleItemCommon.getParentX() - angleHalfSize),
                        (int) (angleItemCommon.getParentY() - angleHalfSize),
                        (int) (angleItemCommon.getParentX() + angleHalfSize),
                        (int) (angleItemCommon.getParentY() + angleHalfSize)
                );
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for(int index = 0; index < getChildCount(); index++)
        {
            getChildAt(index).measure(angleHalfSize * 2, angleHalfSize * 2);
        }
    }
}
