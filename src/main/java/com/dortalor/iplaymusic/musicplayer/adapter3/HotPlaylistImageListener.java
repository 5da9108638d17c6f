/*
 * Glide request listener for a hot playlist row that hides the row's loading wheel once its bitmap
 * is ready.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class HotPlaylistImageListener implements RequestListener<String, Bitmap> {
    final HotPlaylistAdapter2 adapter;
    final HotPlaylistViewHolder2 holder;

    HotPlaylistImageListener(HotPlaylistAdapter2 adapter, HotPlaylistViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        holder.loadingWheel.setVisibility(View.GONE);
        // Returning false lets Glide go on and set the bitmap on the target with its fade-in
        // animation; true would mean the listener had done that itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // On failure nothing is changed, so the wheel stays visible and Glide runs its default
        // error handling.
        return false;
    }
}
