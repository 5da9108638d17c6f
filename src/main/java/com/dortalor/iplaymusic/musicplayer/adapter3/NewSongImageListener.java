package com.dortalor.iplaymusic.musicplayer.adapter3;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.h.b.k;
import com.d.a.h.e_2;

class NewSongImageListener implements e_2<String, Bitmap> {
    final NewSongsAdapter adapter;
    final NewSongViewHolder holder;

    NewSongImageListener(NewSongsAdapter newSongsAdapter, NewSongViewHolder newSongViewHolder) {
        adapter = newSongsAdapter;
        holder = newSongViewHolder;
    }

    /**
     * The exception overload leaves the wheel visible; only the bitmap overload below hides it.
     */
    @Override
    public boolean a(Exception exception, String s,
                               k<Bitmap> target, boolean b) {
        return false;
    }

    @Override
    public boolean a(Bitmap resource, String model,
                                   k<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Hides the wheel for this holder and returns false.
        holder.loadingWheel.setVisibility(View.GONE);
        return false;
    }
}
