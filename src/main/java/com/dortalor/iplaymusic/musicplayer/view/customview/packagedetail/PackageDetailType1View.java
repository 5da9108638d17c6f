/*
 * Compound view that inflates a fixed layout into itself and shows a package image, name and
 * description. initView runs from the constructor to inflate the layout and look up the three
 * child views; setPackageInfo then loads the image by URL through Glide as a bitmap, with a fixed
 * fallback drawable on error, and sets both texts.
 */
package com.dortalor.iplaymusic.musicplayer.view.customview.packagedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;

public class PackageDetailType1View extends RelativeLayout {
    private ImageView imageView;
    private TextView packageNameView;
    private TextView descriptionView;

    private Context context;

    public PackageDetailType1View(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attributeSet) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views directly under this
        // RelativeLayout.
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.img_detail_sub_package_type1, this);
        imageView = (ImageView) view.findViewById(R.id.imv_detail_sub_package_type1__image);
        packageNameView = (TextView) view.findViewById(R.id.txv_detail_sub_package_type1__packagename);
        descriptionView = (TextView) view.findViewById(R.id.txv_detail_sub_package_type1__description);
    }

    public void setPackageInfo(String url, String packageName, String description) {
        // Glide loads asynchronously, so the image can appear after the texts; a failed load shows
        // the error drawable.
        Glide.with(context)
                .load(url).asBitmap()
                .error(R.drawable.no_ads_detail)
                .into(imageView);
        packageNameView.setText(packageName);
        descriptionView.setText(description);
    }
}
