/*
 * Reacts to screen on, screen off and user-present broadcasts. When PlayMusicOnlineService is
 * playing while the keyguard is locked, or in the swipe branch when the screen turns off, it
 * pauses playback. Unless the user chose not to see it again, it then shows a full-screen overlay.
 * With swipe active it also records the screen state in AppState.defaultMode and posts the
 * home-pressed event. The overlay is closed by OkClickListener, absorbs touches through
 * OverlayTouchListener and saves the don't-show choice through DontShowCheckListener.
 */
package com.dortalor.iplaymusic.musicplayer.receiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import org.greenrobot.eventbus.EventBus;

public class LockScreenReceiver extends BroadcastReceiver {

    // Overlay telling the user that online playback was paused on the lock screen
    private void showVideoOffDialog(Context context) {
        WindowManager wml = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams wmll = new WindowManager.LayoutParams();
        // The window type depends on the API level: Android O and later require
        // TYPE_APPLICATION_OVERLAY for app overlays, and older versions use the system error or
        // system alert types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmll.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            wmll.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        } else {
            wmll.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmll.format = PixelFormat.RGBA_8888;
        // MATCH_PARENT size with FLAG_LAYOUT_IN_SCREEN covers the whole screen, while
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window pass on.
        wmll.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmll.gravity = Gravity.CENTER;
        wmll.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmll.height = WindowManager.LayoutParams.MATCH_PARENT;
        wmll.x = 0;
        wmll.y = 0;

        // Inflated with no parent because the view is added straight to the WindowManager; the
        // same view goes to OkClickListener so it can remove it later.
        final ViewGroup mLayoutContent = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_alert_video_off,
                null);

        ((CheckBox) mLayoutContent.findViewById(R.id.ckb_dialog_alert_video_off__checkRemember)).setOnCheckedChangeListener(new DontShowCheckListener(this, context));

        ((Button) mLayoutContent.findViewById(R.id.btn_dialog_alert_video_off__ok)).setOnClickListener(new OkClickListener(this, context, wml, mLayoutContent));

        ((RelativeLayout) mLayoutContent.findViewById(R.id.rll_dialog_alert_video_off__root)).setOnTouchListener(new OverlayTouchListener(this));

        // With no WindowManager the overlay is built but never shown or tracked.
        if (wml != null) {
            wml.addView(mLayoutContent, wmll);

            AnalyticsTracker2.getInstance(context).trackEvent(context, "Video Off LockScreen", "Video Off LockScreen", "Show Dialog Video Off LockScreen");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Swipe branch: runs only when swipe is enabled in preferences and a SwipeService instance
        // exists.
        if (PlayerPreferences.isSwipeEnabled(context) && SwipeService.getInstance() != null) {
            String action = intent.getAction();
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (action != null) {
                if (action.equals(Intent.ACTION_USER_PRESENT) || action
                        .equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON)) {
                    Log.e("LockScreenReceiver", "onReceive: " + action);

                    // defaultMode becomes 1 on screen on and 0 on screen off; user-present leaves
                    // it unchanged.
                    switch (action) {
                        case Intent.ACTION_SCREEN_ON:
                            AppState.defaultMode = 1;
                            break;
                        case Intent.ACTION_SCREEN_OFF:

                            AppState.defaultMode = 0;
                            break;
                        default:
                    }
                    // && binds tighter than ||, so this reads (keyguard locked) or (screen just
                    // went off); a screen-off action passes even when km is null.
                    if (km != null && km.inKeyguardRestrictedInputMode() || action
                            .equals(Intent.ACTION_SCREEN_OFF)) {
                        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_home_pressed"));
                        // As in NotifyReceiver, counter 0 selects the local service; here only
                        // counter 1 leads on to pausing PlayMusicOnlineService.
                        if (AppState.counter == 1) {
                            if (PlayMusicOnlineService.getInstance() != null) {
                                if (PlayMusicOnlineService.getInstance().isPlaying()) {
                                    // Reached only after isPlaying returned true, so the toggle
                                    // pauses playback.
                                    PlayMusicOnlineService.getInstance().togglePlayPause();

                                    // With the don't-show preference set, playback stays paused
                                    // but the overlay is skipped.
                                    if (PlayerPreferences.isVideoOffDialog(context)) return;
                                    showVideoOffDialog(context);
                                }
                            }
                        }
                    }
                }
            }
        } else {

            // Non-swipe branch: same pause and overlay steps, but it needs the keyguard to be
            // locked, leaves defaultMode untouched and posts no home-pressed event.
            String action = intent.getAction();
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (action != null) {
                if (action.equals(Intent.ACTION_USER_PRESENT) || action
                        .equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON)) {
                    if (km != null && km.inKeyguardRestrictedInputMode()) {
                        if (AppState.counter == 1) {
                            if (PlayMusicOnlineService.getInstance() != null) {
                                if (PlayMusicOnlineService.getInstance().isPlaying()){

                                    PlayMusicOnlineService.getInstance().togglePlayPause();

                                    if (PlayerPreferences.isVideoOffDialog(context)) return;
                                    showVideoOffDialog(context);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
