// Stand-in for com.facebook.ads.AdChoicesView of Facebook Audience Network 4.14.1.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The AdChoices icon of a native ad; an ad that is not loaded has none, so the view stays empty.
 * expandOnClick asks the real SDK to unfold a label on a click; with no icon there is nothing to
 * click.
 */
public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandOnClick) {
        super(context);
        ImageView iconView = new ImageView(context);
        addView(iconView);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), iconView);
    }
}
