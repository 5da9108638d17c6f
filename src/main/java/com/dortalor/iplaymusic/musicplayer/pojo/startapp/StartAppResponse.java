package com.dortalor.iplaymusic.musicplayer.pojo.startapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the startApp call: update notice, user info, country code, billing public key and the
 * ad setup. Any part the server leaves out stays null.
 */
public class StartAppResponse {
    @Expose
    @SerializedName("update")
    private Update update;

    @Expose
    @SerializedName("user_info")
    private UserInfo userInfo;

    /**
     * ISO 3166 country code; the language suggestion matches it against Locale.getCountry().
     */
    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("public_key")
    private String publicKey;

    @Expose
    @SerializedName("exploitation")
    private Exploitation exploitation;

    public String getCountry() {
        return country;
    }

    public Exploitation getExploitation() {
        return exploitation;
    }

    public String getPublic_key() {
        return publicKey;
    }

    public Update getUpdate() {
        return update;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Update notice. Status 1 asks to show it when versionCode is above the installed one.
     */
    public static class Update {
        @Expose
        @SerializedName("status")
        private int status;

        @Expose
        @SerializedName("version_code")
        private int versionCode;

        @Expose
        @SerializedName("force")
        private boolean force;

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("des")
        private String des;

        @Expose
        @SerializedName("url")
        private String url;

        public String getDes() {
            return des;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion_code() {
            return versionCode;
        }

        public boolean isForce() {
            return force;
        }
    }

    /**
     * The user's package (pro, vip, no_ads, search_unlimited, no_ads_and_search_unlimited or
     * another value) and the number of free themes left. Both change in memory after a purchase.
     */
    public static class UserInfo {
        @Expose
        @SerializedName("user_type")
        private String userType;

        @Expose
        @SerializedName("num_theme_free")
        private int numThemeFree;

        public int getNumThemeFree() {
            return numThemeFree;
        }

        public String getUserType() {
            return userType;
        }

        public void setNumThemeFree(int numThemeFree) {
            this.numThemeFree = numThemeFree;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
