package com.dortalor.iplaymusic.musicplayer.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ApiKeys;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs when the media scan of a finished download completes. It unzips the theme archive, posts the
 * completed event with the theme id when that worked, and then removes the download notification.
 */
class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final DownloadListener owner;

    final int index;

    final int downloadId;

    MediaScanCompletedListener(DownloadListener downloadListener, int i, int j) {
		owner = downloadListener;
        index = i;
        downloadId = j;
    }

    public void onScanCompleted(String s, Uri uri) {
        // The archive is the scanned path plus ".zip", so ".../blue" becomes ".../blue.zip". index
        // must still refer to the same entry in downloads.
        if (!ApiKeys.unzipTheme(owner.service, (new StringBuilder()).append(s).append(".zip").toString(),
                owner.service.downloads.get(index).getPathSave(),
                owner.service.downloads.get(index).getThemeId()))
            ToastUtils.showShortToast(owner.service, owner.service.getString(R.string.download_failed_please_try_again));
        else
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_download_theme_completed",
                    owner.service.downloads.get(index).getThemeId()));
        // Runs whether or not unzipping succeeded.
        owner.service.removeDownloadNotifications(downloadId);
    }
}
