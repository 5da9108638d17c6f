package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.AsyncTask;

import java.util.List;

/**
 * Holds the banner list and clicked position so LoadThemeTask can look up the theme off the UI
 * thread.
 */
class SliderBannerClickListener implements com.daimajia.slider.library.b.f {
    final List banners;
    final int position;
    final StoreActivity activity;

    SliderBannerClickListener(StoreActivity storeActivity, List list, int i) {
        activity = storeActivity;
        banners = list;
        position = i;
    }

    @Override
    public void a(com.daimajia.slider.library.b.a_2 sliderView) {
        new LoadThemeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
