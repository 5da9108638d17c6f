/*
 * Glide request listener that, once the playlist image bitmap is ready, blurs it into the playlist
 * view's album-art cover; both callbacks return false, so Glide still delivers the result or error
 * to its target as usual.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.blurry.Blurry;

class PlaylistOnlineBlurListener implements RequestListener<String, Bitmap> {
    final DetailPlaylistOnlineView playlistView;

    PlaylistOnlineBlurListener(DetailPlaylistOnlineView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        // Blurry downsamples by 5, blurs with radius 25 asynchronously and fades the result in
        // over 300 ms.
        Blurry.with(playlistView.context).async().animate(300).radius(25).sampling(5).from(Bitmap.createBitmap(resource)).into(playlistView.albumArtCover);
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
