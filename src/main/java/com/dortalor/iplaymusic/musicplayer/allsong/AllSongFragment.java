/*
 * Shows the device song list in a RecyclerView with a four-option filter spinner, a shuffle-play
 * button and a per-row playback effect. Picking a spinner position saves it and starts
 * SongListLoadTask, whose SongListUiUpdater refills the shared songs list and refreshes
 * songAdapter. ListScrollListener and updatePlayingIndicator keep the visualizer on the playing
 * row only while that row sits inside the visible range. EventBus commands received between
 * onStart and onStop drive reloads, row removal and effect start and stop, while onResume and
 * onPause start and stop a repeating visualizer poll.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.adapter2.AllSongAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.entity.SongEntity;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker;
import com.dortalor.iplaymusic.musicplayer.media.AnalyticsTracker2;
import com.dortalor.iplaymusic.musicplayer.media.MediaStoreUtils;
import com.dortalor.iplaymusic.musicplayer.media.PlayerPreferences;
import com.dortalor.iplaymusic.musicplayer.media.RemoteConfigManager;
import com.dortalor.iplaymusic.musicplayer.media.SwipePreferences;
import com.dortalor.iplaymusic.musicplayer.media.ToastUtils;
import com.dortalor.iplaymusic.musicplayer.service.PlayMusicLocalService;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.theme.EffectChangeListener;
import com.dortalor.iplaymusic.musicplayer.view.customview.DataReloadSpinner;
import com.dortalor.iplaymusic.musicplayer.view.customview.ProgressWheel;
import com.dortalor.iplaymusic.musicplayer.view.customview.RecyclerViewPositionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AllSongFragment extends BaseFragment implements EffectChangeListener {

    /**
     * Built in setupData from the songs list; ListScrollListener, the loader callback and the
     * EventBus handler all reach the visualizer and the current row through it.
     */
    AllSongAdapter songAdapter;
    /**
     * One list object for the fragment's lifetime: loaders refill it in place, delete events
     * remove from it, and shuffle copies its contents into the playback service.
     */
    ArrayList<SongEntity> songs = new ArrayList<>();
    /**
     * Visible-range positions and the playing row's position, written by ListScrollListener on
     * each scroll and by updatePlayingIndicator, then compared to decide whether the visualizer
     * shows.
     */
    int firstVisibleComplete;
    int lastVisibleComplete;
    int currentPosition;
    int firstVisible;
    int lastVisible;
    TextView noSongText;
    RecyclerViewPositionHelper positionTracker;
    DataReloadSpinner filterSpinner;

    /**
     * Shared by the shuffle button's temporary disable and the repeating pollingTask, which
     * onPause removes from it.
     */
    Handler handler = new Handler();
    private RecyclerView songList;

    private ImageButton spinnerArrow;
    private TextView playShuffleButton;
    ProgressWheel loadingWheel;

    /**
     * Kept as one instance so handler.removeCallbacks in onPause cancels the same runnable that
     * onResume posts and that keeps reposting itself.
     */
    private Runnable pollingTask = new PlaybackPollingTask(AllSongFragment.this);

    /**
     * opt is a spinner position, 0 to 3, matched to a query in SongListLoadTask; the thread pool
     * executor lets the load run alongside other AsyncTasks instead of waiting in the default
     * serial queue.
     */
    void loadSongsByType(int opt) {
        new SongListLoadTask(context,new SongListUiUpdater(AllSongFragment.this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, opt);
    }

    private void setupFilterSpinner() {
        // Order matters: each label's index is the filter code SongListLoadTask uses, so 0 loads
        // by play count, 1 by last play, 2 through getRecentSongs and 3 through getSongs.
        final List<String> dropdownItems = new ArrayList<>();
        dropdownItems.add(getString(R.string.most_played));
        dropdownItems.add(getString(R.string.recently_played));
        dropdownItems.add(getString(R.string.newly_added));
        dropdownItems.add(getString(R.string.a_z));

        Typeface typefaceLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular_0.ttf");
        ArrayAdapter<String> customSpinnerDropDownAdapter = new SpinnerDropdownAdapter(AllSongFragment.this, context, android.R.layout.simple_spinner_item, dropdownItems, typefaceLight);

        // The closed view and the open rows both use spinner_filter_dropdown_item_layout, but only
        // the closed view gets the extra styling in SpinnerDropdownAdapter.getView.
        customSpinnerDropDownAdapter.setDropDownViewResource(R.layout.spinner_filter_dropdown_item_layout);
        filterSpinner.setAdapter(customSpinnerDropDownAdapter);
        filterSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(AllSongFragment.this));
    }

    /**
     * Needs bindViews to have run, since it uses the views assigned there. The wheel shows early
     * when no music paths have been scanned yet. songAdapter must exist before the stored filter
     * is selected, because a selection starts a load whose callback writes through
     * fragment.songAdapter. The spinner adapter must be set before setSelection so the stored
     * position is valid.
     */
    @Override
    protected void setupData() {
        if (PlayerPreferences.getScannedMusicPaths(context).size() == 0) {
            loadingWheel.setVisibility(View.VISIBLE);
        }
        setupFilterSpinner();

        songAdapter = new AllSongAdapter(context, songs);
        songList.setAdapter(songAdapter);
        final int optWatcher = PlayerPreferences.getAllSongsFilterType(context);
        filterSpinner.setSelection(optWatcher);
    }

    @Override
    protected void bindViews(View view) {
        songList = (RecyclerView) view.findViewById(R.id.rcv_fragment__list);
        noSongText = (TextView) view.findViewById(R.id.txv_allsong_layout__noSongText);
        filterSpinner = (DataReloadSpinner) view.findViewById(R.id.spn_fragment_allsong__optionStyle);
        spinnerArrow = (ImageButton) view.findViewById(R.id.imb_fragment_allsong__spinnerArrow);
        playShuffleButton = (TextView) view.findViewById(R.id.imb_fragment_allsong__playShuffle);
        loadingWheel = (ProgressWheel) view.findViewById(R.id.av_fragment_allsong__loadingSong);


        songList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        songList.setHasFixedSize(true);
        songList.setItemAnimator(new DefaultItemAnimator());
        songList.getItemAnimator().setRemoveDuration(300);
        // Created before the scroll listener is added, because onScrolled reads it on every scroll
        // step.
        positionTracker = RecyclerViewPositionHelper.create(songList);
        songList.addOnScrollListener(new ListScrollListener(this));
        // Both buttons route to this fragment's onClick.
        spinnerArrow.setOnClickListener(this);
        playShuffleButton.setOnClickListener(this);

    }

    /**
     * Listener registered with AdsController from onStart to onStop: when enabled, the native ad
     * goes at the position from RemoteConfigManager; when disabled, -1 is passed. The whole list
     * is redrawn either way.
     */
    @Override
    public void onEffectChanged(boolean isEffectEnabled) {
        if (isEffectEnabled) {
            songAdapter.setAdPosition(RemoteConfigManager.getInstance().getNativeAllSongAdsPosition());
        } else {
            songAdapter.setAdPosition(-1);
        }
        songAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only for effect type 0 and once songAdapter exists. Starting needs the playing row
     * strictly between the first and last visible positions: with rows 4 to 12 visible, rows 5 to
     * 11 qualify and rows 4 and 12 do not. Stopping hides the visualizer wherever the row is.
     */
    public void updatePlayingIndicator(boolean start) {
        if (PlayerPreferences.getSelectedEffectType(context) == 0 && songAdapter != null) {
            if (start) {
                currentPosition = songAdapter.getCurrentHolderPosition();
                firstVisible = positionTracker.findFirstVisibleItemPosition();
                lastVisible = positionTracker.findLastVisibleItemPosition();
                if (currentPosition > firstVisible && currentPosition < lastVisible) {
                    songAdapter.getVisualizer().setVisibility(View.VISIBLE);
                    songAdapter.getVisualizer().startVisualizer();
                }
            } else {
                songAdapter.getVisualizer().stopVisualizer();
                songAdapter.getVisualizer().setVisibility(View.GONE);
            }
        }
    }

    /**
     * No thread mode is given, so this subscriber runs on the thread that posted the event.
     */
    @Subscribe
    public void getEventBus(EventBusEntity busEntity) {
        switch (busEntity.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_detect_new_music":
                // Runs SongAddTask on the thread pool; when it finishes, SpinnerSelectCallback
                // re-applies the saved filter position.
                new SongAddTask(new SpinnerSelectCallback(AllSongFragment.this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,context);
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_update_state_ui":
            case "com.dortalor.iplaymusic.musicplayer.on_update_song_info":
                // Stops the visualizer and drops the third child of the playing row's effect
                // layout before the redraw; getChildAt returns null when there are fewer than
                // three children, so the removal is skipped then.
                songAdapter.getVisualizer().stopVisualizer();
                if(songAdapter.getCurrentHolder() != null && songAdapter.getCurrentHolder().getEffectLayout().getChildAt(2)!= null) {
                    songAdapter.getCurrentHolder().getEffectLayout().removeViewAt(2);
                }
                // For effect type 1, the equalizer is turned back on after 500 ms, and only if
                // PlayingStateChecker then finds playback running.
                if (PlayerPreferences.getSelectedEffectType(context) == 1) {
                    new Handler().postDelayed(new PlayingStateChecker(AllSongFragment.this), 500);
                }
                songAdapter.notifyDataSetChanged();
                break;

            case "com.dortalor.iplaymusic.musicplayer.on_play_song":
                if (songAdapter != null) {
                    // Type 0 uses the visualizer; any other type uses the equalizer animation.
                    if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                        songAdapter.getVisualizer().startVisualizer();
                    } else {
                        songAdapter.setEqualizerAnimating(true);
                    }
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_pause_song":
                if (songAdapter != null) {
                    // Pause stops only the type 1 equalizer; the type 0 visualizer is not stopped
                    // here.
                    if (PlayerPreferences.getSelectedEffectType(context) == 1) {
                        songAdapter.setEqualizerAnimating(false);
                    }
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_delete_song_from_device":
                // Removes only the first song whose id matches, then stops scanning; with no match
                // the list is unchanged.
                for (int i = 0; i < songs.size(); i++) {
                    if (songs.get(i).getIdSong().equals(busEntity.getSongId())) {
                        songs.remove(i);
                        songAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case "com.dortalor.iplaymusic.musicplayer.on_music_tag_changed":
                // The row indicator is refreshed first. TagUpdateTask then writes the tag on
                // AsyncTask's default serial executor, and SpinnerSyncCallback re-applies the
                // saved filter afterwards.
                updatePlayingIndicator(true);
                SongEntity songEntity = busEntity.getSongEntity();
                new TagUpdateTask(songEntity,new SpinnerSyncCallback(AllSongFragment.this)).execute(context);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == spinnerArrow) {
            // The arrow button just opens the spinner's dropdown.
            filterSpinner.performClick();
        } else if (view == playShuffleButton) {
            // Blocks repeat taps for 800 ms; this comes before the empty check, so a tap on an
            // empty list also disables the button.
            MediaStoreUtils.disableViewTemporarily(handler, playShuffleButton, 800);
            if (songs.size() != 0) {
                // When shuffle is off, an event is posted first; isShuffle is read again below,
                // after the posts.
                if (!PlayerPreferences.isShuffle(context)) {
                    EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_play_list_shuffle"));
                }

                Random random = new Random();
                // Start index lies in 0 to size-1: with 5 songs, 0 to 4.
                int firstPlayIndex = random.nextInt(songs.size());

                PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
                // The service queue is replaced with the current filtered order before the index
                // is set, so the index refers to this list.
                playMusicLocalService.getSongs().clear();
                playMusicLocalService.getSongs().addAll(songs);
                EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_update_current_playlist"));
                playMusicLocalService.setCurrentIndex(firstPlayIndex);
                playMusicLocalService.playSong(playMusicLocalService.getSongs().get(playMusicLocalService.getCurrentIndex()).getSongpath());

                // Read again after the events above were posted; when shuffle is on, the queue is
                // reshuffled after playback of the chosen song has been requested.
                if (PlayerPreferences.isShuffle(context)) {
                    playMusicLocalService.reshuffle();
                }
                AnalyticsTracker2.getInstance(context).trackEvent(context, "Main Screen", "Main Screen", "Click Play Song");
                // The play counter is stored as a string: an empty value starts it at 1, otherwise
                // it is parsed and incremented, so "7" becomes "8"; a non-numeric value makes
                // parseInt throw NumberFormatException.
                String passValue = SwipePreferences.getString(context, "total_play_song_in_app");
                if (passValue.equals("")) {
                    SwipePreferences.putString(context, "total_play_song_in_app", "1");
                } else {
                    SwipePreferences.putString(context, "total_play_song_in_app", (Integer.parseInt(passValue) + 1) + "");
                }
                AnalyticsTracker.getInstance(context).logEvent("total_play_song_in_app", SwipePreferences.getString(context, "total_play_song_in_app"));
            } else {
                // With an empty list only the toast appears and nothing is sent to the service.
                ToastUtils.showShortToast(context, getString(R.string.no_song_for_play));
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to container itself.
        View view = inflater.inflate(R.layout.fragment_allsong, container, false);
        return view;
    }

    @Override
    public void onPause() {
        Log.e("AllSongFragment", "onPause: ");
        songAdapter.getVisualizer().stopVisualizer();
        // Cancels pollingTask so its one-second reposting stops while the fragment is paused.
        handler.removeCallbacks(pollingTask);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until songAdapter and its visualizer exist. Type 0 restarts the visualizer, the
        // playing row is rebound, and polling resumes 500 ms later, then repeats every second.
        if (songAdapter != null && songAdapter.getVisualizer() != null) {
            if (PlayerPreferences.getSelectedEffectType(context) == 0) {
                songAdapter.getVisualizer().startVisualizer();
            }
            songAdapter.notifyItemChanged(songAdapter.getCurrentHolderPosition());
            handler.postDelayed(pollingTask, 500);
        }
    }

    @Override
    public void onStart() {
        // Pairs with the removals in onStop, so effect changes and bus events reach the fragment
        // only while it is started; isRegistered avoids a second registration, and registration
        // failures are only printed.
        AdsController.getInstance().addEffectListener(this);

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Undoes onStart in the same order: effect listener first, then the EventBus subscription.
        AdsController.getInstance().removeEffectListener(this);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
