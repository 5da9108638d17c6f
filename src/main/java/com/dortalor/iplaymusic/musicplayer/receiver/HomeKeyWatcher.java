/*
 * Owns a HomeKeyReceiver and registers it for ACTION_CLOSE_SYSTEM_DIALOGS on the given Context.
 * createHomeKeyReceiver must run before register or unregister, because both do nothing while the
 * receiver is still null.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
    private Context context;
    private IntentFilter closeDialogFilter;
    private HomeKeyReceiver homeKeyReceiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }


    public void createHomeKeyReceiver() {
        homeKeyReceiver = new HomeKeyReceiver(this);

    }

    public void register() {
        if (homeKeyReceiver != null) {
            try {
                // Any exception from registering is printed and swallowed, so the caller is not
                // told.
                context.registerReceiver(homeKeyReceiver, closeDialogFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unregister() {
        if (homeKeyReceiver != null) {
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException on Android; it is caught and printed here.
                context.unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
