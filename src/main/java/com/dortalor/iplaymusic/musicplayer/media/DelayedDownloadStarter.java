/*
 * Runnable that, when run, hands a prepared download to the download service's singleton;
 * ThemeManager posts it with a delay just after starting that service.
 */
package com.dortalor.iplaymusic.musicplayer.media;

import com.dortalor.iplaymusic.musicplayer.entity.DownloadInfo;
import com.dortalor.iplaymusic.musicplayer.service.DownloadService;

final class DelayedDownloadStarter
        implements Runnable {
    final DownloadInfo downloadInfo;

    DelayedDownloadStarter(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void run() {
        DownloadService.getInstance().startDownload(this.downloadInfo);
    }
}
