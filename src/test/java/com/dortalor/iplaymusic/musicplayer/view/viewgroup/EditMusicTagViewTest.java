/*
 * Drives EditMusicTagView as a user would, under Robolectric. Each test calls AppHost.install,
 * adds one song with AppHost.addSong and reads it back as a SongEntity through MediaStoreUtils. It
 * then opens the editor on that song with editor and types and saves with save. Checks read the
 * file with MyID3, query MediaStoreUtils again and look at the latest toast. tearDown calls
 * AppHost.uninstall after each test, so every test has to start with install before it reads
 * songs.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.dortalor.iplaymusic.musicplayer.AppHost;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;

import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.myid3.MyID3;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The tag write and read of EditMusicTagView: saved tags are written into the song's file, read
 * back from it and by the media scanner; a song whose file cannot be read or written is not saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.MediaScanner.class)
public class EditMusicTagViewTest {

    /**
     * Runs after each test, failed ones included, so the install each test begins with is always
     * followed by an uninstall.
     */
    @After
    public void tearDown() {
        AppHost.uninstall();
    }

    /**
     * Sets up a bare Activity, hosts the view in a FrameLayout used as its content, and calls show
     * at once. Any toast that show raises is therefore already there when this returns, as
     * songWhoseFileIsGoneIsNotSaved relies on.
     */
    private static EditMusicTagView editor(SongEntity song) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        EditMusicTagView view = EditMusicTagView.create(activity, container);
        view.show(song);
        return view;
    }

    private static void save(EditMusicTagView view, String title, String artist, String album) throws InterruptedException {
        view.titleField.setText(title);
        view.artistField.setText(artist);
        view.albumField.setText(album);
        view.findViewById(R.id.txv_edit_music_tag__save).performClick();
        // The click alone does not finish the save. The loop runs main-looper tasks due within 2 s
        // in all (ten steps of 200 ms) and sleeps 30 ms of real time between steps, so a result
        // that another thread posts back in that time is run before the checks.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    @Test
    public void savedTagsAreInTheFileAndTheLibrary() throws Exception {
        Context context = AppHost.install();
        // Non-ASCII titles (Cyrillic, ë, Ł, ç) check that every character survives the trip
        // through the file and through the library.
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        SongEntity song = MediaStoreUtils.getSongs(context).get(0);
        // Size of the file before the save, compared afterwards to show that writing the tags did
        // not cut the audio.
        long size = new File(song.getSongpath()).length();

        save(editor(song), "Ночная песня", "Zoë Ł", "Ça va");
        // Reads the tags straight from the file with MyID3, without going through the view.
        MusicMetadata tags = new MyID3().read(new File(song.getSongpath())).getSimplified();
        assertEquals("Ночная песня|Zoë Ł|Ça va", tags.getSongTitle() + "|" + tags.getArtist() + "|" + tags.getAlbum());
        // Queries again by the song's id, so the library's copy must have been updated and not
        // only the file.
        SongEntity scanned = MediaStoreUtils.getSongById(context, String.valueOf(song.getIdSong()));
        assertEquals("Ночная песня|Zoë Ł|Ça va", scanned.getNameSong() + "|" + scanned.getNameArtist() + "|" + scanned.getAlbum());
        // the audio is still all there, at the same length
        assertTrue(new File(song.getSongpath()).length() >= size);
        // The 185 given to addSong reads back as 185000 ms, so the duration did not change with
        // the save.
        assertEquals(185000L, scanned.getDurationSong().longValue());
        assertEquals("Music tag changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songWhoseFileIsGoneIsNotSaved() throws Exception {
        Context context = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        SongEntity song = MediaStoreUtils.getSongs(context).get(0);
        // Deletes the audio file but keeps the library entry, so the song is still listed when the
        // editor opens.
        new File(song.getSongpath()).delete();

        EditMusicTagView view = editor(song);
        assertEquals("MP3 not found", ShadowToast.getTextOfLatestToast());
        // With no file, show fills in no tags, not even the title the library holds, so the field
        // stays empty.
        assertEquals("", view.titleField.getText().toString());
        // Clears the toast so the next check proves that save raised the message again, rather
        // than finding the one from show.
        ShadowToast.reset();
        save(view, "New", "Name", "Here");
        assertEquals("MP3 not found", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the editor open.
        assertTrue(view.isShowing());
        // The library still has the old title, so nothing was written.
        assertEquals("Morning Light", MediaStoreUtils.getSongById(context, String.valueOf(song.getIdSong())).getNameSong());
    }

    @Test
    public void aFailedWriteKeepsTheSongAndSaysSo() throws Exception {
        Context context = AppHost.install();
        AppHost.addSong("Morning Light", "Ann Vale", "First Album", 185);
        SongEntity song = MediaStoreUtils.getSongs(context).get(0);

        EditMusicTagView view = editor(song);
        // the storage goes away while the editor is open
        new File(song.getSongpath()).delete();
        save(view, "New", "Name", "Here");
        assertEquals("Cannot save the music tag", ShadowToast.getTextOfLatestToast());
        assertTrue(view.isShowing());
        // The SongEntity the editor was given keeps its old title, artist and album after the
        // failed save.
        assertEquals("Morning Light|Ann Vale|First Album", song.getNameSong() + "|" + song.getNameArtist() + "|" + song.getAlbum());
    }
}
