/*
 * Glide callback for a singer video thumbnail that hides the row's progress wheel when the bitmap
 * is ready. Both methods return false, so Glide still puts the result or the error into the image
 * view itself.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class SingerVideoImageLoadListener implements RequestListener<String, Bitmap> {

    final VideoItemHolder holder;
    final SingerVideoAdapter adapter;

    SingerVideoImageLoadListener(SingerVideoAdapter adapter,VideoItemHolder holder){
        this.adapter=adapter;
        this.holder=holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressWheel.setVisibility(View.GONE);
        return false;
    }
}
