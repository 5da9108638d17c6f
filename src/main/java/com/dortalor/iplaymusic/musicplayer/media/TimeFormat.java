/*
 * Converts playback positions and durations between milliseconds, seconds and percentages, and
 * formats them as clock strings.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import java.text.DecimalFormat;

public class TimeFormat {

    /**
     * The duration is cut to whole seconds before scaling, and the result is truncated back to
     * whole seconds, so 50 percent of 215,500 ms gives 107,000.
     */
    public static int computeBufferedMs(final int percent, final int duration) {
        return (int) (percent / 100.0 * (duration / 1000)) * 1000;
    }

    /**
     * Both values are cut to whole seconds first, so 90,000 of 180,000 gives 50. A duration under
     * one second divides by zero in double, which intValue turns into Integer.MAX_VALUE or 0.
     */
    public static int percentPlayed(final long curPos, final long duration) {
        return Double.valueOf((double) ((int) (curPos / 1000L)) / ((int) (duration / 1000L)) * 100.0).intValue();
    }

    /**
     * Hours appear only when positive, minutes are unpadded and seconds padded, so 3,725,000 ms
     * gives "1:2:05".
     */
    public static String formatDuration(final long millis) {
        int hours = (int) (millis / 3600000);
        int minutes = (int) (millis % 3600000) / 60000;
        int seconds = (int) (millis % 60000 / 1000);

        return (hours > 0 ? hours + ":" : "") + minutes + ":" + ((seconds < 10) ? "0" : "") + seconds;
    }

    /**
     * Always pads every field to two digits, so "3725" gives "01:02:05". A non-numeric string
     * throws NumberFormatException.
     */
    public static String formatSeconds(String total) {
        int totalSecond = Integer.parseInt(total);
        int hr = totalSecond / 3600;// 计算小时数
        int re = totalSecond - hr * 3600;// 计算小时数后剩余的秒数
        int min = re / 60;// 计算分钟数
        int se = re - min * 60;// 计算分钟数后剩余的秒数
        DecimalFormat df = new DecimalFormat("00");
        return df.format(hr) + ":" + df.format(min) + ":" + df.format(se);
    }
}
