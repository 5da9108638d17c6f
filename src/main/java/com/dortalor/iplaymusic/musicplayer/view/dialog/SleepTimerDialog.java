/*
 * Lets the user switch a sleep timer on or off and choose 30, 60, 90 or a custom number of
 * minutes, driving SleepTimerService and saving choices in PlayerPreferences. onCreate registers
 * CountdownReceiver for live updates, binds the views, then restoreState replays the saved
 * settings through the same listeners a user would trigger. The suppressSelect flag ties these
 * together: restore sets it so the replayed radio click only updates the UI without restarting the
 * timer, and the radio listener clears it. The saved setup is -1 for no choice, otherwise the
 * minute count, which also picks the button on restore.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.TimeFormat;
import com.dortalor.iplaymusic.musicplayer.service.SleepTimerService;

import org.greenrobot.eventbus.EventBus;

public class SleepTimerDialog extends Dialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , RadioGroup.OnCheckedChangeListener
{
    //<editor-fold desc="VARIABLES">
    Context context;
    TextView timeText;
    SwitchCompat enableSwitch;
    RadioGroup selectGroup;
    RadioButton option30Button, option60Button, option90Button, optionCustomButton;
    private EditText minutesEdit;
    private Button okButton;
    /**
     * Taken from the service singleton when the dialog is built. It is null if the service has not
     * created its instance yet, a case restoreState checks for.
     */
    SleepTimerService timerService = SleepTimerService.getInstance();
    /**
     * True while a saved selection is being replayed. The next radio-group callback consumes it,
     * and while it is true the switch listener does not auto-pick 30 minutes.
     */
    boolean suppressSelect;
    private CountdownReceiver countdownReceiver = new CountdownReceiver(this);
    private IntentFilter filter = new IntentFilter("sleep_timer");
    //</editor-fold>

    //<editor-fold desc="METHODS">
    public SleepTimerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void bindViews() {
        timeText = (TextView) findViewById(R.id.txv_dialog_sleeptimer__time);
        enableSwitch = (SwitchCompat) findViewById(R.id.swt_dialog_sleeptimer__enableControl);
        selectGroup = (RadioGroup) findViewById(R.id.rdg_dialog_sleeptimer__selectList);
        option30Button = (RadioButton) findViewById(R.id.rdb_dialog_sleeptimer__30);
        option60Button = (RadioButton) findViewById(R.id.rdb_dialog_sleeptimer__60);
        option90Button = (RadioButton) findViewById(R.id.rdb_dialog_sleeptimer__90);
        optionCustomButton = (RadioButton) findViewById(R.id.rdb_dialog_sleeptimer__option);
        minutesEdit = (EditText) findViewById(R.id.edt_dialog_sleeptimer__putMinutes);
        okButton = (Button) findViewById(R.id.btn_dialog_sleeptimer__ok);

        okButton.setOnClickListener(this);
        enableSwitch.setOnCheckedChangeListener(this);
        selectGroup.setOnCheckedChangeListener(this);
        // Outside taps do not close the dialog. It closes through OK, the back key
        // (SleepTimerKeyListener) or a countdown reaching 0.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new SleepTimerKeyListener(this));
    }

    private void restoreState() {
        // If the singleton is not up yet, this starts the service and retries after 100 ms with
        // SleepTimerStateRestorer, which repeats the else branch below with a fresh instance.
        if (timerService == null) {
            context.startService(new Intent(context, SleepTimerService.class));
            new Handler().postDelayed(new SleepTimerStateRestorer(this), 100);
        } else {

            boolean isEnable = PlayerPreferences.isSleepTimerEnabled(context);

            if (isEnable) {
                // Set before the clicks below so the radio listener they trigger skips starting
                // the timer and only clears the flag.
                suppressSelect = true;

                // 30, 60 and 90 map to their own buttons. Any other value, such as 45, selects the
                // custom option, whose suppressed branch then fills the minutes field with 45.
                int timerSetup = PlayerPreferences.getTimerSetup(context);
                if (timerSetup != -1) {
                    switch (timerSetup) {
                        case 30:
                            option30Button.performClick();
                            break;
                        case 60:
                            option60Button.performClick();
                            break;
                        case 90:
                            option90Button.performClick();
                            break;
                        default:
                            optionCustomButton.performClick();
                            break;
                    }
                }

                // If this changes the switch it runs onCheckedChanged. With no saved setup no
                // click happened, so suppressSelect is still true and that listener will not start
                // a default 30-minute timer.
                enableSwitch.setChecked(true);

                if (timerService.getRemainingTime() != -1) {
                    timeText.setText(TimeFormat.formatSeconds("" + timerService.getRemainingTime()));
                }
            } else {
                suppressSelect = false;
                enableSwitch.setChecked(false);
            }

            // every second child of the group is a radio button
            for (int i = 0; i < selectGroup.getChildCount(); i += 2) {
                selectGroup.getChildAt(i).setEnabled(isEnable);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="OVERRIDE">
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saves the switch state and posts it on EventBus first, so this also happens when
        // restoreState sets the switch in code.
        PlayerPreferences.setSleepTimerEnabled(context, isChecked);

        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_enable_sleep_timer", isChecked));

        // Uses the same even-index stepping as restoreState, so the options are enabled only while
        // the switch is on.
        for (int i = 0; i < selectGroup.getChildCount(); i += 2) {
            selectGroup.getChildAt(i).setEnabled(isChecked);
        }

        if (isChecked) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Control Sleep Timer Switch", "enable sleep timer");
            // A countdown already running is just shown again. Otherwise, unless a restore is in
            // progress, switching on defaults to 30 minutes and writes the label directly.
            if (timerService.getRemainingTime() != -1) {
                timeText.setText(TimeFormat.formatSeconds("" + timerService.getRemainingTime()));
            } else if (!suppressSelect) {
                option30Button.performClick();
                timerService.startTimer(30);
                PlayerPreferences.setTimerSetup(context, 30);
                timeText.setText("00:30:00");
            }
            timeText.setVisibility(View.VISIBLE);
        } else {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Control Sleep Timer Switch", "disable sleep timer");
            for (int i = 0; i < selectGroup.getChildCount(); i += 2) {
                ((RadioButton) selectGroup.getChildAt(i)).setChecked(false);
            }
            // Switching off cancels the countdown and clears and locks the custom field. It also
            // resets suppressSelect, so a later switch-on gets the 30-minute default.
            timerService.cancelTimer();
            minutesEdit.setText("");
            minutesEdit.setEnabled(false);
            KeyboardUtil.hideKeyboard(minutesEdit, context);
            timeText.setVisibility(View.INVISIBLE);
            selectGroup.clearCheck();
            suppressSelect = false;
            // -1 tells restoreState that there is no option to reselect.
            PlayerPreferences.setTimerSetup(context, -1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any choice other than custom, including the -1 that clearCheck reports, empties and
        // locks the minutes field and hides the keyboard.
        if (checkedId != optionCustomButton.getId()) {
            minutesEdit.setEnabled(false);
            minutesEdit.setText("");
            KeyboardUtil.hideKeyboard(minutesEdit, context);
        }
        // Each preset starts the timer with its minutes and saves them. When the click is a
        // restore replay, it only clears suppressSelect.
        if (checkedId == option30Button.getId()) {
            if (!suppressSelect) {
                timerService.startTimer(30);
                PlayerPreferences.setTimerSetup(context, 30);
            } else {
                suppressSelect = false;
            }

        } else if (checkedId == option60Button.getId()) {
            if (!suppressSelect) {
                timerService.startTimer(60);
                PlayerPreferences.setTimerSetup(context, 60);
            } else {
                suppressSelect = false;
            }
        } else if (checkedId == option90Button.getId()) {
            if (!suppressSelect) {
                timerService.startTimer(90);
                PlayerPreferences.setTimerSetup(context, 90);
            } else {
                suppressSelect = false;
            }
        } else if (checkedId == optionCustomButton.getId()) {
            // A fresh custom pick fills in 5 and shows the keyboard but starts nothing; the timer
            // begins when OK is pressed.
            if (!suppressSelect) {

                minutesEdit.setEnabled(true);
                minutesEdit.requestFocus();

                minutesEdit.setText("5");
                minutesEdit.setSelection(minutesEdit.length());

                KeyboardUtil.showKeyboard(minutesEdit, context);
            } else {
                suppressSelect = false;
                minutesEdit.setEnabled(true);
                minutesEdit.requestFocus();
                // On restore, the field shows the saved minute count (for example 45) instead of
                // the default 5.
                minutesEdit.setText("" + PlayerPreferences.getTimerSetup(context));
                minutesEdit.setSelection(minutesEdit.length());

                KeyboardUtil.showKeyboard(minutesEdit, context);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            // Only a custom choice with text in the field starts a timer here. Presets already
            // started theirs when selected, so their branch below only logs analytics.
            if (enableSwitch.isChecked() && optionCustomButton.isChecked() && minutesEdit.getText().length() > 0) {
                // For example, "45" starts a 45-minute timer and saves 45, which restoreState maps
                // to the custom button. Entering 30 saves 30, which restores as the 30-minute
                // button.
                int minutes = Integer.parseInt(minutesEdit.getText().toString());
                timerService.startTimer(minutes);
                PlayerPreferences.setTimerSetup(context, minutes);
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button", "Select option minutes_" + minutes);
            } else {
                if (option30Button.isChecked()) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button", "Select 30 minutes");
                } else if (option60Button.isChecked()) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button", "Select 60 minutes");
                } else if (option90Button.isChecked()) {
                    AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Click OK Button", "Select 90 minutes");
                }
            }
            KeyboardUtil.hideKeyboard(minutesEdit, context);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_sleeptimer);

        AnalyticsTracker2.getInstance(context).trackEvent(context, "Now Playing Screen", "Sleep Timer Dialog Action", "Show Sleep Timer Dialog");
        // Paired with unregisterReceiver in onStop.
        context.registerReceiver(countdownReceiver, filter);

        bindViews();
        // restoreState needs the views bound and listeners attached so that its replayed clicks
        // reach the onCheckedChanged handlers.
        restoreState();
    }

    @Override
    protected void onStop() {
        // Stops label updates once the dialog stops. The timer is not cancelled here.
        context.unregisterReceiver(countdownReceiver);
        super.onStop();
    }

    //</editor-fold>
}
