/*
 * The sleep timer is driven in two ways. One test goes from the now-playing options menu through
 * its dialog while a repeating local song plays. The other starts the services directly and gives
 * the timer a fixed two minutes. setUp clears the timer service's static instance, so each test
 * starts as a new process. Time passes only through idle, which moves the main looper in whole
 * seconds; the checks cover the countdown text, the stored preferences, the remaining time and
 * whether the player has stopped.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.openMain;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.openNowPlaying;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.settle;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.tapSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicOnlineService;
import com.dortalor.iplaymusic.musicplayer.service.SleepTimerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The sleep timer, set from the now-playing options while a local song plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

    @Before
    public void setUp() {
        // each test is a new run of the app, in which no sleep timer service has been created yet
        ReflectionHelpers.setStaticField(SleepTimerService.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Undoes the install so the next test starts with a fresh app.
        AppHost.uninstall();
    }

    @Test
    public void theTimerCountsDownWhileTheDialogIsClosedAndStopsPlaybackAtZero() throws Exception {
        Application app = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 300);
        // the song repeats, so only the timer stops it
        PlayerPreferences.setRepeatMode(app, 1);
        MainActivity main = openMain();
        tapSong(main, 0);
        openNowPlaying(main);
        PlayMusicLocalService player = PlayMusicLocalService.getInstance();

        SleepTimerDialog dialog = openSleepTimer(main);
        // Turning the switch on selects the 30-minute option; 5 seconds later the text reads
        // 00:29:5x.
        dialog.enableSwitch.performClick();
        assertTrue(dialog.option30Button.isChecked());
        idle(5);
        assertTrue(dialog.timeText.getText().toString().startsWith("00:29:5"));
        dialog.findViewById(R.id.btn_dialog_sleeptimer__ok).performClick();
        // The dialog is closed, and a further 60 s must still count down: 30 minutes less 65 s
        // leaves 00:28:55.
        idle(60);

        dialog = openSleepTimer(main);
        assertTrue(dialog.enableSwitch.isChecked());
        assertTrue(dialog.option30Button.isChecked());
        assertTrue(dialog.timeText.getText().toString().startsWith("00:28:5"));
        // With a custom value of 1 minute, 61 s of looper time passes the zero mark, so playback
        // stops and the timer switches off.
        dialog.optionCustomButton.performClick();
        ((TextView) dialog.findViewById(R.id.edt_dialog_sleeptimer__putMinutes)).setText("1");
        dialog.findViewById(R.id.btn_dialog_sleeptimer__ok).performClick();
        assertFalse(dialog.isShowing());
        idle(61);
        assertFalse(player.isPlaying());
        assertFalse(PlayerPreferences.isSleepTimerEnabled(app));
        // -1 is the remaining time once the timer is off.
        assertEquals(-1, SleepTimerService.getInstance().getRemainingTime());

        dialog = openSleepTimer(main);
        assertFalse(dialog.enableSwitch.isChecked());
        // Turning the switch on again stores 30, the default option; turning it off stores -1.
        dialog.enableSwitch.performClick();
        assertEquals(30, PlayerPreferences.getTimerSetup(app));
        dialog.enableSwitch.performClick();
        assertEquals(-1, SleepTimerService.getInstance().getRemainingTime());
        assertEquals(-1, PlayerPreferences.getTimerSetup(app));

        // custom minutes with an empty field start nothing
        dialog.enableSwitch.performClick();
        dialog.optionCustomButton.performClick();
        ((TextView) dialog.findViewById(R.id.edt_dialog_sleeptimer__putMinutes)).setText("");
        dialog.findViewById(R.id.btn_dialog_sleeptimer__ok).performClick();
        assertFalse(dialog.isShowing());
        // The empty custom field closes the dialog but leaves the 30 stored by the switch click
        // above.
        assertEquals(30, PlayerPreferences.getTimerSetup(app));
    }

    @Test
    public void atZeroTheTimerTurnsOffAndPausesThePlayingSong() throws Exception {
        Application app = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 300);
        // The services are started by hand and the song is loaded straight into the player,
        // without going through the screens.
        app.startService(new Intent(app, PlayMusicOnlineService.class));
        app.startService(new Intent(app, PlayMusicLocalService.class));
        app.startService(new Intent(app, SleepTimerService.class));
        AppHost.runServices();
        PlayMusicLocalService player = PlayMusicLocalService.getInstance();
        player.getSongs().addAll(MediaStoreUtils.getSongs(app));
        player.setCurrentIndex(0);
        player.playSong(player.getSongs().get(0).getSongpath());
        PlayerPreferences.setSleepTimerEnabled(app, true);
        PlayerPreferences.setTimerSetup(app, 2);
        // Two minutes make 120 s, so after 119 s one second remains and the song still plays.
        SleepTimerService.getInstance().startTimer(2);
        idle(119);
        assertTrue(player.isPlaying());
        assertEquals(1, SleepTimerService.getInstance().getRemainingTime());
        // Two more seconds pass zero, and the timer clears its state and both preferences.
        idle(2);
        assertFalse(player.isPlaying());
        assertEquals(-1, SleepTimerService.getInstance().getRemainingTime());
        assertFalse(PlayerPreferences.isSleepTimerEnabled(app));
        assertEquals(-1, PlayerPreferences.getTimerSetup(app));
    }

    /** Taps the options button of the now-playing view, then Sleep Timer. */
    private static SleepTimerDialog openSleepTimer(MainActivity main) {
        main.findViewById(R.id.imb_fragment_nowplaying_control__option).performClick();
        // Reads the options menu from the latest popup window the app has shown, then taps its
        // sleep timer item.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txv_popup_nowplaying_option__sleepTimer).performClick();
        // Runs any services the tap started and settles the screen before the dialog is read.
        AppHost.runServices();
        settle();
        // Returns the last dialog shown, which at this point is the sleep timer dialog.
        return (SleepTimerDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle(int seconds) {
        // Unlike the swipe panel test's idle, this one takes whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
