package com.dortalor.iplaymusic.musicplayer.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Bitmap preparation for the effect views: embedded album art, falling-effect icons and the
 * paint they are drawn with.
 */
public final class BitmapUtils2 {

    /** Album art larger than this, in pixels per side, is scaled down. */
    private static final int MAX_ART_SIZE = 512;

    /** Falling-effect icons larger than this, in pixels per side, are scaled down. */
    private static final int MAX_SNOW_SIZE = 96;

    private BitmapUtils2() {
    }

    /**
     * Crops embedded album art to its centre square and scales it down to at most MAX_ART_SIZE
     * per side. A null bitmap comes back null.
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        Bitmap square = bitmap;
        if (width != height) {
            square = Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
        }
        if (side > MAX_ART_SIZE) {
            Bitmap scaled = Bitmap.createScaledBitmap(square, MAX_ART_SIZE, MAX_ART_SIZE, true);
            if (square != bitmap) {
                square.recycle();
            }
            square = scaled;
        }
        return square;
    }

    /**
     * Scales a falling-effect icon so that its longer side is at most MAX_SNOW_SIZE, keeping its
     * proportions. Smaller icons and null come back as they are.
     */
    public static Bitmap processSnow(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SNOW_SIZE) {
            return bitmap;
        }
        float scale = MAX_SNOW_SIZE / (float) longer;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Leans a particle for the wind: the bitmap is skewed so that its top is offsetX pixels to
     * the side of its bottom, and widened to hold the slant. An offset of 0 changes nothing.
     */
    public static Bitmap applyOffset(Bitmap bitmap, int offsetX) {
        if (offsetX == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // x' = x + kx * y, so the bottom row moves by -offsetX relative to the top one
        matrix.setSkew(-offsetX / (float) bitmap.getHeight(), 0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * An anti-aliased paint that filters scaled bitmaps.
     */
    public static Paint createPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }
}
