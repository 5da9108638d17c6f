/*
 * Seeds three songs, opens the Local tab and runs each item of one song's more menu: tag editing,
 * share, lyric search and delete. Every action starts through menu(), which opens the row's popup
 * and returns one of its items for the test to click. The tag edit is checked three ways: in the
 * file's ID3 tags read with MyID3, in the All Songs list, and on the albums page. Share and lyric
 * search are checked through the intents the shadow application records as started, and delete
 * through the file, the list and MediaStoreUtils all losing the song.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.row;
import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.settle;
import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.StartAppResponse;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.google.gson.Gson;

import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.myid3.MyID3;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The song actions of a song's more menu in All Songs: edit its tags, share it, search its lyrics
 * and delete it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.MediaScanner.class)
public class SongActionsTest {
    private Application app;
    private MainActivity activity;

    @After
    public void tearDown() {
        LocalScreen.close();
        AppHost.uninstall();
    }

    /**
     * Opens the more popup of the row whose title matches and returns the item with the given id
     * from the latest popup, without clicking it.
     */
    private View menu(String title, int item) {
        View list = LocalScreen.find(activity, R.id.rcv_fragment__list);
        row((ViewGroup) list, R.id.txv_allsong_item__nameSong, title).findViewById(R.id.txv_allsong_item__more).performClick();
        settle();
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The path each song is expected at: Music under external storage, with spaces turned into
     * underscores, so "Night Drive" becomes Music/Night_Drive.mp3.
     */
    private static File file(String title) {
        return new File(new File(Environment.getExternalStorageDirectory(), "Music"), title.replace(' ', '_') + ".mp3");
    }

    @Test
    public void songMenuEditsSharesSearchesAndDeletes() throws Exception {
        app = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 241);
        activity = LocalScreen.open().get();
        // tag editing and lyrics are for pro users: this user has paid
        StartAppResponse pro = new Gson().fromJson("{\"user_info\":{\"user_type\":\"pro\"}}", StartAppResponse.class);
        // The pro response is set after the activity opens and before any menu is used.
        AdsController.getInstance().setStartAppResponse(pro);

        menu("Night Drive", R.id.txv_popup_song_more__editTag).performClick();
        settle();
        // An empty title is refused with a toast before any tag is written.
        type(R.id.edit_edit_music_tag__title, "");
        activity.findViewById(R.id.txv_edit_music_tag__save).performClick();
        settle();
        assertEquals("Please enter the song name", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_edit_music_tag__title, "Night Ride");
        type(R.id.edit_edit_music_tag__artist, "Cy Moss");
        type(R.id.edit_edit_music_tag__album, "Third Album");
        activity.findViewById(R.id.txv_edit_music_tag__save).performClick();
        settle();
        // The file is still read under its old name, Night_Drive.mp3, after saving; the tags
        // inside it are what changed.
        MusicMetadata tags = new MyID3().read(file("Night Drive")).getSimplified();
        assertEquals("Night Ride|Cy Moss|Third Album", tags.getSongTitle() + "|" + tags.getArtist() + "|" + tags.getAlbum());
        assertTrue(texts(LocalScreen.find(activity, R.id.rcv_fragment__list), R.id.txv_allsong_item__nameSong).contains("Night Ride"));
        assertEquals("Night Ride", MediaStoreUtils.getSongs(app).get(1).getNameSong());
        ViewGroup albums = LocalScreen.find(activity, R.id.rcv_fragment_album__list);
        // Second Album drops out because its only song moved to Third Album, and that album's row
        // shows the new artist.
        assertEquals("[First Album, Third Album]", texts(albums, R.id.txv_album_item__albumName).toString());
        assertEquals("[Ann Vale, Cy Moss]", texts(albums, R.id.txv_album_item__artistName).toString());

        menu("Morning Light", R.id.txv_popup_song_more__share).performClick();
        // getNextStartedActivity returns the start the share item just made, which is the chooser.
        // The stream Uri of the wrapped intent must point at the song's own file.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(file("Morning Light"), new File(stream.getPath()));

        menu("Morning Light", R.id.txv_popup_song_more__findLyric).performClick();
        // The lyric search starts a view intent whose data contains the song title.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().contains("Morning Light"));

        // delete the first song while the last one plays
        ViewGroup list = LocalScreen.find(activity, R.id.rcv_fragment__list);
        // Child 2 is the third row; tapping it plays that song, so the first song, which is
        // deleted next, is not the one playing.
        list.getChildAt(2).performClick();
        settle();
        String first = texts(list, R.id.txv_allsong_item__nameSong).get(0);
        // The file path is looked up before the delete so its existence can be checked afterwards.
        File song = new File(MediaStoreUtils.searchSongs(app, first).get(0).getSongpath());
        menu(first, R.id.txv_popup_song_more__delete).performClick();
        settle();
        assertFalse(song.exists());
        assertEquals(2, texts(list, R.id.txv_allsong_item__nameSong).size());
        assertFalse(texts(list, R.id.txv_allsong_item__nameSong).contains(first));
        // Both the screen and MediaStoreUtils.getSongs drop from 3 songs to 2.
        assertEquals(2, MediaStoreUtils.getSongs(app).size());
    }
}
