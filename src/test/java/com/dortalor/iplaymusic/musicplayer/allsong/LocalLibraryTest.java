/*
 * Seeds the media store with three songs through AppHost, gives them date_added values, moves one
 * file, marks one play count and one last play, then opens MainActivity through LocalScreen.open
 * and checks what the Local tab shows. Each check reads on-screen texts with LocalScreen.texts in
 * screen order and compares the list's toString form, so the brackets and commas in the expected
 * strings are part of the match. Every UI change is followed by settle() so the main looper and
 * the app's background loads finish before anything is read. tearDown closes the activity before
 * AppHost.uninstall.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.row;
import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.settle;
import static com.dortalor.iplaymusic.musicplayer.allsong.LocalScreen.texts;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.activity.MainActivity;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The local library job: the Local tab of MainActivity lists the device's songs in the spinner's
 * orders, its albums and artists with their detail views, and the playlists.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalLibraryTest {

    @After
    public void tearDown() {
        LocalScreen.close();
        AppHost.uninstall();
    }

    /**
     * Overwrites the date_added column of one song row; the calls below give 100, 300 and 200,
     * which the newest-first expected order is built from.
     */
    private static void added(Context context, Uri song, long seconds) {
        ContentValues values = new ContentValues();
        values.put("date_added", seconds);
        context.getContentResolver().update(song, values, null, null);
    }

    @Test
    public void localTabListsTheDeviceLibrary() throws Exception {
        Context context = AppHost.install();
        Uri morning = AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        added(context, morning, 100);
        added(context, AppHost.addSong("River Song", "Ann Vale", "First Album", 203), 300);
        Uri night = AppHost.addSong("Night Drive", "Bo Lind", "Second Album", 241);
        added(context, night, 200);
        // Night Drive lies in Voice/Memos, the others in Music
        ContentValues moved = new ContentValues();
        // Only _data changes, so the song keeps its tags but its path falls outside the Music
        // folder that the last part of the test selects.
        moved.put("_data", new File(Environment.getExternalStorageDirectory(), "Voice/Memos/Night_Drive.mp3").getPath());
        context.getContentResolver().update(night, moved, null, null);
        // as the player counts plays: Night Drive was played once, Morning Light was played last
        MediaStoreUtils.incrementPlayCount(context, Long.parseLong(night.getLastPathSegment()));
        MediaStoreUtils.updateLastPlayed(context, Long.parseLong(morning.getLastPathSegment()));
        MainActivity activity = LocalScreen.open().get();

        Spinner spinner = LocalScreen.find(activity, R.id.spn_fragment_allsong__optionStyle);
        View songs = LocalScreen.find(activity, R.id.rcv_fragment__list);
        // Indexed by spinner position. Position 2 is newest date_added first (300, 200, 100) and
        // position 1 is by title; position 0 starts with the one song given a play count, and
        // position 3 starts with the one marked last played.
        String[] orders = {"[Night Drive, River Song, Morning Light]", "[Morning Light, River Song, Night Drive]",
                "[River Song, Night Drive, Morning Light]", "[Morning Light, Night Drive, River Song]"};
        // Walking 3, 2, 1, 0 makes each call after the first a change of selection; a Spinner
        // calls its item-selected listener only when the selection changes, so re-selecting the
        // current position would check a list that was never reloaded.
        for (int position : new int[]{3, 2, 1, 0}) {
            spinner.setSelection(position);
            settle();
            assertEquals(orders[position], texts(songs, R.id.txv_allsong_item__nameSong).toString());
        }

        ViewGroup albums = LocalScreen.find(activity, R.id.rcv_fragment_album__list);
        // One row per album with its artist beneath; both lists come from the same rows, so their
        // orders line up.
        assertEquals("[First Album, Second Album]", texts(albums, R.id.txv_album_item__albumName).toString());
        assertEquals("[Ann Vale, Bo Lind]", texts(albums, R.id.txv_album_item__artistName).toString());
        // the ripple row hands its click listener to its child
        ((ViewGroup) row(albums, R.id.txv_album_item__albumName, "First Album")).getChildAt(0).performClick();
        settle();
        // texts() run on the count view itself returns that view's own text, since the view
        // carries the id being searched for.
        assertEquals("[2 songs]", texts(activity.findViewById(R.id.txv_detail_album_layout__songNumber), R.id.txv_detail_album_layout__songNumber).toString());
        assertEquals("[Morning Light, River Song]",
                texts(activity.findViewById(R.id.rcv_detail_album_layout__list), R.id.txv_detail_song_album_item__nameSong).toString());
        // Back closes the album detail so the next find reaches the artists page; settle lets the
        // close finish first.
        activity.findViewById(R.id.imb_detail_album_layout__back).performClick();
        settle();

        ViewGroup artists = LocalScreen.find(activity, R.id.rcv_fragment_singer__list);
        assertEquals("[Ann Vale, Bo Lind]", texts(artists, R.id.txv_artist_item__artistName).toString());
        row(artists, R.id.txv_artist_item__artistName, "Bo Lind").performClick();
        settle();
        assertEquals("[1 songs]", texts(activity.findViewById(R.id.txv_detail_artist_layout__songNumber), R.id.txv_detail_artist_layout__songNumber).toString());
        assertEquals("[Night Drive]",
                texts(activity.findViewById(R.id.rcv_detail_artist_layout__list), R.id.txv_detail_song_album_item__nameSong).toString());
        activity.findViewById(R.id.imb_detail_artist_layout__back).performClick();
        settle();

        View playlists = LocalScreen.find(activity, R.id.rcv_fragment_playlist__list);
        // The first row is the create action, not a playlist, so the total counts Favorites alone
        // as 1.
        assertEquals("[Create new playlist, Favorites]", texts(playlists, R.id.txv_playlist_item__playlistName).toString());
        assertEquals("[Playlist (1)]", texts(LocalScreen.find(activity, R.id.txv_fragment_playlist__totalCount), R.id.txv_fragment_playlist__totalCount).toString());

        // music folders as Settings saves them: Music only, Root unticked
        ArrayList<MusicFolderEntity> folders = PlayerPreferences.getMusicFolders(context);
        // The first saved folder is unticked rather than removed; the Music folder added next
        // holds every song but Night Drive.
        folders.get(0).setChecked(false);
        folders.add(new MusicFolderEntity(new File(Environment.getExternalStorageDirectory(), "Music").getPath()));
        PlayerPreferences.setMusicFolders(context, folders);
        // This is the same walk from 3 down as above, run after the new folders are saved, so each
        // selection change is followed by a fresh list.
        for (int position : new int[]{3, 2, 1, 0}) {
            spinner.setSelection(position);
            settle();
            // Both replaces are needed because Night Drive can come first or not: "[Night Drive,
            // River Song, Morning Light]" loses "Night Drive, ", while "[Morning Light, River
            // Song, Night Drive]" loses ", Night Drive".
            assertEquals(orders[position].replace("Night Drive, ", "").replace(", Night Drive", ""),
                    texts(songs, R.id.txv_allsong_item__nameSong).toString());
        }
    }

    @Test
    public void noSongsShowsTheEmptyStates() throws Exception {
        // With no songs added, each of the three song pages shows its empty text, and shuffle
        // answers with a toast instead of playing.
        AppHost.install();
        MainActivity activity = LocalScreen.open().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txv_allsong_layout__noSongText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txv_fragment_album__noSongText).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txv_fragment_singer__noSongText).getVisibility());
        LocalScreen.find(activity, R.id.imb_fragment_allsong__playShuffle).performClick();
        settle();
        assertEquals("No song to play", ShadowToast.getTextOfLatestToast());
    }
}
