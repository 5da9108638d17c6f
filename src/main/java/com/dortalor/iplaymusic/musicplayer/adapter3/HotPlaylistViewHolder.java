/*
 * Holds a hot playlist row: its title, a horizontal song list, and a more header whose clicks go
 * to HotPlaylistMoreClickListener.
 */
package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortalor.iplaymusic.musicplayer.R;

class HotPlaylistViewHolder extends BaseHotPlaylistViewHolder {
    final HotPlaylistAdapter adapter4;
    TextView title;
    RecyclerView songList;
    private RelativeLayout moreLayout;
    HotPlaylistViewHolder(HotPlaylistAdapter adapter, View itemView) {
        super(adapter,itemView);
        adapter4=adapter;
        title=(TextView)itemView.findViewById(R.id.txv_hot_playlist_item__title);
        moreLayout=(RelativeLayout)itemView.findViewById(R.id.rll_hot_playlist_item__More);
        songList=(RecyclerView)itemView.findViewById(R.id.rcv_hot_playlist_item__list);
        // The layout manager is set once per holder at creation; each bind only swaps the inner
        // adapter.
        songList.setLayoutManager(new LinearLayoutManager(adapter.context,LinearLayoutManager.HORIZONTAL,false));
        // Declares that changes to the inner adapter's contents do not alter the inner list's own
        // size.
        songList.setHasFixedSize(true);
        moreLayout.setOnClickListener(new HotPlaylistMoreClickListener(this,adapter));
    }
}
