/*
 * Receives download status callbacks and updates the entry in the download service's downloads
 * list whose id matches the request's download id. Progress sets that entry's state to 100 and
 * refreshes its notification. Completion sets 200 and starts a media scan of the saved file; the
 * scan listener then finishes the work. Failure sets 404, posts a theme-failed event with the
 * theme id and removes the notification. Each callback acts only on the first matching entry and
 * does nothing when no entry matches.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.util.Log;

import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import org.greenrobot.eventbus.EventBus;

class DownloadListener implements DownloadStatusListenerV1 {
    final DownloadService service;

    DownloadListener(DownloadService downloadService) {
        service = downloadService;
    }

    @Override
    public void onProgress(DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
        int j = request.getDownloadId();
        Log.e("Download Theme Service", (new StringBuilder())
                .append("idDown = ")
                .append(j)
                .append("progress = ")
                .append(BitmapUtils.formatProgressSize(progress, totalBytes))
                .toString());
        // A linear search by download id; the break after the first match means duplicate ids
        // beyond it are never touched.
        for (int k = 0; k < service.downloads.size(); k++)
            if (service.downloads.get(k).getId() == j) {
                // The state is 100 on every progress callback, not the progress value itself;
                // progress reaches only the notification.
                service.downloads.get(k).setState(100);
                service.showNotification(service, service.downloads.get(k).getIdNotify(), service.downloads.get(k), progress);
                break;
            }
    }

    @Override
    public void onDownloadComplete(DownloadRequest request) {
        int i = request.getDownloadId();
        int j = 0;
        do {
            if (j >= service.downloads.size())
                break;
            if (i == service.downloads.get(j).getId()) {
                service.downloads.get(j).setState(200);
                try {
                    // The listener gets both the list index j and the download id i: the index to
                    // read the entry again and the id to remove its notification.
                    MediaScannerConnection.OnScanCompletedListener mediascannerlistener = new MediaScanCompletedListener(this, j, i);
                    Context context = service;
                    String as[] = new String[1];
                    // The scanned path is the save directory and the file name joined by a slash;
                    // save path /a/b and name c give /a/b/c.
                    as[0] = (new StringBuilder()).append(service.downloads.get(j).getPathSave()).append("/").append(service.downloads.get(j).getName()).toString();
                    // Null mime types let the scanner infer the type from the file.
                    MediaScannerConnection.scanFile(context, as, null, mediascannerlistener);
				} catch (Exception exception) {
                    // When starting the scan throws, the scan listener that would remove the
                    // notification never runs, so it is removed here instead.
                    service.removeDownloadNotifications(i);
					exception.printStackTrace();
                }
                break;
            }
            j++;
        } while (true);
    }

    @Override
    public void onDownloadFailed(DownloadRequest request, int errorCode, String errorMessage) {
        int j = request.getDownloadId();
        Log.e("Download Theme Service", (new StringBuilder())
                .append("Download1 id: ")
                .append(j)
                .append(" Failed: ")
                .append("ErrorCode ")
                .append(errorCode)
                .append(", ")
                .append(errorMessage)
                .toString());

        for (int k = 0; k < service.downloads.size(); k++)
            if (service.downloads.get(k).getId() == j) {
                // A failed download keeps its entry in the list, marked 404, while listeners get
                // the theme id through the event.
                service.downloads.get(k).setState(404);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_download_theme_failed",
                        service.downloads.get(k).getThemeId()));
                service.removeDownloadNotifications(j);
                break;
            }
    }
}
