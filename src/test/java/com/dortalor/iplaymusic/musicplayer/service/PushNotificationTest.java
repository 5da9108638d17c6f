/*
 * A Firebase push message is fed straight into the messaging service, and the notifications it
 * posts are read back from the notification manager. Each message is built from a bundle that
 * carries an optional "activity" data key beside a title and a body. The test checks several
 * things: which messages post a notification, the text each one shows, that its channel exists,
 * and which screen its content intent opens.
 */
package com.dortalor.iplaymusic.musicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.activity.StoreActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A push message with a data payload becomes a notification that opens the screen its "activity"
 * names; one without data, or naming no known screen, shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @After
    public void tearDown() {
        // Undoes the install done in each test, so the next test starts without this test's app.
        AppHost.uninstall();
    }

    /**
     * Builds a message whose title and body sit under notification keys, so it has a notification
     * part; passing a null activity leaves the data part without its "activity" key.
     */
    private static RemoteMessage message(String activity, String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        if (activity != null) {
            bundle.putString("activity", activity);
        }
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void messagesWithDataOpenTheNamedScreen() throws Exception {
        Application app = AppHost.install();
        // Robolectric creates the service directly, and the test calls onMessageReceived on it
        // itself, so no real push delivery is involved.
        FireBaseMessageService service = Robolectric.buildService(FireBaseMessageService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(message("main", "New songs", "Ten new songs this week"));
        // Keeps the two posted messages at least 2 ms apart in real time.
        Thread.sleep(2);
        service.onMessageReceived(message("store", "New themes", "Three themes on sale"));
        // This message has no "activity" data, so it must post nothing; that is why the count
        // below is 2 and not 3.
        service.onMessageReceived(message(null, "Nothing", "No data"));

        // Only the notifications still posted are counted; their order is not relied on, because
        // each one is matched to its message by title below.
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            // A title of "New songs" marks the message sent with "main", and any other title here
            // marks "store", so a single flag picks both the expected text and the expected
            // screen.
            boolean main = notification.extras.getString(Notification.EXTRA_TITLE).equals("New songs");
            assertEquals(main ? "Ten new songs this week" : "Three themes on sale",
                    notification.extras.getString(Notification.EXTRA_TEXT));
            // A notification whose channel id has no channel registered with the manager fails
            // here.
            assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
            // Fires the content PendingIntent; the application shadow then records the activity it
            // starts.
            notification.contentIntent.send();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals((main ? MainActivity.class : StoreActivity.class).getName(), opened.getComponent().getClassName());
        }

        // a screen it does not know shows nothing; data with no notification part shows one
        service.onMessageReceived(message("settings", "Other", "Unknown screen"));
        // The same short real pause as above, before the next message.
        Thread.sleep(2);
        // A bundle with only "from" and "activity" and no title or body keys forms a message with
        // data but no notification part.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("from", "sender");
        dataOnly.putString("activity", "main");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        // Two from the first round, none for the unknown "settings" screen, and one for the
        // data-only message make 3.
        assertEquals(3, shadowOf(manager).getAllNotifications().size());
    }
}
