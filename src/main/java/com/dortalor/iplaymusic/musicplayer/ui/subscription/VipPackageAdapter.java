/*
 * Binds subscription packages to cards, each showing a top image, a name, a round price badge and
 * a nested feature list. The bold Roboto typeface is loaded once from assets in the constructor
 * and reused for every price badge.
 */
package com.dortalor.iplaymusic.musicplayer.ui.subscription;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.SubPackage;

import java.util.ArrayList;

public class VipPackageAdapter extends RecyclerView.Adapter {
    Context context;
    private Typeface typeface;
    private ArrayList<SubPackage> packages;

    public VipPackageAdapter(Context context, ArrayList<SubPackage> packages) {
        this.context = context;
        this.packages = packages;
        // Loaded once here so binding does not read the font file again for each card.
        typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Bold_0.ttf");
    }

    @Override
    public VipPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public VipPackageViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new VipPackageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_store_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((VipPackageViewHolder) holder, position);
    }

    public void bindItemHolder(VipPackageViewHolder holder, int position) {
        SubPackage subPackage = packages.get(position);

        Glide.with(context).load(subPackage.getTopImgUrl()).asBitmap().into(holder.topImage);
        holder.packageName.setText(subPackage.getName(context));

        // Builds a round badge, 50sdp square, with the minimum price as white bold text on a red
        // fill. A new drawable is made on every bind.
        TextDrawable priceDrawable = TextDrawable.builder().beginConfig()
                .width(context.getResources().getDimensionPixelSize(R.dimen._50sdp))
                .height(context.getResources().getDimensionPixelSize(R.dimen._50sdp))
                .textColor(context.getResources().getColor(R.color.white))
                .bold()
                .fontSize(context.getResources().getDimensionPixelSize(R.dimen._11sdp))
                .useFont(typeface)
                .endConfig()
                .buildRound(subPackage.getPriceMin(), context.getResources().getColor(R.color.red_FF7A73));

        holder.minPrice.setImageDrawable(priceDrawable);

        // Each bind gives the nested list a fresh FeatureAdapter for this package's features, so a
        // recycled card never keeps another package's features.
        holder.featureList.setAdapter(new FeatureAdapter(context, subPackage.getDetailFeatureList()));

    }



    @Override
    public int getItemCount() {
        return packages.size();
    }
}
