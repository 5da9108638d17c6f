/*
 * Shows a bottom menu with equalizer and sleep-timer actions for the now-playing screen. Every tap
 * first closes the menu. It then logs an analytics event and either opens the equalizer screen or
 * shows the sleep timer dialog.
 */
package com.dortalor.iplaymusic.musicplayer.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.EqualizerActivity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.view.dialog.SleepTimerDialog;

public class NowPlayingOptionPopup extends PopupWindow implements View.OnClickListener {

    private TextView equalizerButton;
    private TextView sleepTimerButton;

    private Context context;

    public NowPlayingOptionPopup(Context context){
        super(context);
        this.context = context;

        final View contentView = LayoutInflater.from(context).inflate(R.layout.popup_nowplaying_option, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupAnimationBottom);

        sleepTimerButton = (TextView) contentView.findViewById(R.id.txv_popup_nowplaying_option__sleepTimer);
        equalizerButton = (TextView) contentView.findViewById(R.id.txv_popup_nowplaying_option__equalizer);
        equalizerButton.setOnClickListener(this);
        sleepTimerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // dismiss runs for every clicked view before any check, so even the unsupported-equalizer
        // toast appears after the menu has closed.
        dismiss();
        if(view == equalizerButton){
            AnalyticsTracker2.getInstance(context).logEvent(context, "Now Playing Screen",
                    "Now Playing Screen", "Click Equalizer Button");
            PlayMusicLocalService service = PlayMusicLocalService.getInstance();

            // The equalizer screen opens only when the local service exists and has an equalizer.
            // Otherwise a short toast is shown and nothing starts.
            if (service == null || service.getEqualizer() == null) {
                ToastUtils.showShortToast(context, context.getString(R.string.sorry_your_device_does_not_support_this_feature));
                return;
            }

            // The cast two lines below requires context to be an Activity. It is used to set the
            // slide transition for the new screen.
            Intent intent = new Intent(context, EqualizerActivity.class);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view == sleepTimerButton) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Now Playing Screen",
                    "Now Playing Screen", "Click Sleep Timer");

            SleepTimerDialog sleepTimerDialog = new SleepTimerDialog(context);
            sleepTimerDialog.show();
        }
    }
}
