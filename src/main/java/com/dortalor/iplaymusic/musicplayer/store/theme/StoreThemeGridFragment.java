/*
 * Shows every theme from the cached store response, AppState.storeResponse, in a three-column
 * grid. bindViews sets up the RecyclerView and setupData fills the list and attaches the adapter,
 * so bindViews has to run first. While started, the fragment listens on the default EventBus and
 * rebuilds the list from the cached response when a theme is activated or deleted.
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
import com.dortalor.iplaymusic.musicplayer.theme.store.ThemeListAdapter;
import com.dortalor.iplaymusic.musicplayer.animator.BaseFragment;
import com.dortalor.iplaymusic.musicplayer.model.AppState;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;
import com.dortalor.iplaymusic.musicplayer.pojo.storeinfo.Themes;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class StoreThemeGridFragment extends BaseFragment {
    private RecyclerView themeRecyclerView;
    private ThemeListAdapter themeAdapter;
    private ArrayList<Themes> themes = new ArrayList<>();

    @Override
    protected void setupData() {
        // A missing response or theme list leaves the grid empty rather than failing.
        if (AppState.storeResponse != null && AppState.storeResponse.getThemes() != null)
            themes.addAll(AppState.storeResponse.getThemes());
        themeAdapter = new ThemeListAdapter(context, themes);
        themeRecyclerView.setAdapter(themeAdapter);
    }

    @Override
    protected void bindViews(View view) {
        themeRecyclerView = view.findViewById(R.id.rcv_fragment_storelist__list);
        themeRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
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
            // The isRegistered check avoids a second register, which EventBus rejects with an
            // EventBusException; that exception is caught and only logged.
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
            // Unregistering on stop means commands posted while the fragment is stopped are not
            // seen, so the list can lag behind the store response until the next handled command.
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
                // Clearing first makes this a full rebuild from the store response, not an append.
                themes.clear();
                if (AppState.storeResponse != null && AppState.storeResponse.getThemes() != null)
                    themes.addAll(AppState.storeResponse.getThemes());
                // A subscriber without a thread mode runs on the posting thread, so this update
                // happens on whichever thread posted the command.
                themeAdapter.notifyDataSetChanged();
                break;
        }
    }
}
