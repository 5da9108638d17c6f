/*
 * Click handler for a store slider banner. It keeps the banner list and this banner's position,
 * and starts a LoadThemeTask on the thread pool to resolve and open the banner's theme.
 */
package com.dortalor.iplaymusic.musicplayer.activity;

import android.os.AsyncTask;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.List;

class SliderBannerClickListener implements BaseSliderView.OnSliderClickListener {
    final List banners;
    final int position;
    final StoreActivity activity;

    SliderBannerClickListener(StoreActivity storeActivity, List list, int i) {
        activity = storeActivity;
        banners = list;
        position = i;
    }

    @Override
    public void onSliderClick(BaseSliderView sliderView) {
        new LoadThemeTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
