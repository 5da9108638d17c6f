// Stand-in for com.facebook.ads.MediaView of Facebook Audience Network 4.14.1.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows the cover image of a native ad; an ad that is not loaded has none, so the view stays
 * empty.
 */
public class MediaView extends RelativeLayout {
    private final ImageView coverView;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNativeAd(NativeAd nativeAd) {
        coverView.setImageDrawable(null);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), coverView);
    }
}
