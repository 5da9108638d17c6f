/*
 * Loads a cover bitmap for the online service's current video on a background thread and then
 * shows it in a media-style notification that puts the service in the foreground. doInBackground
 * calls loadCover. loadCover falls back to the bundled default song image when there is no current
 * index, no image URL, or the URL fails to load, and it returns null only when loading throws past
 * that. onPostExecute hands the result to showNotification, which posts nothing for null.
 * Notification id and channel id are both 999. playState 1 gets a pause action; any other value
 * gets a play action plus a close action.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dortalor.iplaymusic.musicplayer.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

class NotificationCoverTask extends AsyncTask {

    final Context context;

    /**
     * Only 1 counts as playing; every other value builds the paused layout with a Close action.
     */
    final int playState;

    /**
     * Previous, play/pause and next intents back the first three action buttons, in that order.
     */
    final PendingIntent previousIntent;

    final PendingIntent playPauseIntent;

    final PendingIntent nextIntent;

    final String title;

    final String contentText;

    /**
     * Fired when the notification body is tapped.
     */
    final PendingIntent contentIntent;

    /**
     * Used only by the Close action of the not-playing layout.
     */
    final PendingIntent closeIntent;

    final PlayMusicOnlineService onlineService;

    /**
     * The constructor only stores its arguments; nothing is loaded until execute runs
     * doInBackground.
     */
    NotificationCoverTask(PlayMusicOnlineService playMusicOnlineService, Context context, int playState, PendingIntent previousIntent, PendingIntent playPauseIntent, PendingIntent nextIntent, String title, String contentText, PendingIntent contentIntent, PendingIntent closeIntent) {
        onlineService = playMusicOnlineService;
        this.context = context;
        this.playState = playState;
        this.previousIntent = previousIntent;
        this.playPauseIntent = playPauseIntent;
        this.nextIntent = nextIntent;
        this.title = title;
        this.contentText = contentText;
        this.contentIntent = contentIntent;
        this.closeIntent = closeIntent;
    }

    /**
     * Picasso's get() loads synchronously, so this must run on the background thread; its varargs
     * are never read.
     */
    protected Bitmap loadCover(Void... voids) {
        try {
            // A negative index means there is no current video, so the default image is used.
            if (onlineService.currentIndex < 0)
                return Picasso.with(context).load(R.drawable.img_default_song).get();
			// An index past the end of videoList throws here, which the outer catch turns into
			// null.
			String string = onlineService.videoList.get(onlineService.currentIndex).getImgUrl();
            if (string == null)
                return Picasso.with(context).load(R.drawable.img_default_song).get();
            // A failed URL load is retried with the bundled default image rather than giving up.
            try {
                return Picasso.with(context).load(string).get();
            } catch (Exception exception) {
                return Picasso.with(context).load(R.drawable.img_default_song).get();
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            // Returning null makes showNotification skip posting, leaving any earlier notification
            // as it was.
            return null;
        }catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    protected void showNotification(Bitmap bitmap) {
        // With no bitmap, no notification is built and startForeground is not called.
        if (bitmap == null)
            return;
        // While playing, offer a pause button; otherwise a play button plus a close button.
        if (playState == 1) {
            // Android O and later need a channel before building. It is created with low
            // importance and no sound, and creating it again with the same id each time is
            // allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationchannel = new NotificationChannel("999", "iPlay Music", NotificationManager.IMPORTANCE_LOW);
                notificationchannel.setSound(null, null);
                ((NotificationManager) onlineService.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationchannel);
                Notification notification = (new NotificationCompat.Builder(context, "999")).setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify).addAction(R.drawable.ic_noty_prev, "Previous", previousIntent)
                        .addAction(R.drawable.ic_noty_pause, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                        .setTicker(onlineService.getResources().getString(R.string.app_name))
                        .setAutoCancel(false).setCategory(Notification.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(contentText).setContentIntent(contentIntent).setLargeIcon(bitmap).build();
                // Reusing id 999 replaces the previous notification instead of adding a second
                // one.
                onlineService.startForeground(999, notification);
            } else {
                // Before O the builder takes no channel id, but it otherwise builds the same
                // notification.
                Notification notification = (new NotificationCompat.Builder(context)).setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify).addAction(R.drawable.ic_noty_prev, "Previous", previousIntent)
                        .addAction(R.drawable.ic_noty_pause, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                        .setTicker(onlineService.getResources().getString(R.string.app_name))
                        .setAutoCancel(false).setCategory(Notification.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(contentText).setContentIntent(contentIntent).setLargeIcon(bitmap).build();
                onlineService.startForeground(999, notification);
            }
        } else {
            Notification notification;
            PlayMusicOnlineService service;
            // Same channel setup as the playing branch, with a fourth Close action that appears
            // only in the expanded view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationchannel = new NotificationChannel("999",
                        "iPlay Music", NotificationManager.IMPORTANCE_LOW);
                notificationchannel.setSound(null, null);
                ((NotificationManager) onlineService.getSystemService(Context.NOTIFICATION_SERVICE))
                        .createNotificationChannel(notificationchannel);
                notification = (new NotificationCompat.Builder(context, "999")).setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify).addAction(R.drawable.ic_noty_prev, "Previous", previousIntent)
                        .addAction(R.drawable.ic_noty_play, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .addAction(R.drawable.ic_noty_close, "Close", closeIntent)
                        .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                        .setTicker(onlineService.getResources().getString(R.string.app_name))
                        .setAutoCancel(false).setCategory(Notification.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(contentText).setContentIntent(contentIntent)
                        .setLargeIcon(bitmap).build();
                service = onlineService;
            } else {
                notification = new NotificationCompat.Builder(context).setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify).addAction(R.drawable.ic_noty_prev, "Previous", previousIntent)
                        .addAction(R.drawable.ic_noty_play, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .addAction(R.drawable.ic_noty_close, "Close", closeIntent)
                        .setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2))
                        .setTicker(onlineService.getResources().getString(R.string.app_name))
                        .setAutoCancel(false).setCategory(Notification.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(contentText).setContentIntent(contentIntent)
                        .setLargeIcon(bitmap).build();
                service = onlineService;
            }
            // The not-playing state also calls startForeground, so the service stays in the
            // foreground while paused.
            service.startForeground(999, notification);
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        // The cast holds because doInBackground returns loadCover's Bitmap or null.
        showNotification((Bitmap) object);
    }

    @Override
    protected Object doInBackground(Object[] aobj) {
        // loadCover never reads the arguments; execute() hands an Object[], not a Void[].
        return loadCover();
    }
}
