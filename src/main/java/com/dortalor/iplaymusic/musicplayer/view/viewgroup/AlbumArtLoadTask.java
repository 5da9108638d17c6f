/*
 * Loads the current song's album art off the main thread and cross-fades it, blurred, into the
 * now-playing background. doInBackground falls back to the bundled default song image when no song
 * is selected, when the art URI is null, when decoding returns null, or when any exception is
 * thrown. So each path returns either the decoded art or the default image. onPostExecute reads
 * and flips NowPlayingView's shared artToggle flag to choose which of the two background views
 * gets the new art, so consecutive loads alternate between albumArt1 and albumArt2.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;

import jp.wasabeef.blurry.Blurry;

class AlbumArtLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final NowPlayingView nowPlayingView;
    AlbumArtLoadTask(NowPlayingView nowPlayingView){
        this.nowPlayingView = nowPlayingView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            // An index of -1 means no song is current; it is checked first because the index is
            // used to look up the song list below.
            if (nowPlayingView.localService.getCurrentIndex() == -1) {
                return BitmapFactory.decodeResource(nowPlayingView.context.getResources(), R.drawable.img_default_song);
            }

            Uri albumArtUri = Uri.parse(nowPlayingView.localService.getSongs()
                    .get(nowPlayingView.localService.getCurrentIndex()).getAlbumArt());
            if (albumArtUri == null) {
                return BitmapFactory.decodeResource(nowPlayingView.context.getResources(), R.drawable.img_default_song);
            }

            // BitmapUtils.decodeUri gets null as its third argument; a null result is also
            // replaced by the default image.
            Bitmap bitmap = BitmapUtils.decodeUri(nowPlayingView.context, albumArtUri, null);
            return bitmap == null ? BitmapFactory.decodeResource(nowPlayingView.context.getResources(), R.drawable.img_default_song) : bitmap;
        } catch (Exception e) {
            // Any failure, such as an index outside getSongs(), is printed and turned into the
            // default image instead of ending the task without a result.
            e.printStackTrace();
            return BitmapFactory.decodeResource(nowPlayingView.context.getResources(), R.drawable.img_default_song);
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        Log.e("NowPlayingView", "onPostExecute: " + bitmap + "__" + nowPlayingView.artToggle);
        // Blur into the hidden background and cross-fade between the two backgrounds
        if (nowPlayingView.artToggle) {
            // The blur uses radius 22 and sampling 3 and runs asynchronously, so the fades below
            // start while the blurred image is still being produced.
            Blurry.with(nowPlayingView.context).radius(22).sampling(3).async().from(bitmap).into(nowPlayingView.albumArt2);
            // Flipping the toggle makes the next load target albumArt1 instead.
            nowPlayingView.artToggle = false;
            // The view receiving art is animated between alpha 0.0 and 0.4 over 300 ms, and the
            // previously shown view between 0.4 and 0.0.
            ViewAnimations.animateAlpha(nowPlayingView.albumArt2, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.albumArt1, 300L, 0.4F, 0.0F);
        } else {
            Blurry.with(nowPlayingView.context).radius(22).sampling(3).async().from(bitmap).into(nowPlayingView.albumArt1);
            nowPlayingView.artToggle = true;
            ViewAnimations.animateAlpha(nowPlayingView.albumArt1, 300L, 0.0F, 0.4F);
            ViewAnimations.fadeInValues(nowPlayingView.albumArt2, 300L, 0.4F, 0.0F);
        }

    }
}
