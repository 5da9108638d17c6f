/*
 * Receives Firebase Cloud Messaging messages. For a message that carries data, it posts a
 * notification that opens MainActivity or StoreActivity according to the data's "activity" value.
 * The title and body come from the message's notification part, and are null when there is none.
 * Each notification id is the current time in milliseconds cast to int, so successive messages
 * usually get distinct ids and add new notifications.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;

public class FireBaseMessageService extends FirebaseMessagingService {
    private void showNotification(String nameActivity, String title, String body, int id) {
        // Only "main" and "store" pick a target; any other value, including null, returns without
        // showing anything.
        Intent intent = null;
        if ("main".equals(nameActivity)) {
            intent = new Intent(this, MainActivity.class);
        } else if ("store".equals(nameActivity)) {
            intent = new Intent(this, StoreActivity.class);
        }
        if (intent == null) {
            return;
        }
        // CLEAR_TOP brings an existing instance of the target activity forward and removes the
        // activities above it; NEW_TASK is required from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "push")
                .setSmallIcon(R.mipmap.ic_notify)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic192))
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setColor(getResources().getColor(R.color.blue_5366C9))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        // DEFAULT_ALL turns on the default sound, vibration and lights in addition to the explicit
        // sound set above.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification without a channel is not shown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("push", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("FireBaseMessageService", "onCreate: Start service Firebase notify");
        Log.d("FireBaseMessageService", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // Title and body come from the notification part; the data part only chooses the
            // activity.
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            showNotification(remoteMessage.getData().get("activity"), notification != null ? notification.getTitle() : null, notification != null ? notification.getBody() : null, (int) System.currentTimeMillis());
            logScheduleJob();
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("FireBaseMessageService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // Only whether a token exists is logged, not the token itself.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("FireBaseMessageService", "Refreshed token available: " + (refreshedToken != null));
    }

    private void logScheduleJob() {
        // Only writes a log line; nothing is scheduled.
        Log.e("FireBaseMessageService", "scheduleJob: notyfi =))");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

}
