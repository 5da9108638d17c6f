/*
 * Glide callback for one SingerVideoViewHolder thumbnail load; it hides that holder's loading
 * wheel once the bitmap arrives.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, Bitmap> {
    final SingerVideoAdapter adapter;
    final SingerVideoViewHolder holder;

    ImageLoadListener(final SingerVideoAdapter adapter, final SingerVideoViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }



    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progress.setVisibility(View.GONE);
        // Returning false lets Glide still put the bitmap into the target view.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure the wheel stays visible, and returning false leaves Glide's own error
        // handling in place.
        return false;
    }
}
