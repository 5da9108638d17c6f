/*
 * Album-load callbacks used for the fragment's first load. They fill the list and handle the
 * empty-state text like reloads do. Once loading ends they also post a tutorial-loading command on
 * the default EventBus for other subscribers.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;
import com.dortalor.iplaymusic.musicplayer.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class TutorialAlbumListener implements AlbumLoadListener {
    final AlbumFragment fragment;

    TutorialAlbumListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        this.fragment.albums.clear();
        this.fragment.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(ArrayList<AlbumEntity> data) {
        TextView textView;
        this.fragment.albumList.stopScroll();
        // addAll appends, so it relies on onLoadStart having cleared the list first.
        this.fragment.albums.addAll(data);
        this.fragment.albumAdapter.notifyDataSetChanged();
        // An empty result, size 0, shows the empty-state text, and any album hides it.
        if (data.size() > 0) {
            textView = this.fragment.emptyText;
            textView.setVisibility(View.GONE);
        } else {
            textView = this.fragment.emptyText;
            textView.setVisibility(View.VISIBLE);
        }
        Log.e(AlbumFragment.TAG, "OnAlbumDataLoaded: send progress");

        // Posted after the grid is updated, whether or not any albums were found.
        EventBus.getDefault().post(new EventBusEntity("com.dortalor.iplaymusic.musicplayer.on_add_loading_tutorial"));
    }
}
