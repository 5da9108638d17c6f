/*
 * Drives one playlist through its whole life in MainActivity with three seeded songs: it is
 * created in a dialog, filled from two song menus and from the edit view's add-songs page,
 * trimmed, renamed, played, checked again after the activity is destroyed and reopened, and
 * deleted. The helpers share the app and activity fields, which the test sets before calling them.
 * Every click goes through click() so the looper settles before the next read. Popups are taken as
 * the latest popup window the shadow application recorded and dialogs as the latest ShadowDialog,
 * so each lookup must follow the click that opened it.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.row;
import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.settle;
import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists job in MainActivity: create, add songs from their menus and through the add-songs
 * view, remove, rename, play and delete, each seen in the Playlists tab and the detail view.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistJobTest {
    private Application app;
    /**
     * Replaced after the restart, so the helpers look in the activity that is currently open.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        LocalScreen.close();
        AppHost.uninstall();
    }

    /**
     * Searches the whole activity rather than only the Local pager, as LocalScreen.find does.
     */
    private View find(int id) {
        return activity.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Looks the id up in the content of the popup window shown last, so it must be called after
     * the click that opened that popup.
     */
    private View popup(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    private List<String> playlists() {
        return texts(LocalScreen.find(activity, R.id.rcv_fragment_playlist__list), R.id.txv_playlist_item__playlistName);
    }

    /**
     * Three steps: the row's more button, the popup's add-to-playlist item, then the Road row in
     * the chooser dialog. A playlist named Road must already exist, or row() throws.
     */
    private void addFromSongMenu(String title) {
        click(row(LocalScreen.find(activity, R.id.rcv_fragment__list), R.id.txv_allsong_item__nameSong, title)
                .findViewById(R.id.txv_allsong_item__more));
        click(popup(R.id.txv_popup_song_more__addPlaylist));
        ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_dialog_add_song_playlist__playlist);
        click(row(choices, R.id.txv_choose_playlist_item__playlistName, "Road"));
    }

    @Test
    public void playlistIsCreatedFilledEditedPlayedAndDeleted() throws Exception {
        app = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        AppHost.addSong("River Song", "Ann Vale", "First Album", 203);
        AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 241);
        ActivityController<MainActivity> controller = LocalScreen.open();
        activity = controller.get();

        // create "Road"; the dialog will not create a nameless one
        ViewGroup list = LocalScreen.find(activity, R.id.rcv_fragment_playlist__list);
        // The first row of the playlists list is the create action.
        click(row(list, R.id.txv_playlist_item__playlistName, "Create new playlist"));
        Dialog create = ShadowDialog.getLatestDialog();
        // The create button starts disabled while the name field is empty.
        assertFalse(create.findViewById(R.id.btn_dialog_createplaylist__create).isEnabled());
        ((EditText) create.findViewById(R.id.edt_dialog_createplaylist__name)).setText("Road");
        click(create.findViewById(R.id.btn_dialog_createplaylist__create));
        // The new playlist is listed after Favorites, and the count goes from 1 to 2.
        assertEquals("[Create new playlist, Favorites, Road]", playlists().toString());
        assertEquals("[Playlist (2)]", texts(LocalScreen.find(activity, R.id.txv_fragment_playlist__totalCount), R.id.txv_fragment_playlist__totalCount).toString());

        addFromSongMenu("River Song");
        addFromSongMenu("Morning Light");
        // get(0) is the song-count text of the Road row alone, since texts() runs on that row
        // only.
        assertEquals("2 songs", texts(row(list, R.id.txv_playlist_item__playlistName, "Road"), R.id.txv_playlist_item__songNumber).get(0));

        // open it; add Night Drive through the edit view's add-songs view, then remove River Song
        click(row(list, R.id.txv_playlist_item__playlistName, "Road"));
        // Opening the playlist, then edit from its popup, then the add-songs row leads through
        // three views; in the add-songs list a tap selects Night Drive and add puts it in.
        click(find(R.id.imb_detail_playlist_layout__editPlaylist));
        click(popup(R.id.txv_popup_edit_playlist__edit));
        click(find(R.id.rll_edit_playlist_layout__addSong));
        click(row((ViewGroup) find(R.id.rcv_addsong_playlist_layout__list), R.id.txv_edit_song_playlist_item__songName, "Night Drive"));
        click(find(R.id.txv_addsong_playlist_layout__add));
        ViewGroup editList = (ViewGroup) find(R.id.rcv_edit_playlist_layout__list);
        // Road now holds 3 songs: the two added from song menus plus Night Drive.
        assertEquals(3, texts(editList, R.id.txv_edit_song_playlist_item__songName).size());
        // A tap on a row in the edit list selects it, and delete then removes it.
        click(row(editList, R.id.txv_edit_song_playlist_item__songName, "River Song"));
        click(find(R.id.txv_edit_playlist_layout__delete));
        click(find(R.id.imb_edit_playlist_layout__back));
        // The detail list is read after back, so it shows the playlist as saved: 2 songs, without
        // River Song. This list is the reference order for the play and restart checks.
        List<String> songs = texts(find(R.id.rcv_detail_playlist_layout__list), R.id.txv_detail_song_album_item__nameSong);
        assertEquals(2, songs.size());
        assertFalse(songs.contains("River Song"));
        assertEquals("[2 songs]", texts(find(R.id.txv_detail_playlist_layout__songNumber), R.id.txv_detail_playlist_layout__songNumber).toString());

        // rename to "Trip"
        click(find(R.id.imb_detail_playlist_layout__editPlaylist));
        click(popup(R.id.txv_popup_edit_playlist__rename));
        // The rename dialog's name field and confirm button carry ids from the delete-playlist
        // layout.
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.txv_dialog_delete_playlist_layout__content)).setText("Trip");
        click(rename.findViewById(R.id.btn_dialog_delete_playlist_layout__delete));
        // The new name shows in the detail header and in the playlists tab right away.
        assertEquals("[Trip]", texts(find(R.id.txv_detail_playlist_layout__playlistName), R.id.txv_detail_playlist_layout__playlistName).toString());
        assertEquals("[Create new playlist, Favorites, Trip]", playlists().toString());

        // play it: the player gets its songs in its order
        click(find(R.id.imb_detail_playlist_layout__playShuffle));
        // The queue is read straight from the local play service and must match the detail list
        // title for title, in order.
        List<String> queue = new ArrayList<>();
        for (SongEntity song : PlayMusicLocalService.getInstance().getSongs()) {
            queue.add(song.getNameSong());
        }
        assertEquals(songs, queue);
        // back, and a tap on shuffle while the view slides out, which does nothing
        find(R.id.imb_detail_playlist_layout__back).performClick();
        click(find(R.id.imb_detail_playlist_layout__playShuffle));
        assertEquals(songs.size(), PlayMusicLocalService.getInstance().getSongs().size());

        // all of it is still there after a restart
        controller.pause().stop().destroy();
        activity = LocalScreen.open().get();
        list = LocalScreen.find(activity, R.id.rcv_fragment_playlist__list);
        assertEquals("[Create new playlist, Favorites, Trip]", playlists().toString());
        click(row(list, R.id.txv_playlist_item__playlistName, "Trip"));
        assertEquals(songs, texts(find(R.id.rcv_detail_playlist_layout__list), R.id.txv_detail_song_album_item__nameSong));
        click(find(R.id.imb_detail_playlist_layout__back));

        // delete it
        click(row(list, R.id.txv_playlist_item__playlistName, "Trip").findViewById(R.id.imb_playlist_item__edit));
        // This delete starts from the row's own edit button in the playlists tab, not from the
        // detail view.
        click(popup(R.id.txv_popup_edit_playlist__delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_delete_playlist_layout__delete));
        assertEquals("[Create new playlist, Favorites]", playlists().toString());
        // -1 from getPlaylistIdByName shows that no playlist named Trip is left in the content
        // resolver.
        assertEquals(-1, MediaStoreUtils.getPlaylistIdByName(app.getContentResolver(), "Trip"));
    }
}
