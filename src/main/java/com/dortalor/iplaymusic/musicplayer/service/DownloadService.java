/*
 * Runs file downloads through a ThinDownloadManager, keeps a DownloadInfo entry for each started
 * download in the public downloads list, and shows each download as a foreground notification with
 * a progress bar. onCreate must run before startDownload. It creates the list, registers the click
 * receiver for "ACTION_CLICK_NOTIFICATION", builds the downloader, the retry policy and the
 * DownloadListener, and only then publishes the static instance. startDownload assigns a
 * notification id, queues the request, shows the notification at 0% and posts an EventBus event
 * saying the theme is downloading or has failed.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.DownloadInfo;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service {
    private static DownloadService instance;
    /**
     * Given to each request as its status listener; built in initDownloader with this service.
     */
    private DownloadListener progressListener;
    /**
     * Despite its name, holds the DefaultRetryPolicy passed to each request.
     */
    private RetryPolicy downloadListener;
    private NotificationManager notificationManager;
    /**
     * Incremented before each use, so the first download gets notification id 22224, the next
     * 22225, and so on.
     */
    private int notifyIdCounter = 22223;
    public ArrayList<DownloadInfo> downloads;
    private ThinDownloadManager downloader;
    private BroadcastReceiver clickReceiver = new DownloadClickReceiver(this
    );

    public static DownloadService getInstance() {
        return instance;
    }

    /**
     * For each entry, this removes the foreground notification on API levels above 15, or cancels
     * that entry's own notification on older ones. It also drops the entry whose download id
     * matches. A failure on one entry is logged and the loop goes on.
     */
    void removeDownloadNotifications(int iddownload) {
        for (int q = 0; q < downloads.size(); q++) {
            try {
                if (Build.VERSION.SDK_INT > 15) {
                    stopForeground(true);
                } else {
                    notificationManager.cancel(downloads.get(q).getIdNotify());
                }

                if (downloads.get(q).getId() == iddownload)
                    downloads.remove(q);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void showNotification(Context context, int notifyId, DownloadInfo downloadInfo, int progress) {
        try {
            RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.custom_notify_download_layout);
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Using notifyId as the request code keeps each download's PendingIntent separate;
            // FLAG_UPDATE_CURRENT reuses an existing one for that code.
            PendingIntent mainIntent = PendingIntent.getActivity(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            notificationLayout.setOnClickPendingIntent(R.id.layout_notify, mainIntent);
            notificationLayout.setTextViewText(R.id.tv_notify_name_download, downloadInfo.getName());
            // Progress is a percentage: 45 shows "45%" and fills the bar to 45 of 100.
            notificationLayout.setTextViewText(R.id.tv_notify_progres, progress + "%");
            notificationLayout.setProgressBar(R.id.progress_notify_download__progress, 100, progress, false);
            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // The channel id is the notification id as text, so each download gets its own
                // low-importance, silent channel.
                String CHANNEL_ID = notifyId + "";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "iPlay Music", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setSound(null, null);
                notifyManager.createNotificationChannel(notificationChannel);

                notification = new Notification.Builder(context, CHANNEL_ID)
                        .setTicker(downloadInfo.getName())
                        .setSmallIcon(R.mipmap.ic_notify)
                        .setColor(getResources().getColor(com.dortalor.iplaymusic.musicplayer.R.color.blue_4E98FB))
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic192))
                        .setAutoCancel(false)
                        .setContent(notificationLayout)
                        .setContentIntent(mainIntent)
                        .setCustomBigContentView(notificationLayout)
                        .build();


            } else {
                // Before API 26 the layout, icon and ticker are set directly on the built
                // Notification's fields.
                Notification.Builder notifyBuilder = new Notification.Builder(getApplicationContext());
                notification = notifyBuilder.build();
                notification.contentView = notificationLayout;
                notification.bigContentView = notificationLayout;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.icon = R.mipmap.ic_notify;
                notification.tickerText = downloadInfo.getName();
            }
            // Makes this a foreground service showing this notification; a later call with the
            // same id and new progress updates it in place. Any failure while building it is only
            // logged.
            startForeground(notifyId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initDownloader() {
        downloader = new ThinDownloadManager(
                20
        );
        downloadListener = new DefaultRetryPolicy();
        progressListener = new DownloadListener(this
        );
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service it is not recreated until it is started again.
        return Service.START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        downloads = new ArrayList<>();
        IntentFilter intFilt = new IntentFilter();
        intFilt.addAction("ACTION_CLICK_NOTIFICATION");
        registerReceiver(clickReceiver, intFilt);
        initDownloader();
        instance = this;
    }


    public void startDownload(DownloadInfo info) {
        notifyIdCounter++;
        info.setIdNotify(notifyIdCounter);
        if (downloads != null) {
            File saveFolder;
            // Creates the save folder and any missing parents; the result of mkdirs is not
            // checked.
            saveFolder = new File(info.getPathSave());
            saveFolder.mkdirs();
        }
        Uri downloadUri = Uri.parse(info.getLink());

        // The file is saved as pathSave/name.zip, so path "/sdcard/themes" and name "Blue" give
        // "/sdcard/themes/Blue.zip".
        Uri destinationUri = Uri.parse(info.getPathSave() + "/" + info.getName() + ".zip");
        try {
            DownloadRequest request = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority
                            .NORMAL).setRetryPolicy(downloadListener).setDownloadContext("download1")
                    .setStatusListener(progressListener);
            int downloadId = (int) System.currentTimeMillis();
            // Only an id the downloader has no entry for is added.
            if (downloader.query(downloadId) == ThinDownloadManager.STATUS_NOT_FOUND)
                info.setId(downloader.add(request));
            // The entry is listed and its notification shown at 0% whether or not the request was
            // added above. If it was not added, info keeps its earlier id.
            downloads.add(info);
            showNotification(this, notifyIdCounter, info, 0);

            // Tells subscribers the theme is downloading. An exception anywhere in this block
            // posts the failed event with the same theme id instead.
            EventBus.getDefault().post(new EventBusEntity(
                    "com.dortalor.iplaymusic.musicplayer.on_download_theme_downloading", info.getThemeId()));
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_download_theme_failed", info.getThemeId()));
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver from onCreate and releases the downloader before the static
        // instance is cleared and the list emptied.
        unregisterReceiver(clickReceiver);
        downloader.release();
        DownloadService.instance = null;
        this.downloads.clear();
        stopSelf();
        super.onDestroy();
    }
}
