/*
 * Glide request listener for a VideoViewHolder row that hides the holder's progress view once the
 * bitmap is ready; on failure it changes nothing, so the progress stays visible. Both callbacks
 * return false, so Glide still sets the bitmap on the target or runs its own error handling.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class TopChartAltImageListener implements RequestListener<String, Bitmap> {
    final VideoAdapter adapter;
    final VideoViewHolder holder;

    TopChartAltImageListener(VideoAdapter adapter, VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
