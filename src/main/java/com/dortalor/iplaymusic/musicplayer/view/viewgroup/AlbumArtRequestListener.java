package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;

/**
 * Same alternating two-background swap as AlbumArtLoadTask, for results from this request.
 */
class AlbumArtRequestListener implements com.d.a.h.e_2<String, Bitmap> {
    final NowPlayingView nowPlayingView;
    AlbumArtRequestListener(NowPlayingView nowPlayingView){
        this.nowPlayingView = nowPlayingView;
    }

    @Override
    public boolean a(Exception exception, String model, com.d.a.h.b.k<Bitmap> target, boolean isFirstResource) {
        // On failure, the default drawable goes through the same chain and swap, so the flag still
        // flips.
        if (nowPlayingView.useSecondBackground) {
            b.b.a.a_2.a(nowPlayingView.context).a(22).b(3).a().a(BitmapFactory.decodeResource(nowPlayingView.context.getResources(),
                    R.drawable.img_default_song)).a(nowPlayingView.secondBackground);
            nowPlayingView.useSecondBackground = false;
            ViewAnimations.animateAlpha(nowPlayingView.secondBackground, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.firstBackground, 300L, 0.4F, 0.0F);
        } else {
            b.b.a.a_2.a(nowPlayingView.context).a(22).b(3).a().a(BitmapFactory.decodeResource(nowPlayingView.context.getResources(),
                    R.drawable.img_default_song)).a(nowPlayingView.firstBackground);
            nowPlayingView.useSecondBackground = true;
            ViewAnimations.animateAlpha(nowPlayingView.firstBackground, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.secondBackground, 300L, 0.4F, 0.0F);
        }

        // Both callbacks return false after handling the swap themselves.
        return false;
    }

    @Override
    public boolean a(Bitmap resource, String model, com.d.a.h.b.k<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The chain receives bitmapCopy rather than resource itself.
        Bitmap bitmapCopy = Bitmap.createBitmap(resource);
        if (nowPlayingView.useSecondBackground) {
            b.b.a.a_2.a(nowPlayingView.context).a(22).b(3).a().a(bitmapCopy).a(nowPlayingView.secondBackground);
            // The flag flips exactly as on failure, keeping the alternation in step.
            nowPlayingView.useSecondBackground = false;
            ViewAnimations.animateAlpha(nowPlayingView.secondBackground, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.firstBackground, 300L, 0.4F, 0.0F);
        } else {
            b.b.a.a_2.a(nowPlayingView.context).a(22).b(3).a().a(bitmapCopy).a(nowPlayingView.firstBackground);
            nowPlayingView.useSecondBackground = true;
            ViewAnimations.animateAlpha(nowPlayingView.firstBackground, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.secondBackground, 300L, 0.4F, 0.0F);
        }

        return false;
    }
}
