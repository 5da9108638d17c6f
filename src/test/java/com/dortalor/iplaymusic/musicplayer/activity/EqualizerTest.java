/*
 * Drives the equalizer screen through the app as a user would. The test installs the host's part
 * with one song, opens the main screen, plays that song and slides up the now-playing view, so the
 * local service holds its audio effects. It then opens EqualizerActivity from the options popup.
 * Each change on the screen is checked on the service's Equalizer, BassBoost and Virtualizer. The
 * screen is then closed and reopened, and it must show the same state again. The DeviceEqualizer
 * shadow in @Config stands in for the platform equalizer for the whole class.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.openMain;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.openNowPlaying;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.settle;
import static com.dortalor.iplaymusic.musicplayer.NowPlayingScreen.tapSong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The equalizer screen, opened from the now-playing options while a local song plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.DeviceEqualizer.class)
public class EqualizerTest {

    /**
     * Runs even when an assertion fails, so the host part that the test installed is gone before
     * the next test.
     */
    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    @Test
    public void theChosenLevelsReachThePlayersEffectsAndAreShownAgain() throws Exception {
        AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        MainActivity main = openMain();
        tapSong(main, 0);
        openNowPlaying(main);
        // The service and its effects are read only after a song was tapped and the now-playing
        // view opened; the later assertions read the same Equalizer reference, so the screen has
        // to act on this instance.
        PlayMusicLocalService service = PlayMusicLocalService.getInstance();
        Equalizer equalizer = service.getEqualizer();

        EqualizerActivity screen = openEqualizer(main);
        ((CompoundButton) screen.findViewById(R.id.swt_activity_equalizer__enableEqualizer)).performClick();
        // Checked with no settle, so enabling reaches the effect during the click itself.
        assertTrue(equalizer.getEnabled());
        Spinner presets = screen.findViewById(R.id.spn_activity_equalizer__optionStyle);
        presets.setSelection(1);
        // The spinner's selection listener runs only when the main looper runs, so the looper is
        // settled before the preset is read.
        settle();
        assertEquals(1, equalizer.getCurrentPreset());
        assertEquals(66, band(screen, 0).getProgress());
        presets.setSelection(9);
        settle();
        assertEquals(9, equalizer.getCurrentPreset());
        assertEquals(46, band(screen, 2).getProgress());
        // setProgress acts at once: the screen converts the seek bar position into a band level,
        // and the next line pins that conversion for band 2.
        band(screen, 2).setProgress(80);
        assertEquals(900, equalizer.getBandLevel((short) 2));
        ((CompoundButton) screen.findViewById(R.id.swt_activity_equalizer__enableBassBoost)).performClick();
        ((SeekBar) screen.findViewById(R.id.skb_activity_equalizer__bassBoost)).setProgress(600);
        ((CompoundButton) screen.findViewById(R.id.swt_activity_equalizer__enableVisualizer)).performClick();
        ((SeekBar) screen.findViewById(R.id.skb_activity_equalizer__visualizer)).setProgress(400);
        // The visualizer switch and seek bar of the screen are checked on the service's
        // Virtualizer, not on a visualizer object.
        assertTrue(service.getBassBoost().getEnabled());
        assertEquals(600, service.getBassBoost().getRoundedStrength());
        assertTrue(service.getVirtualizer().getEnabled());
        assertEquals(400, service.getVirtualizer().getRoundedStrength());
        // Back finishes the screen, so the next openEqualizer builds a new activity, and the
        // checks below read state kept outside the first screen.
        screen.findViewById(R.id.imb_activity_equalizer__back).performClick();
        assertTrue(screen.isFinishing());

        screen = openEqualizer(main);
        assertTrue(((CompoundButton) screen.findViewById(R.id.swt_activity_equalizer__enableEqualizer)).isChecked());
        assertEquals(9, ((Spinner) screen.findViewById(R.id.spn_activity_equalizer__optionStyle)).getSelectedItemPosition());
        assertEquals(66, band(screen, 0).getProgress());
        assertTrue(((CompoundButton) screen.findViewById(R.id.swt_activity_equalizer__enableBassBoost)).isChecked());
        assertEquals(600, ((SeekBar) screen.findViewById(R.id.skb_activity_equalizer__bassBoost)).getProgress());
        assertTrue(((CompoundButton) screen.findViewById(R.id.swt_activity_equalizer__enableVisualizer)).isChecked());
        assertEquals(400, ((SeekBar) screen.findViewById(R.id.skb_activity_equalizer__visualizer)).getProgress());
        // Reopening the screen leaves the virtualizer's strength as it was set, so restoring the
        // controls does not push a different value.
        assertEquals(400, service.getVirtualizer().getRoundedStrength());
    }

    /** Taps the options button of the now-playing view, then Equalizer, and runs the screen it starts. */
    private static EqualizerActivity openEqualizer(MainActivity main) {
        // The popup is taken as the latest one the application shadow recorded, so it must be the
        // one the options button just showed.
        main.findViewById(R.id.imb_fragment_nowplaying_control__option).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txv_popup_nowplaying_option__equalizer).performClick();
        // Robolectric only records the started activity, so the test checks the recorded intent's
        // target and builds the screen from it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EqualizerActivity.class.getName(), started.getComponent().getClassName());
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class, started).setup().get();
        settle();
        return screen;
    }

    /**
     * Reads the screen's field directly, which works because the test shares its package; the
     * index is the band number.
     */
    private static SeekBar band(EqualizerActivity screen, int band) {
        return screen.bandSeekBars[band];
    }
}
