/*
 * Restarts MainActivity: it finishes the current instance, hides the tutorial animation if it is
 * showing, then launches a fresh instance in a new task.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.content.Intent;

class RestartActivityRunnable implements Runnable {
    final MainActivity activity;

    RestartActivityRunnable(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        activity.finish();
        if (activity.animationTutorialView.isShowing()) {
            activity.animationTutorialView.hide();
        }
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK combined with NEW_TASK removes every existing activity in the task before the
        // new MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
