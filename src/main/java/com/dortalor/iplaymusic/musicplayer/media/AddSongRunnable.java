package com.dortalor.iplaymusic.musicplayer.media;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.TimerTask;

/**
 * Timer task of disableViewTemporarily. It runs on the Timer thread, so the view is re-enabled
 * through the handler: the view and its direct children, the same ones that were disabled.
 */
final class AddSongRunnable extends TimerTask {
    final Handler handler;
    final View view;

    AddSongRunnable(Handler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                if (view instanceof ViewGroup)
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                        ((ViewGroup) view).getChildAt(i).setEnabled(true);
            }
        });
    }
}
