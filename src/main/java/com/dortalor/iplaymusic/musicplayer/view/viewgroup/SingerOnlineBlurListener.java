/*
 * Glide listener for the singer image: once the bitmap is ready it is blurred asynchronously into
 * the singer view's albumCover, and returning false in both callbacks leaves Glide's normal target
 * and error handling in place.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.blurry.Blurry;

class SingerOnlineBlurListener implements RequestListener<String, Bitmap> {
    final DetailSingerOnlineView singerView;

    SingerOnlineBlurListener(DetailSingerOnlineView singerView) {
        this.singerView = singerView;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        // Sampling 5 shrinks the image before the radius-25 blur, and the blurred bitmap fades in
        // over 300 ms.
        Blurry.with(singerView.context).async().animate(300).radius(25).sampling(5).from(Bitmap.createBitmap(resource)).into(singerView.albumCover);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
