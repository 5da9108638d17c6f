package com.dortalor.iplaymusic.musicplayer.pojo.buyiap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to buyIap: the user type after the purchase, copied into StartAppResponse.UserInfo.
 */
public class BuyIAPResponse {
    @Expose
    @SerializedName("type_user")
    private String typeUser;

    public String getTypeUser() {
        return typeUser;
    }
}
