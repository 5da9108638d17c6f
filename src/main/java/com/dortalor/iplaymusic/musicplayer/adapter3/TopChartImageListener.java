/*
 * Glide request listener for a top chart row that hides the row's loading wheel when its bitmap is
 * ready. Both callbacks return false, so Glide sets the bitmap on the target or runs its own error
 * handling; on failure the wheel stays visible.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class TopChartImageListener implements RequestListener<String, Bitmap> {
    final TopChartAdapter adapter;
    final TopChartViewHolder holder;

    TopChartImageListener(TopChartAdapter adapter, TopChartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
