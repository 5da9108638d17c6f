/*
 * Dialog for renaming a playlist, opened with the current name already filled in. onCreate
 * inflates the layout, binds the views and then prefills the name. The text watcher keeps the
 * rename button enabled only for a non-empty name that differs from the original. A rename click
 * writes the new name through MediaStoreUtils, to a local playlist when online is 0 or an online
 * one otherwise, then posts an EventBus event naming which kind was renamed. Back-key handling is
 * delegated to RenamePlaylistKeyListener, which reads the shared context field.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.PlaylistEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class RenamePlaylistDialog extends Dialog implements TextWatcher, View.OnClickListener {
    /**
     * Package-private so RenamePlaylistKeyListener can log analytics through it.
     */
    Context context;
    private String originalName;
    private long playlistId;
    private EditText nameInput;
    private Button renameButton;
    private Button cancelButton;
    /**
     * Zero selects the local-playlist path in onClick; any other value selects the online path.
     */
    private int online;

    public RenamePlaylistDialog(@NonNull Context context, long id, String originalName, int online) {
        super(context);
        this.context = context;
        this.originalName = originalName;
        this.playlistId = id;
        this.online = online;
    }

    /**
     * Needs nameInput bound first. Because the text watcher is already attached, setText runs
     * afterTextChanged, which disables the rename button since the text equals originalName; the
     * cursor is then placed after the last character.
     */
    private void prefillName() {
        nameInput.setText(originalName);
        nameInput.setSelection(originalName.length());
    }

    private void bindViews() {
        nameInput = findViewById(R.id.txv_dialog_delete_playlist_layout__content);
        renameButton = findViewById(R.id.btn_dialog_delete_playlist_layout__delete);
        cancelButton = findViewById(R.id.btn_dialog_delete_playlist_layout__cancel);
        renameButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        nameInput.addTextChangedListener(this);
        this.setOnKeyListener(new RenamePlaylistKeyListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Example: with originalName "Rock", text "Rock" or "" disables the button and "Rock 2"
        // enables it; the comparison is case-sensitive, so "rock" counts as a new name.
        renameButton.setEnabled(nameInput.getText().length() > 0 && !nameInput.getText().toString().equals(originalName));
    }


    @Override
    public void onClick(View view) {
        if (view == renameButton) {
            AnalyticsTracker2.getInstance(context).logEventWithLabel(context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Rename", nameInput.getText().toString());
            if (online == 0) {
                // The local path passes the id unchanged as a long.
                MediaStoreUtils.renamePlaylist(context, playlistId, nameInput.getText().toString());
                dismiss();
                // The sorted-playlist list is matched by name, not id, and only the first entry
                // equal to originalName is renamed; if none matches, the list is saved back
                // unchanged.
                ArrayList<PlaylistEntity> list = PlayerPreferences.getSortedPlaylists(context);
                for (PlaylistEntity playlistEntity : list) {
                    if (playlistEntity.getName().equals(originalName)) {
                        playlistEntity.setName(nameInput.getText().toString());
                        break;
                    }
                }
                PlayerPreferences.setSortedPlaylists(context, list);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_rename_playlist"));

            } else {
                // The online path narrows the id to int and leaves the sorted-playlist preferences
                // untouched.
                MediaStoreUtils.renameOnlinePlaylist(context, (int) playlistId, nameInput.getText().toString());
                dismiss();
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_rename_online_playlist"));

            }
        } else if (view == cancelButton) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Cancel");
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Resizes the window when the soft keyboard opens, so the input and buttons stay on
        // screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.dialog_renameplaylist);
        AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen", "Rename Playlist Dialog", "Show Rename Playlist Dialog");
        // bindViews must precede prefillName, which uses nameInput and triggers the watcher that
        // reads renameButton.
        bindViews();
        prefillName();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Logs when the setter is called with true, at configuration time, not on each actual
        // touch outside the dialog.
        if (cancel) {
            AnalyticsTracker2.getInstance(context).logEvent(context, "Detail Playlist Screen", "Rename Playlist Dialog", "Click Outside");
        }
    }
}
