/*
 * Watches the Glide load of a video thumbnail and hides the row's loading wheel once the bitmap
 * arrives. Both callbacks return false, so Glide still handles the result on its target.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ThumbLoadListener implements RequestListener<String, Bitmap> {

    final VideoListAdapter adapter;
    final VideoViewHolder2 holder;

    ThumbLoadListener(VideoListAdapter videoListAdapter, VideoViewHolder2 holder) {
        adapter = videoListAdapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // Nothing is done on failure, so the wheel stays visible if the thumbnail cannot load.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The wheel belongs to the holder this listener was created for at bind time.
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
