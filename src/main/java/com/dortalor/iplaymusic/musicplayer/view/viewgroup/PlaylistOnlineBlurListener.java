package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.graphics.Bitmap;

/**
 * When the image load succeeds, it paints a blurred form of the bitmap into albumArtCover.
 */
class PlaylistOnlineBlurListener implements com.d.a.h.e_2<String, Bitmap> {
    final DetailPlaylistOnlineView playlistView;

    PlaylistOnlineBlurListener(DetailPlaylistOnlineView playlistView) {
        this.playlistView = playlistView;
    }

    @Override
    public boolean a(Bitmap resource, String model, com.d.a.h.b.k<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
        b.b.a.a_2.a(playlistView.context).a().c(300).a(25).b(5).a(Bitmap.createBitmap(resource)).a(playlistView.albumArtCover);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, com.d.a.h.b.k<Bitmap> target, boolean isFirstResource) {
        // A failed load leaves albumArtCover unchanged. Both methods return false.
        return false;
    }
}
