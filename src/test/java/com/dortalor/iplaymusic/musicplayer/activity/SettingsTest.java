/*
 * Walks through SettingActivity as a user, step by step: the swipe switch, its show type,
 * anti-conflict, the effect type, music folders and language. Each step starts from the state the
 * one before left, and checks the stored preferences, the toasts and the services. A service the
 * screen asks for runs only when AppHost.runServices is called. Popups and lists are measured and
 * laid out by hand so their rows exist to be clicked. The language loop opens MainActivity for
 * each code and builds a new settings screen for the next pass.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.service.BubblesService;
import com.dortalor.iplaymusic.musicplayer.service.SwipeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubmedia.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * The settings screen, opened from the main screen's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs even after a failed assertion, so files and songs added by the test do not reach the
     * next test.
     */
    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /**
     * Advances the main looper's clock by ms and runs what fell due in that span, without waiting
     * in real time.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The popup just shown, its views laid out as on a screen 1080 px wide. */
    private static PopupWindow popup(Application app) {
        // Takes the latest popup the application shadow recorded, so it must be called right after
        // the click that showed it.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View content = popup.getContentView();
        // The width is exact at 1080 and the height is at most 1920. Without this pass the lists
        // inside the popup have no children, and getChildAt in the language step would give null.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return popup;
    }

    /**
     * The language of the first locale in the activity's configuration, that is, the locale its
     * resources were built with.
     */
    private static String language(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void settingsAreStoredShownAndActedOn() throws Exception {
        Application app = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        // A second audio file is put in another folder, so the folder step can show that saving
        // the selection drops it.
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        File other = new File(Environment.getExternalStorageDirectory(), "Podcasts");
        other.mkdirs();
        // Copies the file that addSong left under Music, so addSong must have written it before
        // this line.
        Files.copy(new File(music, "Morning_Light.mp3").toPath(), new File(other, "Talk.mp3").toPath());
        MediaStoreProvider.addAudio(app, new File(other, "Talk.mp3"));
        // Both files must be known to the media store before the folder step; otherwise the drop
        // to one song proves nothing.
        assertEquals(2, MediaStoreUtils.getSongs(app).size());
        // Starts with swipe off, so the first click turns it on.
        PlayerPreferences.setSwipeEnabled(app, false);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        SwitchCompat swipe = activity.findViewById(R.id.swt_activity_setting__enableSwipe);
        assertFalse(swipe.isChecked());

        // on: the swipe panel starts (with the floating show type it starts the bubble)
        swipe.performClick();
        assertTrue(PlayerPreferences.isSwipeEnabled(app));
        assertEquals("Swipe is enabled", ShadowToast.getTextOfLatestToast());
        // The services that the click asked for start only here; the idle gives them time to come
        // up.
        AppHost.runServices();
        idle(1000);
        assertNotNull(SwipeService.getInstance());

        // off, then keep it in the dialog: still on
        idle(1100);
        swipe.performClick();
        // Turning the switch off opens a dialog first; its OK button keeps swipe on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_answer__ok).performClick();
        assertTrue(swipe.isChecked());
        assertTrue(PlayerPreferences.isSwipeEnabled(app));

        // show type: floating icon, which the running panel answers with the bubble
        activity.findViewById(R.id.rll_activity_setting__selectSwipeShowType).performClick();
        // The white-dot choice stores show type 2 and is shown as "Show floating icon".
        popup(app).getContentView().findViewById(R.id.rdb_popup_select_swipe_show_type__whiteDot).performClick();
        assertEquals(2, PlayerPreferences.getSelectedShowType(app));
        assertEquals("Show floating icon", ((TextView) activity.findViewById(R.id.txv_activity_setting_showTypeSelected)).getText().toString());
        AppHost.runServices();
        idle(500);
        assertNotNull(BubblesService.getInstance());

        // off, and turn it off in the dialog: both services stop
        idle(1100);
        swipe.performClick();
        // In this dialog the cancel button is the one that turns swipe off, as the assertion on
        // the stored preference shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_answer__cancel).performClick();
        assertFalse(PlayerPreferences.isSwipeEnabled(app));
        AppHost.runServices();
        // After the services run again, the swipe service instance is gone.
        assertNull(SwipeService.getInstance());

        // anti-conflict off and on, read by the swipe panel's menu
        idle(1100);
        SwitchCompat antiConflict = activity.findViewById(R.id.swt_activity_setting__enableAntiConflict);
        antiConflict.performClick();
        assertFalse(PlayerPreferences.isMenuSwipeEnabled(app));
        idle(1100);
        antiConflict.performClick();
        assertTrue(PlayerPreferences.isMenuSwipeEnabled(app));

        // effect: the visualizer is for VIP users only; the circle album is stored
        activity.findViewById(R.id.txv_activity_setting__selectedEffectType).performClick();
        popup(app).getContentView().findViewById(R.id.rdb_popup_select_effect_type__visualizer).performClick();
        // A non-VIP user is refused the visualizer with a toast, and the stored effect type stays
        // at 1.
        assertEquals("You should buy the VIP package in order to use this feature", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PlayerPreferences.getSelectedEffectType(app));

        // music folders: add one through the picker, select all, save
        activity.findViewById(R.id.rll_activity_setting__musicFolder).performClick();
        activity.findViewById(R.id.rll_music_folder__addFolder).performClick();
        // The folder picker itself is not run; its result is handed back as an OK with a tree URI
        // that AppHost.pickFolder built for the Music directory.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(AppHost.pickFolder(music)));
        // The new folder lands at index 1, so the list already held one folder at index 0.
        assertEquals(music.getPath(), PlayerPreferences.getMusicFolders(app).get(1).getFolderPath());
        TextView selectAll = activity.findViewById(R.id.txvmusic_folder__selectAll);
        // The first click leaves the label at "Select all", so everything is then unselected; the
        // second click selects all again.
        selectAll.performClick();
        assertEquals("Select all", selectAll.getText().toString());
        selectAll.performClick();
        RecyclerView folders = activity.findViewById(R.id.rcv_music_folder__list);
        // The folder list is laid out by hand so that row 0 exists as a child to tap.
        folders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        folders.layout(0, 0, 1080, folders.getMeasuredHeight());
        // Tapping row 0 takes the earlier folder out of the selection, and the delete button then
        // saves it. Only songs under Music remain, so Talk.mp3 drops out.
        folders.getChildAt(0).performClick();
        activity.findViewById(R.id.txv_music_folder__delete).performClick();
        assertEquals("Music folder is saved", ShadowToast.getTextOfLatestToast());
        List<SongEntity> songs = MediaStoreUtils.getSongs(app);
        assertEquals(1, songs.size());
        assertEquals(new File(music, "Morning_Light.mp3").getPath(), songs.get(0).getSongpath());

        // language: another one, then back to English
        for (String code : new String[]{"vi", "en"}) {
            activity.findViewById(R.id.txv_activity_setting__selectedLanguage).performClick();
            PopupWindow popup = popup(app);
            RecyclerView list = popup.getContentView().findViewById(R.id.rcv_popup_select_language__languageList);
            // Searches the laid-out rows of the popup for the one showing the code's display name;
            // the row has to be among them, or getChildAt gives null.
            int row = 0;
            while (!((TextView) list.getChildAt(row).findViewById(R.id.txv_language_item_layout__languageName)).getText().toString()
                    .equals(com.dortalor.iplaymusic.musicplayer.media.LocaleContextWrapper.getDisplayName(code))) {
                row++;
            }
            ((android.view.ViewGroup) list.getChildAt(row)).getChildAt(0).performClick();
            idle(1000);
            // After the change has run, the activity is read from the controller again rather than
            // kept from before.
            activity = controller.get();
            assertEquals(code, PlayerPreferences.getSelectedLanguage(app).getCode());
            // Back starts MainActivity, which Robolectric only records. It is built with create
            // alone, which is enough to read its configuration's language.
            activity.onBackPressed();
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).create().get();
            assertEquals(code, language(mainActivity));
            assertEquals("Swipe setting", mainActivity.getString(R.string.swipe_setting));
            // A new settings screen is built for the next code, because the previous one left for
            // the main screen.
            controller = Robolectric.buildActivity(SettingActivity.class).setup();
            activity = controller.get();
        }
    }
}
