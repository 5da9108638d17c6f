/*
 * Loads the current song's embedded cover art in the background, falling back to the view's
 * default bitmap, then swaps it into the now-playing view with a delayed fade. The bitmap is
 * cached in GlobalData.cachedCoverArt and set on whichever image view is not marked shown. With
 * effect type 0, the visualizer may start and both image views are hidden. Otherwise
 * albumArt1Shown flips, and 500 ms later FadeInRunnable or FadeOutRunnable animates albumArt2.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.common.GlobalData;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

class CoverArtSwapTask extends AsyncTask<Void, Void, Bitmap> {

	final SwipeNowplayingControlView view;

	CoverArtSwapTask(SwipeNowplayingControlView view) {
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
			}
			return view.defaultBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				metaRetriver.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view.defaultBitmap;
	}

	protected void showCoverArtWithSwap(Bitmap temp) {
		GlobalData.cachedCoverArt = temp;
		// The new cover is placed on the view the fade will leave showing. Either albumArt2 gets
		// it and fades in, or albumArt1 gets it and albumArt2 fades out.
		if (view.albumArt1Shown) view.albumArt2.setImageBitmap(temp);
		else view.albumArt1.setImageBitmap(temp);
		// Animation
		if (PlayerPreferences.getSelectedEffectType(view.context) == 0) {
			if (PlayMusicLocalService.getInstance().getPlayer().isPlaying()
					&& !SwipeService.getInstance().getSwipeLayout().isHidden())
				view.visualizerView.start();
			view.albumArt1.setVisibility(View.GONE);
			view.albumArt2.setVisibility(View.GONE);
		} else {
			view.visualizerView.setVisibility(View.GONE);
			if (view.albumArt1Shown) {
				view.albumArt1Shown = false;
				// The Handler binds to the calling thread's looper, which here is the main thread
				// because onPostExecute runs there.
				new Handler().postDelayed(
						new FadeInRunnable(this), 500);
			} else {
				view.albumArt1Shown = true;
				new Handler().postDelayed(
						new FadeOutRunnable(this),
						500);
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap temp) {
		showCoverArtWithSwap(temp);
	}
}
