/*
 * Loads the current song's album art off the main thread, then posts a media-style foreground
 * notification for the local service. The art URI is read in the constructor. doInBackground
 * fetches the bitmap with Picasso and falls back to a default drawable. onPostExecute then builds
 * the notification on the main thread. The state string picks the layout: "Playing" shows a pause
 * icon with three actions, and any other value shows a play icon plus a close action. Both layouts
 * call startForeground with id 999, which replaces the notification already shown.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.app.NotificationCompat.MediaStyle;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.squareup.picasso.Picasso;

import java.io.FileNotFoundException;
import java.io.IOException;

class ShowNotificationTask extends AsyncTask<Void, Void, Bitmap> {
    final PlayMusicLocalService service;

    final Context context;
    /**
     * It is compared only with "Playing" using equals, so a null value would throw in
     * showNotification.
     */
    final String state;
    /**
     * These pending intents are attached unchanged to the notification actions and content tap;
     * the task does not build them.
     */
    final PendingIntent prevIntent;
    final PendingIntent playPauseIntent;
    final PendingIntent nextIntent;
    final String title;
    final String artist;
    final PendingIntent contentIntent;
    final PendingIntent closeIntent;
    /**
     * Read when the task is made, on the main thread, so a later change of the index or the queue
     * cannot reach the worker thread.
     */
    final Uri albumArt;

    ShowNotificationTask(PlayMusicLocalService service,Context context,String state,PendingIntent prevIntent,PendingIntent playPauseIntent,PendingIntent nextIntent,String title,String artist,PendingIntent contentIntent,PendingIntent closeIntent) {
        this.service = service;
        this.context = context;
        this.state = state;
        this.prevIntent = prevIntent;
        this.playPauseIntent = playPauseIntent;
        this.nextIntent = nextIntent;
        this.title = title;
        this.artist = artist;
        this.contentIntent = contentIntent;
        this.closeIntent = closeIntent;
        // The lookup throws IndexOutOfBoundsException if the queue is empty or the index is past
        // its end, so no task is created in that case.
        this.albumArt = MediaStoreUtils.getAlbumArtUri(service.songs.get(service.currentIndex).getIdAbum());
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        Bitmap bmSong = null;
        try {
            // A null URI goes straight to the default image and no load of the album art is
            // attempted.
            if (albumArt != null) {
                try {
                    // Picasso's get() blocks until the bitmap is loaded, which is why this runs in
                    // doInBackground rather than on the main thread.
                    bmSong = Picasso.with(context).load(albumArt).get();
                } catch (FileNotFoundException e) {
                    // album art missing on disk, fall back to the default image
                    bmSong = Picasso.with(context).load(R.drawable.img_default_song).get();
                }
            } else {
                bmSong = Picasso.with(context).load(R.drawable.img_default_song).get();
            }
        } catch (IOException e) {
            // If the fallback image also fails to load, bmSong stays null, and setLargeIcon(null)
            // leaves the notification without a large icon.
            e.printStackTrace();
        }
        return bmSong;
    }

    @Override
    protected void onPostExecute(Bitmap bmSong) {
        // onPostExecute runs on the main thread, so the notification is built and the service made
        // foreground there.
        showNotification(bmSong);
    }

    protected void showNotification(Bitmap bmSong){
        // The match is exact and case-sensitive; "Pause" and every other value fall through to the
        // paused layout.
        if (state.equals("Playing")) {

            Notification notification;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist from API 26. Creating a channel again with the same id and values
                // does nothing, so registering it on every call is idempotent.
                String channelId = "999";
                NotificationChannel channel;
                // Low importance and a null sound keep repeated notification updates silent.
                channel = new NotificationChannel(channelId, "iPlay Music", NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null,null);
                ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

                // setShowActionsInCompactView(0, 1, 2) refers to actions by the order they are
                // added: previous, play/pause and next.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context,channel.getId())
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify)
                        .addAction(R.drawable.ic_noty_prev, "Previous", prevIntent)
                        .addAction(R.drawable.ic_noty_pause, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2).setMediaSession(service.mediaSession.getSessionToken()))
                        .setTicker(service.getResources().getString(R.string.app_name)).setAutoCancel(false)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(artist)
                        .setContentIntent(contentIntent).setLargeIcon(bmSong);

                notification = notificationBuilder.build();
            } else {
                // Before API 26 the builder takes no channel id; apart from that, the content
                // matches the branch above.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify)
                        .addAction(R.drawable.ic_noty_prev, "Previous", prevIntent)
                        .addAction(R.drawable.ic_noty_pause, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2).setMediaSession(service.mediaSession.getSessionToken()))
                        .setTicker(service.getResources().getString(R.string.app_name)).setAutoCancel(false)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(artist)
                        .setContentIntent(contentIntent).setLargeIcon(bmSong);

                notification = notificationBuilder.build();
            }

            // The fixed id 999 makes each call replace the notification already shown rather than
            // add a new one.
            service.startForeground(999, notification);

        } else {
            Notification notification;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "999";
                NotificationChannel channel;

                channel = new NotificationChannel(channelId, "iPlay Music", NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null,null);
                ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

                // Four actions are added here, but the compact view still lists indices 0 to 2, so
                // Close appears only in the expanded notification.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context,channel.getId())
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify)
                        .addAction(R.drawable.ic_noty_prev, "Previous", prevIntent)
                        .addAction(R.drawable.ic_noty_play, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .addAction(R.drawable.ic_noty_close, "Close", closeIntent)
                        .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2)
                                .setMediaSession(service.mediaSession.getSessionToken()))
                        .setTicker(service.getResources().getString(R.string.app_name)).setAutoCancel(false)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(artist)
                        .setContentIntent(contentIntent).setLargeIcon(bmSong);
                notification = notificationBuilder.build();
            } else {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.mipmap.ic_notify)
                        .addAction(R.drawable.ic_noty_prev, "Previous", prevIntent)
                        .addAction(R.drawable.ic_noty_play, "Play/Pause", playPauseIntent)
                        .addAction(R.drawable.ic_noty_next, "Next", nextIntent)
                        .addAction(R.drawable.ic_noty_close, "Close", closeIntent)
                        .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2)
                                .setMediaSession(service.mediaSession.getSessionToken()))
                        .setTicker(service.getResources().getString(R.string.app_name)).setAutoCancel(false)
                        .setCategory(NotificationCompat.CATEGORY_SERVICE)
                        .setContentTitle(title).setContentText(artist)
                        .setContentIntent(contentIntent).setLargeIcon(bmSong);

                notification = notificationBuilder.build();
            }

            // The paused layout also uses startForeground, so the service stays in the foreground
            // while paused.
            service.startForeground(999, notification);
        }
    }
}
