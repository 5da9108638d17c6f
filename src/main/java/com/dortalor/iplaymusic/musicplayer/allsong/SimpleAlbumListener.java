/*
 * Album-load callbacks used for event-driven reloads. Before the load they empty the fragment's
 * shared list and refresh the grid. Afterwards they append the results and show the empty-state
 * text only when nothing came back.
 */
package com.dortalor.iplaymusic.musicplayer.allsong;

import android.view.View;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.entity.AlbumEntity;

import java.util.ArrayList;

class SimpleAlbumListener implements AlbumLoadListener {
    final AlbumFragment fragment;

    SimpleAlbumListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
        // Clearing and notifying together keeps the adapter in step with the empty list while the
        // task runs.
        this.fragment.albums.clear();
        this.fragment.albumAdapter.notifyDataSetChanged();
        this.fragment.emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(ArrayList<AlbumEntity> data) {
        TextView textView;
        // Stops any ongoing fling before the data under the RecyclerView changes.
        this.fragment.albumList.stopScroll();
        this.fragment.albums.addAll(data);
        this.fragment.albumAdapter.notifyDataSetChanged();
        // For example, zero albums makes the text visible, while three albums keep it hidden.
        if (data.size() > 0) {
            textView = this.fragment.emptyText;
            textView.setVisibility(View.GONE);
        } else {
            textView = this.fragment.emptyText;
            textView.setVisibility(View.VISIBLE);
        }
    }
}
