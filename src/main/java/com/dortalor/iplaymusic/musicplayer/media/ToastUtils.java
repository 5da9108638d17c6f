/*
 * Shows short or long toasts through one shared static Toast, cancelling any previous toast first
 * so a new message replaces the last one instead of waiting behind it.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast;

    public static void showShortToast(Context context, String string) {
        if (toast != null) {
            toast.cancel();
        } else {
            toast = new Toast(context);
        }
        toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLongToast(Context context, String string) {
        if (toast != null) {
            toast.cancel();
        } else {
            toast = new Toast(context);
        }
        toast = Toast.makeText(context, string, Toast.LENGTH_LONG);
        toast.show();
    }
}
