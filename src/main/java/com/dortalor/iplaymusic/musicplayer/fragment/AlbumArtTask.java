/*
 * Extracts the current song's embedded cover art in the background. On the main thread it stores
 * the art in ArtworkCache.effectBitmap and shows the visualizer when the selected effect type is
 * 0. A missing picture or an exception during extraction yields the bundled default effect image
 * instead, so onPostExecute normally receives a bitmap. The retriever is released in a finally
 * block whichever path returns.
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

class AlbumArtTask extends AsyncTask<Void, Void, Bitmap> {
    final NowPlayingControlFragment fragment;

    AlbumArtTask(NowPlayingControlFragment fragment) {
        this.fragment = fragment;
    }

    protected Bitmap extractArtwork(Void... voids) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap default_bitmap;
        try {
            mediaMetadataRetriever.setDataSource(Uri.parse(this.fragment.currentSong.getSongpath()).getPath());
            byte[] art = mediaMetadataRetriever.getEmbeddedPicture();
            if (art == null) {
                // With no embedded picture the bundled default image is returned, and the finally
                // block still releases the retriever.
                return BitmapFactory.decodeResource(this.fragment.context.getResources(), R.drawable.img_default_effect);
            } else {
                // Embedded bytes are decoded and then passed through BitmapUtils2.processBitmap
                // before being returned.
                return BitmapUtils2.processBitmap(BitmapFactory.decodeByteArray(art, 0, art.length));
            }
        } catch (Exception e) {
            e.printStackTrace();
            default_bitmap = BitmapFactory.decodeResource(this.fragment.context.getResources(), R.drawable.img_default_effect);
        } finally {
            // release has its own try so an error while releasing is only logged and does not
            // replace the bitmap being returned.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return default_bitmap;
    }

    protected void applyArtwork(Bitmap artwork) {
        // The cache is written before the effect check, so it is updated even when the visualizer
        // stays hidden.
        ArtworkCache.effectBitmap = artwork;
        if (PlayerPreferences.getSelectedEffectType(this.fragment.context) == 0) {
            this.fragment.visualizerView.setVisibility(View.VISIBLE);
            // The visualizer is made visible for effect type 0, but its animation starts only if
            // the player is playing right now.
            if (this.fragment.localService.getPlayer().isPlaying()) {
                this.fragment.visualizerView.start();
            }
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return extractArtwork(voids);
    }

    @Override
    protected void onPostExecute(Bitmap artwork) {
        applyArtwork(artwork);
    }
}
