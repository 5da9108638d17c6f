/*
 * Glide callback for a new-song cover image that hides the row's loading wheel once the bitmap is
 * ready.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class NewSongImageListener implements RequestListener<String, Bitmap> {
    final NewSongsAdapter adapter;
    final NewSongViewHolder holder;

    NewSongImageListener(NewSongsAdapter newSongsAdapter, NewSongViewHolder newSongViewHolder) {
        adapter = newSongsAdapter;
        holder = newSongViewHolder;
    }

    @Override
    public boolean onException(Exception exception, String s,
                               Target<Bitmap> target, boolean b) {
        // Returning false lets Glide go on with its normal failure handling; the wheel is left as
        // it is.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model,
                                   Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.loadingWheel.setVisibility(View.GONE);
        // Returning false lets Glide still set the bitmap on the image view.
        return false;
    }
}
