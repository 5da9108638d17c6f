/*
 * Loads the current song's embedded artwork on a background thread and, once done, caches it in
 * ArtworkCache.effectBitmap. It reveals the visualizer when the selected effect type is 0. No
 * embedded image, or any exception while reading one, gives the bundled default effect image. The
 * extractor is released in finally on every path.
 */
package com.dortalor.iplaymusic.musicplayer.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.common.ArtworkCache;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

class ArtworkLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final NowPlayingControlFragment fragment;

    ArtworkLoadTask(NowPlayingControlFragment fragment) {
        this.fragment = fragment;
    }

    protected Bitmap extractArtwork(Void... params) {
        MediaMetadataRetriever extractor = new MediaMetadataRetriever();
        Bitmap default_bitmap;
        try {
            // Only the path part of the parsed song URI is passed, so a scheme prefix does not
            // reach setDataSource.
            extractor.setDataSource(Uri.parse(this.fragment.currentSong.getSongpath()).getPath());
            byte[] embeddedImage = extractor.getEmbeddedPicture();
            if (embeddedImage == null) {
                // Returning from inside try still runs the finally block, so the extractor is
                // released here too.
                return BitmapFactory.decodeResource(this.fragment.context.getResources(), R.drawable.img_default_effect);
            } else {
                // Embedded image bytes are decoded in full and then post-processed by
                // BitmapUtils2.processBitmap.
                return BitmapUtils2.processBitmap(BitmapFactory.decodeByteArray(embeddedImage, 0, embeddedImage.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
            default_bitmap = BitmapFactory.decodeResource(this.fragment.context.getResources(), R.drawable.img_default_effect);
        } finally {
            // A failing release is caught and logged so it cannot override the return value.
            try {
                extractor.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return default_bitmap;
    }

    protected void applyArtwork(Bitmap artwork) {
        // Cached first, independent of the effect setting, so other readers of ArtworkCache get
        // the new art either way.
        ArtworkCache.effectBitmap = artwork;

        if (PlayerPreferences.getSelectedEffectType(this.fragment.context) == 0) {
            this.fragment.visualizerView.setVisibility(View.VISIBLE);
            // Starting the visualizer is tied to the live playback state; when paused it stays
            // visible but idle.
            if (this.fragment.localService.getPlayer().isPlaying()) {
                 this.fragment.visualizerView.start();
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return extractArtwork(params);
    }

    @Override
    protected void onPostExecute(Bitmap artwork) {
        applyArtwork(artwork);
    }
}
