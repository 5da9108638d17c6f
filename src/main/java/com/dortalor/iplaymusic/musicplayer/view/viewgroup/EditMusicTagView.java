/*
 * Shows a slide-in form for editing a song's title, album and artist over a container view group.
 * create stores the container through setTag. show records the song, empties the container,
 * subscribes to the event bus, adds the form, and then loadTag reads the file's ID3 tag. The
 * fields are filled from the song entity, and the read tag only decides whether saving is allowed.
 * Save validates the three fields and runs a background task with a callback, and scanFile asks
 * the media scanner to index one path.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.KeyboardUtil;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.cmc.music.metadata.MusicMetadataSet;
import org.cmc.music.myid3.MyID3;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;

public class EditMusicTagView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private EditMusicTagView root;
    private ImageButton backButton;
    EditText titleField, albumField, artistField;
    private TextView saveButton;

    private boolean showing = false;
    SongEntity song;

    RelativeLayout dimBackground;

    File songFile;
    /**
     * ID3 data read by loadTag, or null when the read fails. Saving proceeds only when it is
     * non-null.
     */
    MusicMetadataSet tag;

    Context context;
    ViewGroup parentGroup;

    public EditMusicTagView(Context context) {
        super(context);
        this.context = context;
    }

    public EditMusicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public static EditMusicTagView create(Context context, ViewGroup tag) {
        EditMusicTagView view = (EditMusicTagView) LayoutInflater.from(context).inflate(R.layout.edit_music_tag_layout, null);
        view.setTag(tag);
        return view;
    }

    public void hide() {
        if (!showing) {
            return;
        }
        // Slides this view out over 300 ms. The field values and tag stay as they are until the
        // next show reloads them.
        SlideAnimations.slideOut(this, ScreenUtils.getScreenWidth(context), 300, new EditMusicTagHideListener(this));
        showing = false;

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(SongEntity songEntity) {
        SlideAnimations.slideIn(this, ScreenUtils.getScreenWidth(context), 300);
        // song and showing are set before attach, since attach calls initViews, which runs loadTag
        // on this song.
        song = songEntity;
        showing = true;

        attach();
        requestLayout();
    }

    private void attach() {
        // attach needs parentGroup, which create sets through setTag. The container is emptied so
        // the form is its only child.
        if (parentGroup.getChildCount() > 0) {
            parentGroup.removeAllViews();
        }

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentGroup.addView(this);

        initViews();
    }

    private void initViews() {
        root = (EditMusicTagView) findViewById(R.id.edit_music_tag__root);
        backButton = (ImageButton) findViewById(R.id.rll_edit_music_tag__back);
        titleField = (EditText) findViewById(R.id.edit_edit_music_tag__title);
        albumField = (EditText) findViewById(R.id.edit_edit_music_tag__album);
        artistField = (EditText) findViewById(R.id.edit_edit_music_tag__artist);
        saveButton = (TextView) findViewById(R.id.txv_edit_music_tag__save);
        dimBackground = (RelativeLayout) findViewById(R.id.rll_edit_music_tag__dimBackground);

        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        root.setOnTouchListener(this);

        loadTag();
    }

    private void loadTag() {
        songFile = new File(song.getSongpath());
        // An IOException or NullPointerException from the read leaves tag null.
        try {
            tag = new MyID3().read(songFile);
        } catch (IOException e) {
            e.printStackTrace();
            tag = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            tag = null;
        } finally {
            // This runs after a successful read or a caught failure. A null tag clears the fields
            // and shows a toast. Otherwise the fields take the entity's values, not the tag's, and
            // the title gets focus with the keyboard shown.
            if (tag == null) {
                ToastUtils.showShortToast(context, context.getString(R.string.mp3_not_found));
                titleField.setText(null);
                albumField.setText(null);
                artistField.setText(null);
            } else {
                try {
                    titleField.setText(song.getNameSong());
                    albumField.setText(song.getAlbum());
                    artistField.setText(song.getNameArtist());
                    titleField.requestFocus();
                    KeyboardUtil.showKeyboard(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    tag = null;
                }
            }
        }
    }

    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        String command = eventBusEntity.getCommand();
        switch (command) {
            default:
                break;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            hide();
        } else if (view == saveButton) {
            // Runs on every save tap, before validation, including taps that fail the checks
            // below.
            MediaStoreUtils.disableViewTemporarily(new Handler(), saveButton, 500);
            // Fields are checked in title, album, artist order, and only the first empty one is
            // reported. Text made only of spaces counts as filled.
            if (titleField.getText().length() == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.please_enter_the_song_name));
            } else if (albumField.getText().length() == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.please_enter_album_name));
            } else if (artistField.getText().length() == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.pleasr_enter_artist_name));
            } else {
                // The tag must have been read when the form was shown. The task reports to a
                // callback that holds this view.
                if (tag != null) {
                    new SafeTaskAsyncTask(new EditMusicTagSaveCallback(this)).execute();
                } else {
                    ToastUtils.showShortToast(context, context.getString(R.string.mp3_not_found));
                }
            }
        }
    }

    // Consumes all touches so they do not reach the views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            this.parentGroup = (ViewGroup) tag;
        }
        super.setTag(tag);
    }

    void scanFile(Context context, String filePath) {
        try {
            // Passes a single path with null MIME types, so the scanner infers the type from the
            // file extension. A failure here is printed and otherwise ignored.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScanCompletedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
