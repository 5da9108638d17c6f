/*
 * Shows the installed themes in a vertical list. A ThemeLoadTask reads them off the main thread,
 * and its FragmentThemeListener refills the themes list and notifies themeAdapter. Because
 * onPreExecute runs inside executeOnExecutor and already calls the adapter, the adapter from
 * bindViews must exist before loadThemes is called. While started, the fragment listens on the
 * default EventBus and reloads on three theme commands.
 */
package com.dortalor.iplaymusic.musicplayer.store.theme;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.store.DownloadedThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class StoreThemeFragment extends BaseFragment {
    private RecyclerView themeRecyclerView;
    DownloadedThemeAdapter themeAdapter;
    ArrayList<Themes> themes = new ArrayList<>();
    /**
     * This is the most recent load. Cancelling with false lets a running read finish, but
     * AsyncTask then skips onPostExecute, so an older result is never added after a newer load has
     * cleared the list.
     */
    private ThemeLoadTask themeLoadTask;

    @Override
    protected void setupData() {
        loadThemes();
    }

    @Override
    protected void bindViews(View view) {
        themeRecyclerView = view.findViewById(R.id.rcv_fragment_storelist__list);
        themeRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        themeRecyclerView.setHasFixedSize(true);

        themeAdapter = new DownloadedThemeAdapter(context, themes);
        themeRecyclerView.setAdapter(themeAdapter);
    }

    @Override
    public void onClick(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storelist, container, false);
    }

    public void loadThemes() {
        if (themeLoadTask != null) {
            themeLoadTask.cancel(false);
        }
        themeLoadTask = new ThemeLoadTask(new FragmentThemeListener(this));
        // The thread pool lets this read run alongside other AsyncTasks instead of queueing behind
        // them on the serial executor.
        themeLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onStart() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            case "com.dortalor.iplaymusic.musicplayer.on_download_theme_completed":
            case "com.dortalor.iplaymusic.musicplayer.on_set_active_theme":
            case "com.dortalor.iplaymusic.musicplayer.on_theme_deleted":
                ((Activity) context).runOnUiThread(new ReloadThemesRunnable(this));
                break;
        }
    }
}
