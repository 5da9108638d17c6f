/*
 * Shows only the featured themes, as picked by ThemeManager.filterFeaturedThemes from the cached
 * AppState.storeResponse, in a three-column grid. bindViews sets up the RecyclerView before
 * setupData fills the list and attaches the adapter. setupData clears the list first, so a repeat
 * call does not duplicate entries. While started, the fragment listens on the default EventBus and
 * refilters the cached response when a theme is activated or deleted.
 */
package com.dortalor.iplaymusic.musicplayer.store.theme;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.store.FeaturedThemeAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.media.ThemeManager;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class StoreThemeListFragment extends BaseFragment {
    private RecyclerView themeRecyclerView;
    private FeaturedThemeAdapter themeAdapter;
    /**
     * This list is owned by the fragment and handed to the adapter; setupData and the event
     * handler both rebuild it in place.
     */
    private ArrayList<Themes> themes = new ArrayList<>();

    @Override
    protected void setupData() {
        themes.clear();
        // Without a cached response or theme list, the grid stays empty.
        if (AppState.storeResponse != null && AppState.storeResponse.getThemes() != null) {
            themes.addAll(ThemeManager.filterFeaturedThemes(AppState.storeResponse.getThemes()));
        }
        themeAdapter = new FeaturedThemeAdapter(context, themes);
        themeRecyclerView.setAdapter(themeAdapter);
    }

    @Override
    protected void bindViews(View view) {
        themeRecyclerView = view.findViewById(R.id.rcv_fragment_storelist__list);
        themeRecyclerView.setLayoutManager(new GridLayoutManager(context,3, GridLayoutManager.VERTICAL,false));
        themeRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void onClick(View view) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storelist, container, false);
    }


    @Override
    public void onStart() {
        try {
            // Registration is checked first because EventBus rejects a second register with an
            // EventBusException, which is caught here and only logged.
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
            case "com.dortalor.iplaymusic.musicplayer.on_set_active_theme":
            case "com.dortalor.iplaymusic.musicplayer.on_theme_deleted":
                // This is the same rebuild as setupData, but it keeps the existing adapter and
                // notifies it instead of creating a new one.
                themes.clear();
                if (AppState.storeResponse != null && AppState.storeResponse.getThemes() != null)
                    themes.addAll(ThemeManager.filterFeaturedThemes(AppState.storeResponse.getThemes()));
                // This relies on setupData having created the adapter, and it runs on the thread
                // that posted the command.
                themeAdapter.notifyDataSetChanged();
                break;
        }
    }
}
