/*
 * Dialog that asks for a playlist name and creates either a local MediaStore playlist (mode 0) or
 * an online playlist (any other mode). afterTextChanged keeps the create button disabled while the
 * name field is empty. A click on create checks whether the name is already used, then either
 * creates the playlist and notifies PlaylistCreatedListener with the mode and name, or shows an
 * error toast. The dialog dismisses after every create click. Views exist only once onCreate has
 * run initViews.
 */
package com.dortalor.iplaymusic.musicplayer.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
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
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

public class CreatePlaylistDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private PlaylistCreatedListener listener;
    private Button createButton;
    private EditText nameInput;
    private Context context;
    /**
     * 0 selects the local MediaStore path in onClick; every other value selects the online
     * playlist path.
     */
    private int mode = 0;


    /**
     * Must run after setContentView, because findViewById resolves against the dialog layout. The
     * button starts disabled because the field starts empty.
     */
    public void initViews() {
        nameInput = (EditText) findViewById(R.id.edt_dialog_createplaylist__name);
        createButton = (Button) findViewById(R.id.btn_dialog_createplaylist__create);
        createButton.setOnClickListener(this);
        nameInput.addTextChangedListener(this);
        setCancelable(true);
        nameInput.getBackground().setColorFilter(context.getResources().getColor(R.color.blue_7283D7), PorterDuff.Mode.SRC_IN);
        createButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the raw length is checked, so a name made only of spaces still enables the button.
        if (nameInput.getText().length() > 0) {
            createButton.setEnabled(true);
        } else {
            createButton.setEnabled(false);
        }
    }

    public CreatePlaylistDialog(@NonNull Context context, PlaylistCreatedListener listener, int mode) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (v == createButton) {
            if (mode == 0) {
                AnalyticsTracker2.getInstance(context).sendEventWithLabel(context, "Main Screen", "Playlist Screen", "Click Create Playlist", "Click Create button");

                // getPlaylistIdByName returns -1 when no playlist has that name, and only then is
                // one created. For example, typing an existing name shows the error toast and the
                // listener is not called.
                if (MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), nameInput.getText().toString()) == -1) {
                    MediaStoreUtils.createOrClearPlaylist(context, nameInput.getText().toString());
                    listener.onPlaylistCreated(mode, nameInput.getText().toString());
                } else {

                    ToastUtils.showShortToast(context, context.getString(R.string.error_this_name_already_exist));
                }



            } else {
                // The online path uses playlistExists instead of an id lookup to detect
                // duplicates.
                if (!MediaStoreUtils.playlistExists(context, nameInput.getText().toString())) {
                    MediaStoreUtils.createOnlinePlaylist(context, nameInput.getText().toString());
                    listener.onPlaylistCreated(mode, nameInput.getText().toString());
                } else {

                    ToastUtils.showShortToast(context, context.getString(R.string.error_this_name_already_exist));
                }

            }

            // Reached on success and on a duplicate name alike, so the dialog also closes after
            // the error toast.
            this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the soft keyboard shown so the name can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.dialog_createplaylist);

        AnalyticsTracker2.getInstance(context).sendEventWithLabel(context, "Main Screen", "Playlist Screen", "Click Create Playlist", "Show create playlist dialog");


        initViews();
    }

    /**
     * Logs only when outside-touch cancelling is switched on by this call, not when an outside
     * touch actually happens.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel) {
            AnalyticsTracker2.getInstance(context).sendEventWithLabel(context, "Main Screen", "Playlist Screen", "Click Create Playlist", "Click outside close dialog");
        }
    }
}
