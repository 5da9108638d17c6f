/*
 * Glide listener that places blurred album art in the now-playing background, using the same
 * cross-fade as AlbumArtLoadTask. On failure it blurs the bundled default song image; on success
 * it blurs the bitmap built from the loaded resource. Either way it reads and flips
 * NowPlayingView's shared artToggle, so the art alternates between albumArt1 and albumArt2. Both
 * callbacks return false, leaving Glide's default handling of the target in place.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;

import jp.wasabeef.blurry.Blurry;

class AlbumArtRequestListener implements RequestListener<String, Bitmap> {
    final NowPlayingView nowPlayingView;
    AlbumArtRequestListener(NowPlayingView nowPlayingView){
        this.nowPlayingView = nowPlayingView;
    }

    @Override
    public boolean onException(Exception exception, String model, Target<Bitmap> target, boolean isFirstResource) {
        // When artToggle is true, albumArt2 takes the new image next; the two branches differ only
        // in which view receives the image and which fades away.
        if (nowPlayingView.artToggle) {
            Blurry.with(nowPlayingView.context).radius(22).sampling(3).async().from(BitmapFactory.decodeResource(nowPlayingView.context.getResources(),
                    R.drawable.img_default_song)).into(nowPlayingView.albumArt2);
            nowPlayingView.artToggle = false;
            ViewAnimations.animateAlpha(nowPlayingView.albumArt2, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.albumArt1, 300L, 0.4F, 0.0F);
        } else {
            Blurry.with(nowPlayingView.context).radius(22).sampling(3).async().from(BitmapFactory.decodeResource(nowPlayingView.context.getResources(),
                    R.drawable.img_default_song)).into(nowPlayingView.albumArt1);
            nowPlayingView.artToggle = true;
            ViewAnimations.animateAlpha(nowPlayingView.albumArt1, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.albumArt2, 300L, 0.4F, 0.0F);
        }

        // Returning false lets Glide still pass the failure on to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The blur input is the bitmap returned by Bitmap.createBitmap(resource), not resource
        // itself.
        Bitmap bitmapCopy = Bitmap.createBitmap(resource);
        if (nowPlayingView.artToggle) {
            Blurry.with(nowPlayingView.context).radius(22).sampling(3).async().from(bitmapCopy).into(nowPlayingView.albumArt2);
            // The toggle is flipped right after the blur is started, so a second result arriving
            // early goes to the other view.
            nowPlayingView.artToggle = false;
            ViewAnimations.animateAlpha(nowPlayingView.albumArt2, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.albumArt1, 300L, 0.4F, 0.0F);
        } else {
            Blurry.with(nowPlayingView.context).radius(22).sampling(3).async().from(bitmapCopy).into(nowPlayingView.albumArt1);
            nowPlayingView.artToggle = true;
            ViewAnimations.animateAlpha(nowPlayingView.albumArt1, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.albumArt2, 300L, 0.4F, 0.0F);
        }

        // Returning false keeps Glide's normal delivery of the bitmap to the target.
        return false;
    }
}
