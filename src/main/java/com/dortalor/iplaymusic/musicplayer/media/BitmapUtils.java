/*
 * Converts drawables to bitmaps and back, decodes bitmaps from content URIs and file paths, and
 * formats download progress text. Both decoders catch OutOfMemoryError and call themselves again
 * with inSampleSize one larger, so each retry decodes at a coarser sampling. The file path decoder
 * falls back to the URI decoder when any other exception occurs.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;

public class BitmapUtils {

    /**
     * A BitmapDrawable that already holds a bitmap returns that bitmap rather than a new one. Any
     * other drawable is drawn onto a fresh ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // Drawables with no intrinsic size, such as one reporting -1, get a 1x1 bitmap so that
        // createBitmap is never given a zero or negative dimension.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Always draws into a new square bitmapSize by bitmapSize bitmap, stretching the drawable to
     * fill it. A drawable without an intrinsic size yields a 1x1 bitmap whatever size was asked
     * for.
     */
    public static Bitmap drawableToSizedBitmap(Context context, Drawable drawable, int bitmapSize) {
        Bitmap.Config config;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            config = Bitmap.Config.ARGB_8888;
            bitmapSize = 1;
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapSize, bitmapSize, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * With null options a fresh Options starting at sample size 1 is used. Any exception other
     * than out of memory, including a failed open, makes the result null.
     */
    public static Bitmap decodeUri(Context context, Uri uri, BitmapFactory.Options options) {
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }
        try {
            try (AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                final Bitmap bitmap = BitmapFactory.decodeFileDescriptor(assetFileDescriptor.getFileDescriptor(), null, options);
                return bitmap;
            }
        } catch (OutOfMemoryError error) {
            options.inSampleSize += 1;
            return decodeUri(context, uri, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With null options the decode starts at density 320 and sample size 0, so the first
     * out-of-memory retry uses sample size 1.
     */
    public static Bitmap decodeFilePath(Context context, String localPath, BitmapFactory.Options options) {
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inDensity = 320;
            options.inSampleSize = 0;
        }
        try {
            try (InputStream inputStream = new FileInputStream(localPath)) {
                final Bitmap bitmap = BitmapFactory.decodeFile(localPath, options);
                BitmapFactory.decodeStream(inputStream, null, options);
                return bitmap;
            }
        } catch (OutOfMemoryError error) {
            options.inSampleSize += 1;
            return decodeFilePath(context, localPath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The path string is parsed as a URI and decoded through the content resolver with
            // default options.
            return BitmapUtils.decodeUri(context, Uri.parse(localPath), null);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The byte count so far is percent times total divided by 100, computed in long. The total
     * picks the unit: 50 percent of 2,500,000 gives "1.25MB", 20 percent of 5,000 gives "1.00Kb",
     * and totals under 1,000 give the raw pair, such as 50 percent of 800 giving "400/800".
     */
    public static String formatProgressSize(int currentPercent, long allSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        long curr = ((currentPercent * allSize) / 100);
        return "" + (allSize >= 1000000 ? df.format(curr / 1000000f) + "MB" : (allSize < 1000 ? curr + "/" + allSize : df.format(curr / 1000f) + "Kb"));
    }
}
