package com.dortalor.iplaymusic.musicplayer.pojo.startapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One owned subscription, sent to startApp inside the user_type field as part of a Gson list. id
 * is a hash of the request time and the product id, autoRenewing the purchase's auto-renew flag.
 */
public class SubcriptionInfo {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("auto_renewing")
    private boolean autoRenewing;

    public SubcriptionInfo(String id, boolean autoRenewing) {
        this.id = id;
        this.autoRenewing = autoRenewing;
    }
}
