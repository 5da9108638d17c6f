package com.dortalor.iplaymusic.musicplayer;

/**
 * Styleable array read by view/customview/SeekArc, by index: 0 arcColor, 1 arcWidth, 2 clockwise,
 * 3 enabled, 4 max, 5 progress, 6 progressColor, 7 progressWidth, 8 rotation, 9 roundEdges,
 * 10 startAngle, 11 sweepAngle, 12 thumb, 13 touchInside. The ids come from the SeekArc
 * declare-styleable in res/values/attrs.xml, which keeps the attrs in that order.
 */
public final class SeekArcStyleables
{
    public static final int[] SeekArc = R.styleable.SeekArc;
}
