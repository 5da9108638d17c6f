/*
 * Holds one named feature and whether it is active, filled from the JSON keys name and is_active
 * through Gson annotations; there are no setters, so the values come from Gson.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {
    @Expose
    @SerializedName("name")
    private String featureName;

    @Expose
    @SerializedName("is_active")
    private boolean isActive;

    public String getFeatureName() {
        return featureName;
    }

    public boolean isActive() {
        return isActive;
    }

}
