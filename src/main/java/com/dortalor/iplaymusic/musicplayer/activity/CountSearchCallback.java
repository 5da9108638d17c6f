package com.dortalor.iplaymusic.musicplayer.activity;

import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.search.CountSearchToDayResponse;

import e.ax;
import e.h;
import e.k;

class CountSearchCallback implements k<CountSearchToDayResponse> {
    final SearchActivity activity;

    CountSearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h<CountSearchToDayResponse> call, ax<CountSearchToDayResponse> response) {
        try {
            if (response != null && response.b() != null) {
                this.activity.searchCount = response.b().getNumSearch();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void a(h<CountSearchToDayResponse> call, Throwable error) {
        error.printStackTrace();
    }
}
