/*
 * Holds the views of one now-playing row, each found once by id when the row is created, and
 * attaches the click listener that plays the row's song. The listener reads the views, the handler
 * and the adapter back from this holder.
 */
package com.dortalor.iplaymusic.musicplayer.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.view.customview.FakeEqualizerView;

public class NowPlayingViewHolder extends RecyclerView.ViewHolder {

    TextView nameSongText;

    TextView artistsText;

    TextView timeText;

    MaterialRippleLayout rippleLayout;

    TextView indexText;

    FakeEqualizerView effectView;

    /**
     * Each holder owns its own Handler, created on the thread that builds the holder. The click
     * listener passes it, with the ripple layout and 800 ms, to
     * MediaStoreUtils.disableViewTemporarily.
     */
    Handler handler = new Handler();

    final NowPlayingAdapter adapter;

    NowPlayingViewHolder(NowPlayingAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        nameSongText = (TextView) itemView.findViewById(R.id.txv_nowplaying_item__nameSong);
        artistsText = (TextView) itemView.findViewById(R.id.txv_nowplaying_item__artists);
        timeText = (TextView) itemView.findViewById(R.id.txv_nowplaying_item__time);
        rippleLayout = (MaterialRippleLayout) itemView.findViewById(R.id.nowplaying_item__ripple);
        indexText = (TextView) itemView.findViewById(R.id.txv_nowplaying_item__indexSong);
        effectView = (FakeEqualizerView) itemView.findViewById(R.id.vs_nowplaying_item__effect);

        // The listener is set on the ripple layout rather than on the row root, so taps are
        // handled by that view.
        rippleLayout.setOnClickListener(new NowPlayingClickListener(this,adapter));
    }


}
