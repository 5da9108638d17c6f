/*
 * Reads the current song's embedded picture on a background thread, falling back to the view's
 * default bitmap, and shows it in the now-playing view. The result is also stored in
 * GlobalData.cachedCoverArt. On the main thread, the selected effect type chooses between the
 * visualizer and the two album-art image views, and albumArt1Shown alternates which image view
 * gets each new cover.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.common.GlobalData;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

class CoverArtLoadTask extends AsyncTask<Void, Void, Bitmap> {
	final SwipeNowplayingControlView view;

	CoverArtLoadTask(SwipeNowplayingControlView view) {
		this.view = view;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadCoverArt(params);
	}

	protected Bitmap loadCoverArt(Void... params) {
		MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
		try {
			metaRetriver.setDataSource(Uri.parse(view.currentSong.getSongpath()).getPath());

			byte[] art = metaRetriver.getEmbeddedPicture();
			if (art != null) {

				Bitmap temp = BitmapFactory.decodeByteArray(art, 0, art.length);
				return BitmapUtils2.processBitmap(temp);
			} else
				return view.defaultBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs in finally, so the retriever is released whether art was found, was missing
				// or reading threw.
				metaRetriver.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view.defaultBitmap;
	}

	protected void showCoverArt(Bitmap temp) {
		GlobalData.cachedCoverArt = temp;
		// effect type 0 shows the visualizer instead of the album art
		if (PlayerPreferences.getSelectedEffectType(view.context) == 0) {
			// The visualizer starts only if the service exists, the player is playing and the
			// swipe layout is not hidden; both image views are hidden either way.
			if (PlayMusicLocalService.getInstance() != null && PlayMusicLocalService.getInstance().getPlayer().isPlaying()
					&& !SwipeService.getInstance().getSwipeLayout().isHidden())
				view.visualizerView.start();
			view.albumArt1.setVisibility(View.GONE);
			view.albumArt2.setVisibility(View.GONE);
		} else {
			view.visualizerView.setVisibility(View.GONE);
			// If albumArt1 was marked shown, the cover goes to albumArt2, which is made visible.
			// Otherwise albumArt2 is hidden and albumArt1 takes the cover, and the flag flips each
			// time.
			if (view.albumArt1Shown) {
				view.albumArt2.setVisibility(View.VISIBLE);
				view.albumArt2.setImageBitmap(temp);
				view.albumArt1Shown = false;
			} else {
				view.albumArt2.setVisibility(View.GONE);
				view.albumArt1.setImageBitmap(temp);
				view.albumArt1Shown = true;
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap temp) {
		showCoverArt(temp);
	}
}
