// Stand-in for com.common (a private library, no artifact): the artwork the visualizer effect shows as its logo.
package com.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;

/**
 * The artwork loaders put the playing song's artwork in effectBitmap. prepare turns it into the
 * round logo the effect draws (current), sized to a third of the screen's smaller side, and keeps
 * the artwork it was made from (pending) so the same artwork is not made again.
 */
public class ArtworkCache {
    /** The playing song's artwork, as the loaders set it. */
    public static Bitmap effectBitmap;
    /** The round logo made from the artwork in pending. */
    public static Bitmap current;
    /** The artwork current was made from. */
    public static Bitmap pending;

    public static synchronized void prepare(Context context) {
        Bitmap artwork = effectBitmap;
        if (artwork == null || artwork.isRecycled()) {
            current = null;
            pending = null;
            return;
        }
        if (artwork == pending && current != null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels) / 3);
        current = roundLogo(artwork, size);
        pending = artwork;
    }

    /** The artwork scaled to cover a size x size square, centred, cut to a circle. */
    private static Bitmap roundLogo(Bitmap artwork, int size) {
        Bitmap logo = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) size / artwork.getWidth(), (float) size / artwork.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((size - artwork.getWidth() * scale) / 2f, (size - artwork.getHeight() * scale) / 2f);
        BitmapShader shader = new BitmapShader(artwork, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);
        new Canvas(logo).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return logo;
    }
}
