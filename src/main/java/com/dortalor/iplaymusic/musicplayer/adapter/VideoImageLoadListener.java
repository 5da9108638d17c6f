/*
 * Glide listener for a video row thumbnail. It hides the row's progress wheel when the bitmap is
 * ready and returns false from both callbacks, so Glide itself still sets the image or the error
 * drawable.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class VideoImageLoadListener implements RequestListener<String, Bitmap> {

    final VideoViewHolder holder;

    final VideoAdapter adapter;

    VideoImageLoadListener(VideoAdapter adapter, VideoViewHolder holder){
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
