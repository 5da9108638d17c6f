/*
 * Describes one paid package read from JSON: its internal name, its subscription options, top and
 * detail image urls, feature list and the id of its cheapest package. getName and getDescription
 * map the package name to localized strings from the app resources, falling back to the vip text
 * for any name they do not know. The minimum price is not part of the JSON; it stays null until
 * setPriceMin fills it in.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dortalor.iplaymusic.musicplayer.R;

import java.util.ArrayList;

public class SubPackage {
    @Expose
    @SerializedName("package")
    private String packageName;

    @Expose
    @SerializedName("subcribe_list")
    private ArrayList<Subcription> mSubcriberList;

    @Expose
    @SerializedName("top_img_url")
    private String topImgUrl;

    @Expose
    @SerializedName("detail_img_url")
    private String detailImgUrl;

    @Expose
    @SerializedName("detail_feature")
    private ArrayList<Feature> detailFeatureList;

    @Expose
    @SerializedName("package_id_min")
    private String packageIdMin;

    private String priceMin;


    /**
     * Picks a description resource by package name and needs a Context to resolve the string.
     */
    public String getDescription(Context context) {

        String description;
        // A switch on a String throws NullPointerException when packageName was never set by the
        // JSON.
        switch (packageName) {
            case "search_unlimited":
                description = context.getString(R.string.search_unlimited_millions_of_songs_on_youtube);
                break;
            case "no_ads":
                description = context.getString(R.string.experience_the_perfect_music_without_wiewing_any_ads);
                break;
            case "pro":
                description = context.getString(R.string.no_ads_search_unlimited_edit_tag_set_ringtone_find_lyrics);
                break;
            // An unknown name, such as "premium", gets the vip text because vip shares the default
            // branch.
            case "vip":
            default:
                description = context.getString(R.string.full_of_features_let_you_enjoy_the_ultimate_music_player_exprience);
        }
        return description;
    }

    public ArrayList<Feature> getDetailFeatureList() {
        return detailFeatureList;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    /**
     * Same mapping as getDescription, but to the package title strings.
     */
    public String getName(Context context) {
        String name;
        switch (packageName) {
            case "search_unlimited":
                name = context.getString(R.string.search_package);
                break;
            case "no_ads":
                name = context.getString(R.string.no_ads_package);
                break;
            case "pro":
                name = context.getString(R.string.pro_package);
                break;
            case "vip":
            default:
                name = context.getString(R.string.vip_package);
        }
        return name;
    }

    public String getPackageIdMin() {
        return packageIdMin;
    }

    public String getPackageName() {
        return packageName;
    }


    public String getPriceMin() {
        return priceMin;
    }

    public ArrayList<Subcription> getSubcriberList() {
        return mSubcriberList;
    }

    public String getTopImgUrl() {
        return topImgUrl;
    }

    public void setPriceMin(String priceMin) {
        this.priceMin = priceMin;
    }
}
