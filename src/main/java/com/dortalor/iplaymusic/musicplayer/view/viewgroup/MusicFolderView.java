/*
 * Shows a full-screen overlay where the user manages the music folders list kept in
 * PlayerPreferences. Instances come from create(), which hands the host container to setTag so the
 * view can later attach itself. show() animates in, registers for EventBus, and loads the saved
 * folders into a fresh list and adapter. Select-all toggles every folder's checked flag, the add
 * button opens the system folder picker, and picked folders arrive as EventBus events that are
 * appended and saved at once. hide() animates out, drops the list and unregisters, so show() must
 * run again before the list is used.
 */
package com.dortalor.iplaymusic.musicplayer.view.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter.MusicFolderAdapter;
import com.dortalor.iplaymusic.musicplayer.animation.SlideAnimations;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.MusicFolderEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.ScreenUtils;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class MusicFolderView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private boolean opened = false;
    private Context context;
    private RelativeLayout rootLayout;
    private ImageButton backButton;
    private TextView selectAllText;
    private TextView deleteText;
    private RelativeLayout addFolderLayout;
    private RecyclerView folderList;
    private MusicFolderAdapter folderAdapter;

    /**
     * Holds data only between show and hide: setupList rebuilds it from preferences on each show,
     * and hide clears it and sets it to null.
     */
    private ArrayList<MusicFolderEntity> folders;

    /**
     * Set only through setTag when the tag is a ViewGroup; attachToParent and show need it
     * non-null, so an instance must come from create or be given a ViewGroup tag first.
     */
    ViewGroup container;

    public MusicFolderView(Context context) {
        super(context);
        this.context = context;

    }

    public MusicFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Inflates without a parent so nothing is attached yet; the container travels through setTag,
     * which the override below captures.
     */
    public static MusicFolderView create(Context context, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(context);
        MusicFolderView videoPlayerView = (MusicFolderView) inflater.inflate(R.layout.music_folder_layout, null);

        videoPlayerView.setTag(container);
        return videoPlayerView;
    }

    /**
     * Empties the container so this overlay is its only child, and registers for EventBus only if
     * not already registered, so repeated shows don't register twice.
     */
    private void attachToParent() {

        if (container.getChildCount() > 0)
            container.removeAllViews();

        try {
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);
        initViews();

    }

    private void initViews() {
        rootLayout = findViewById(R.id.rll_music_folder__root);
        backButton = findViewById(R.id.imb_music_folder__back);
        selectAllText = findViewById(R.id.txvmusic_folder__selectAll);
        deleteText = findViewById(R.id.txv_music_folder__delete);
        addFolderLayout = findViewById(R.id.rll_music_folder__addFolder);
        folderList = findViewById(R.id.rcv_music_folder__list);

        folderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        folderList.setHasFixedSize(true);

        backButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        addFolderLayout.setOnClickListener(this);

        rootLayout.setOnTouchListener(this);

        setupList();
    }

    /**
     * Reloads the saved folders into a new list on every open and sets the toggle label; with no
     * saved folders, 0 checked equals size 0, so the label reads unselect all.
     */
    private void setupList() {
        folders = new ArrayList<>();
        folders.addAll(PlayerPreferences.getMusicFolders(context));
        folderAdapter = new MusicFolderAdapter(context, folders);

        folderList.setAdapter(folderAdapter);

        if (getCountFolderChecked() == folders.size())
            selectAllText.setText(context.getString(R.string.unselect_all));
        else
            selectAllText.setText(context.getString(R.string.select_all));
    }

    private int getCountFolderChecked() {
        int count = 0;
        for (MusicFolderEntity folder : folders) {
            if (folder.isChecked())
                count++;
        }
        return count;
    }

    /**
     * Applies the same flag to every folder, then refreshes the whole list once rather than row by
     * row.
     */
    private void setCheckAllSong(boolean isChecked) {
        if (isChecked) {
            for (MusicFolderEntity folder : folders) {
                folder.setChecked(true);
            }
        } else {
            for (MusicFolderEntity folder : folders) {
                folder.setChecked(false);
            }
        }
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Slides in from one screen height away over 300 ms and marks the screen opened before
     * attaching and loading the list.
     */
    public void show() {
        AnalyticsTracker2.getInstance(context).trackEvent(context, "Setting Screen", "Music Folder Screen", "Show Music Folder Screen");
        SlideAnimations.slideAndFadeIn(this, ScreenUtils.getScreenHeight(context), 300);
        opened = true;

        attachToParent();
        requestLayout();
    }

    /**
     * The opened guard keeps a second call from re-running the slide-out or clearing a list that
     * is already null; unregistering means pick-folder events sent while hidden are not handled
     * here.
     */
    public void hide() {
        if (!opened)
            return;
        SlideAnimations.slideAndFadeOut(this, ScreenUtils.getScreenHeight(context), 300, new MusicFolderHideListener(this));
        opened = false;
        folders.clear();
        folders = null;
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {

        // Only the pick-folder command is handled; any other command falls through and is ignored.
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_pick_music_folder":
                // The picked folder path is carried in the currentTime field
                MusicFolderEntity folder = new MusicFolderEntity();
                String folderPath = event.getCurrentTime();
                folder.setFolderPath(folderPath);

                // Whether a repeated path is skipped depends on how MusicFolderEntity defines
                // equality; a new folder is saved to preferences immediately, not only on the save
                // button.
                if (!folders.contains(folder)) {
                    String folderName;
                    try {
                        // The name is the last path segment: "/storage/Music/" splits to ["",
                        // "storage", "Music"] because trailing empty strings are dropped, giving
                        // "Music". For "/" the array is empty, so index -1 throws and the catch
                        // uses the whole path as the name.
                        String[] array = event.getCurrentTime().split("/");
                        folderName = array[(array.length -1)];
                        folder.setFolderName(folderName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        folder.setFolderName(event.getCurrentTime());
                    }

                    folders.add(folder);
                    PlayerPreferences.setMusicFolders(context, folders);
                    folderAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Setting Screen", "Music Folder Screen", "Click Back Top");
            hide();
        } else if (v == selectAllText) {
            // Ignored once hidden, because hide sets the list to null.
            if (!opened)
                return;
            String text;

            // If every folder is checked (which includes an empty list) all are unchecked;
            // otherwise, for example 2 of 3 checked, all become checked and the label switches to
            // unselect all.
            if (getCountFolderChecked() == folders.size()) {
                selectAllText.setText(context.getString(R.string.select_all));
                setCheckAllSong(false);

                text = "unselect all";
            }
            else if (getCountFolderChecked() < folders.size()) {
                selectAllText.setText(R.string.unselect_all);
                setCheckAllSong(true);

                text = "select all";

            } else
                return;

            AnalyticsTracker2.getInstance(context).trackEvent(context, "Setting Screen", "Music Folder Screen", "Click Select All", text);
        } else if (v == deleteText) {
            if (!opened)
                return;
            // This button saves: it writes the list with its current checked flags, and it must do
            // so before hide, which clears and nulls the list.
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Setting Screen", "Music Folder Screen", "Click Save");
            PlayerPreferences.setMusicFolders(context, folders);
            hide();
            ToastUtils.showShortToast(context, context.getString(R.string.music_folder_is_saved));
        } else if (v == addFolderLayout) {
            AnalyticsTracker2.getInstance(context).trackEvent(context, "Setting Screen", "Music Folder Screen", "Click Add Folder");

            // Needs the context to be an Activity because of the cast; the result is not handled
            // in this class, and folders are added only through the pick-folder event above.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            ((Activity) context).startActivityForResult(intent, 1);
        }
    }

    // Consume all touches so they don't reach the views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void setTag(Object object) {
        // Captures the host container when the tag is a ViewGroup, and still stores the tag
        // normally, so getTag returns the container too.
        if (object instanceof ViewGroup)
            this.container = (ViewGroup) object;
        super.setTag(object);
    }
}
