package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.ViewAnimations;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.myid3.MyID3;

/**
 * Saves edited song tags. Keyboard and dim run in onPrepare, the file write in saveTags, and the
 * media rescan in onFinish.
 */
class EditMusicTagSaveCallback implements SafeTaskCallback {
    final EditMusicTagView view;
    /**
     * Set once the tags are in the file. Until then the song is left as it was and not rescanned.
     */
    private boolean saved;

    @Override
    public void onPrepare() {
        KeyboardUtil.hideKeyboard(this.view.context);
        // Dims over 200 ms. MusicTagChangedRunnable fades the dim out over the same 200 ms.
        ViewAnimations.fadeIn(this.view.dimBackground, 200L);
    }

    @Override
    public void saveTags() {
        final MusicMetadata songTag = new MusicMetadata("name");
        songTag.setSongTitle(this.view.titleField.getText().toString());
        songTag.setAlbum(this.view.albumField.getText().toString());
        songTag.setArtist(this.view.artistField.getText().toString());

        // A write failure is printed, and the in-memory song keeps its old values.
        try {
            new MyID3().update(this.view.songFile, this.view.tag, songTag);
            saved = true;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ID3WriteException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!saved)
            return;
        // The song entity takes the same three field values that were written to the file.
        this.view.song.setNameSong(this.view.titleField.getText().toString());
        this.view.song.setAlbum(this.view.albumField.getText().toString());
        this.view.song.setNameArtist(this.view.artistField.getText().toString());
    }

    @Override
    public void onFinish() {
        // The editor stays open after a failed write, so the user can try again or go back.
        if (!saved) {
            ViewAnimations.fadeOutGone(this.view.dimBackground, 200L);
            ToastUtils.showShortToast(this.view.context, this.view.context.getString(R.string.cannot_save_music_tag));
            return;
        }
        // Rescanning the path lets the media store pick up the new tags.
        // MediaScanCompletedListener continues the flow.
        this.view.scanFile(this.view.context, this.view.song.getSongpath());
    }

    EditMusicTagSaveCallback(EditMusicTagView view) {
        this.view = view;
    }
}
