/*
 * Builds media session metadata for the song at the service's current index on a background thread
 * and hands it to the session. The album art is decoded three times, once for each art key. The
 * title, artist, album, a one-based track number and the queue size are then added. An exception
 * stops the filling in of further fields, but whatever was already set is still published.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.os.AsyncTask;
import android.support.v4.media.MediaMetadataCompat;

import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

class MetadataUpdateTask extends AsyncTask<Void, Void, Void> {
    final PlayMusicLocalService service;

    MetadataUpdateTask(PlayMusicLocalService service) {
        this.service = service;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
        try {
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapUtils.decodeUri(service, MediaStoreUtils.getAlbumArtUri(service.songs.get(service.currentIndex).getIdAbum()), null));
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapUtils.decodeUri(service, MediaStoreUtils.getAlbumArtUri(service.songs.get(service.currentIndex).getIdAbum()), null));
            metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapUtils.decodeUri(service, MediaStoreUtils.getAlbumArtUri(service.songs.get(service.currentIndex).getIdAbum()), null));
            metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE,  service.songs.get(service.currentIndex).getNameSong());
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, service.songs.get(service.currentIndex).getNameArtist());
            metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, service.songs.get(service.currentIndex).getAlbum());
            // The track number is one-based: current index 0 is reported as track 1 of
            // songs.size().
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, service.currentIndex + 1);
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, service.songs.size());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure is ignored; the partial metadata is still applied
        }

        // This runs after either catch as well, so the session is always given a metadata object.
        service.mediaSession.setMetadata(metadata.build());
        return null;
    }
}
