/*
 * Builds one in-app purchase offer from string settings: the constructors parse the numeric
 * fields, pair each package id with its month entry into Subcription objects, and look up a detail
 * image URL for the offer's name in the start-app response held by the AdsController singleton.
 * getPackageIapTitle maps the offer name to a localized title, and the remaining accessors expose
 * the parsed values. The shared response must already be loaded before either constructor runs,
 * since the image lookup reads it during construction.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

import android.content.Context;

import com.dortalor.iplaymusic.musicplayer.R;
import com.dortalor.iplaymusic.musicplayer.theme.AdsController;
import com.dortalor.iplaymusic.musicplayer.pojo.startapp.Exploitation;
import com.dortalor.iplaymusic.musicplayer.pojo.vipstoreinfo.Subcription;

import java.util.ArrayList;
import java.util.Iterator;

public class SuggestInAppPurchaseEntity {
    public static final String NO_ADS = "no_ads";
    public static final String PRO = "pro";
    public static final String SEARCH_UNLIMITED = "search_unlimited";
    public static final String VIP = "vip";
    private String imgUrl;
    private Integer index;
    private String[] mMonthList;
    private String[] mPackageList;
    /**
     * Filled once by the constructors; later setPackageList or setMonthList calls leave it as it
     * was.
     */
    private ArrayList<Subcription> mSubcriptions = new ArrayList<>();
    private Integer numOpenApp;
    private Integer packageOption;
    private String packageIapDescription;
    private String packageIapName;
    private Integer saleRate;
    private Integer timeUseApp;
    private Integer turnOn;

    public SuggestInAppPurchaseEntity(String index, String turnOn, String numOpenApp, String timeUseApp, String packageIapName, String[] packageList, String[] monthList, String packageOption, String saleRate) {
        // Each Integer.parseInt throws NumberFormatException on a non-numeric string, so one bad
        // setting stops construction.
        this.index = Integer.valueOf(Integer.parseInt(index));
        this.turnOn = Integer.valueOf(Integer.parseInt(turnOn));
        this.numOpenApp = Integer.valueOf(Integer.parseInt(numOpenApp));
        this.timeUseApp = Integer.valueOf(Integer.parseInt(timeUseApp));
        this.packageIapName = packageIapName;
        this.mPackageList = packageList;
        this.mMonthList = monthList;
        // Converts a 1-based option from the settings to a 0-based position: "2" is stored as 1.
        this.packageOption = Integer.valueOf(Integer.parseInt(packageOption) - 1);
        this.saleRate = Integer.valueOf(Integer.parseInt(saleRate));
        // monthList must be at least as long as packageList, since element i of each is read
        // together; with packages {a, b} and months {1, 12}, this yields Subcription(a, 1) and
        // Subcription(b, 12).
        for (int i = 0; i < this.mPackageList.length; i++) {
            this.mSubcriptions.add(new Subcription(this.mPackageList[i], this.mMonthList[i]));
        }
        this.imgUrl = setImageUrl(this.packageIapName);
    }

    public SuggestInAppPurchaseEntity(String packageIapName, String[] packageList, String[] monthList, String packageOption, String saleRate) {
        // Marks an offer built without display rules; turnOn, numOpenApp and timeUseApp stay null
        // here, so their getters return null.
        this.index = -1;
        this.packageIapName = packageIapName;
        this.mPackageList = packageList;
        this.mMonthList = monthList;
        this.packageOption = Integer.valueOf(Integer.parseInt(packageOption) - 1);
        this.saleRate = Integer.valueOf(Integer.parseInt(saleRate));
        for (int i = 0; i < this.mPackageList.length; i++) {
            this.mSubcriptions.add(new Subcription(this.mPackageList[i], this.mMonthList[i]));
        }
        this.imgUrl = setImageUrl(this.packageIapName);
    }

    /**
     * Scans the IapImage entries in order and returns the detail URL of the first whose package
     * equals iapName, or an empty string when none match.
     */
    private String setImageUrl(String iapName) {
        Iterator<Exploitation.IapImage> it = AdsController.getInstance().getStartAppResponse().getExploitation().getIapImage().iterator();
        while (true) {
            if (it.hasNext()) {
                Exploitation.IapImage model = it.next();
                if (model.getPackage().equals(iapName)) {
                    return model.getDetailImgUrl();
                }
            } else {
                return "";
            }
        }
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public Integer getIndex() {
        return this.index;
    }

    public String[] getMonthList() {
        return this.mMonthList;
    }

    public Integer getNumOpenApp() {
        return this.numOpenApp;
    }

    public String getPackageIapDescription() {
        return this.packageIapDescription;
    }

    public String getPackageIapName() {
        return this.packageIapName;
    }

    public String getPackageIapTitle(Context context) {
        // Matches the hash of the name first and confirms with equals; a name whose hash matches a
        // case but whose text differs falls through the later cases to the default.
        switch (this.packageIapName.hashCode()) {
            case -1040323278:
                if (this.packageIapName.equals(NO_ADS)) {
                    return context.getString(R.string.no_ads_package);
                }
            case 111277:
                if (this.packageIapName.equals(PRO)) {
                    return context.getString(R.string.pro_package);
                }
            case 116765:
                if (this.packageIapName.equals(VIP)) {
                    return context.getString(R.string.vip_package);
                }
            case 568182538:
                if (this.packageIapName.equals(SEARCH_UNLIMITED)) {
                    return context.getString(R.string.search_package);
                }
            // Any name other than the four constants also gets the vip title.
            default:
                return context.getString(R.string.vip_package);
        }
    }

    public String[] getPackageList() {
        return this.mPackageList;
    }

    public Integer getPackageOption() {
        return this.packageOption;
    }

    public Integer getSaleRate() {
        return this.saleRate;
    }

    public ArrayList<Subcription> getSubcriptions() {
        return this.mSubcriptions;
    }

    public Integer getTimeUseApp() {
        return this.timeUseApp;
    }

    public Integer getTurnOn() {
        return this.turnOn;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setMonthList(String[] monthList) {
        this.mMonthList = monthList;
    }

    public void setNumOpenApp(Integer numOpenApp) {
        this.numOpenApp = numOpenApp;
    }

    public void setPackageIapDescription(String packageIapDescription) {
        // Neither constructor sets the description, so it is null until this is called.
        this.packageIapDescription = packageIapDescription;
    }

    public void setPackageIapName(String packageName) {
        this.packageIapName = packageName;
    }

    public void setPackageList(String[] packageList) {
        this.mPackageList = packageList;
    }

    public void setSaleRate(Integer saleRate) {
        this.saleRate = saleRate;
    }

    public void setTimeUseApp(Integer timeUseApp) {
        this.timeUseApp = timeUseApp;
    }
}
