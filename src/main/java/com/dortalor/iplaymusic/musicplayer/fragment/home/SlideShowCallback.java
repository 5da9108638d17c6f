/*
 * Builds HomeFragment's slideshow from the slide response. The progress view is hidden,
 * auto-cycling is stopped, the current slides are cleared, a banner is added for each slide with
 * its own click listener, and a native ad slide is appended when ads are available. Auto-cycling
 * resumes 4 seconds later through AutoSlideRunnable. slideshowLoaded is set to true when a
 * non-empty list is shown and to false on failure.
 */
package com.dortalor.iplaymusic.musicplayer.fragment.home;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dortalor.iplaymusic.musicplayer.pojo.onlinepojo.home.SlideShowResponse;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.view.customview.BannerSlideItem;
import com.dortalor.iplaymusic.musicplayer.view.customview.NativeAdSlideItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SlideShowCallback implements Callback<ArrayList<SlideShowResponse>> {

    final HomeFragment homeFragment;

    SlideShowCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResponse(Call<ArrayList<SlideShowResponse>> call, Response<ArrayList<SlideShowResponse>> response) {

        try {
            homeFragment.slideProgress.setVisibility(View.GONE);

            if (response != null) {
                List<SlideShowResponse> slides = response.body();
                // A null or empty list leaves the existing slides, cycling and slideshowLoaded as
                // they were.
                if (slides != null && slides.size() > 0) {
                    homeFragment.slideshow.stopAutoCycle();
                    // Removing first keeps a repeated response from stacking a second set of
                    // slides.
                    homeFragment.slideshow.removeAllSliders();
                    homeFragment.slideshowLoaded = true;

                    for (int i = 0; i < slides.size(); i++) {
                        BannerSlideItem item = new BannerSlideItem(homeFragment.context);
                        item.image(slides.get(i).getImgUrl());
                        item.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
                        // Each listener gets the full list and its own index, so a tap plays all
                        // the slides starting from this one.
                        item.setOnSliderClickListener(new SlideClickListener(this, slides, i));
                        homeFragment.slideshow.addSlider(item);
                    }

                    // The ad slide goes last and gets no click listener, so the banner indices
                    // still match positions in slides.
                    if (AdsController.getInstance().hasAds()) {
                        NativeAdSlideItem item = new NativeAdSlideItem(homeFragment.context);
                        item.setScaleType(BaseSliderView.ScaleType.FitCenterCrop);
                        homeFragment.slideshow.addSlider(item);
                    }


                    // new Handler() binds to the calling thread's looper; Retrofit on Android
                    // delivers callbacks on the main thread, so the restart runs there.
                    new Handler().postDelayed(new AutoSlideRunnable(this), 4000);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<SlideShowResponse>> call, Throwable t) {
        Log.e("HomeFragment", "Slide show onFailure: ");
        homeFragment.slideshowLoaded = false;
        t.printStackTrace();
    }
}
