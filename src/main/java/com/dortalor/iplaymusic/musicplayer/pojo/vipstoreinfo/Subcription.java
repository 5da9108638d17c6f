/*
 * Describes one purchasable option of a package: its product id, month count, free theme count and
 * best-value flag come from JSON, while the subscribed flag and the billing SkuDetails are
 * attached by other code after loading.
 */
package com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo;

import com.anjlab.android.iab.v3.SkuDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subcription {
    @Expose
    @SerializedName("package_id")
    private String packageId;

    @Expose
    @SerializedName("free_theme")
    private int freeTheme = 0;

    @Expose
    @SerializedName("number_month")
    private int numberMonth;

    @Expose
    @SerializedName("is_best_value")
    private boolean isBestValue;

    private boolean isSubcribed;

    public Subcription(String packageId, String numberMonth) {
        this.packageId = packageId;
        // Throws NumberFormatException unless numberMonth is a whole number; for example "12"
        // gives 12.
        this.numberMonth = Integer.parseInt(numberMonth);
    }

    public long getFreeTheme() {
        return freeTheme;
    }

    public long getNumberMonth() {
        return numberMonth;
    }

    public String getPackageId() {
        return packageId;
    }

    /**
     * A month count of -1 marks a one-time purchase; any other value, for example 12, gives
     * "subcription".
     */
    public String getPurchaseType() {
        return numberMonth == -1 ? "purchase" : "subcription";
    }

    public boolean isBestValue() {
        return isBestValue;
    }

    public boolean isSubcribed() {
        return isSubcribed;
    }

    public void setSubcribed(boolean subcribed) {
        isSubcribed = subcribed;
    }

    private SkuDetails mSubInfo;

    public void setSubInfo(SkuDetails subInfo) {
        this.mSubInfo = subInfo;
    }

    public SkuDetails getSubInfo() {
        return mSubInfo;
    }
}
