/*
 * Watches the Glide load of a hot-playlist cover and hides that row's loading wheel once the
 * bitmap arrives. Both callbacks return false, so Glide still handles the result on its target.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class HotPlaylistThumbListener implements RequestListener<String, Bitmap> {

    final HotPlaylistAdapter3 adapter;
    final HotPlaylistViewHolder3 holder;

    HotPlaylistThumbListener(HotPlaylistAdapter3 hotPlaylistAdapter3, HotPlaylistViewHolder3 holder) {
        adapter = hotPlaylistAdapter3;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        // Nothing is done on failure, so the wheel stays visible when a cover cannot load.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // This holder is the one passed in at bind time.
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
