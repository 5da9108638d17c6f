/*
 * Supplies the slider library with a banner page. Each getView call inflates banner_slide_item
 * with no parent and sets its image view to FIT_XY, which stretches the image to the view's bounds
 * regardless of aspect ratio. It then hands the layout and the image view to the base class's
 * bindEventAndShow.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dortalor.iplaymusic.musicplayer.R;

public class BannerSlideItem extends BaseSliderView {
    private Context context;

    public BannerSlideItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(this.context).inflate(R.layout.banner_slide_item, null);
        ImageView target = v.findViewById(R.id.imv_banner_slide_item__image);
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        bindEventAndShow(v, target);
        return v;
    }
}
