package com.dortalor.iplaymusic.musicplayer.pojo.startapp;

/**
 * One rate-dialog rule from Remote Config (dialog_rate_first ... dialog_rate_four), written there as
 * "index,numExitApp,timeUseApp,numSuccess".
 */
public class Rate {
    private Integer index;
    private Integer numExitApp;
    private Integer timeUseApp;
    private Integer numSuccess;

    /**
     * Each argument goes through Integer.parseInt, so a null or non-numeric string throws
     * NumberFormatException, which ends RemoteConfigManager.getRateDialogs.
     */
    public Rate(String index, String numExitApp, String timeUseApp, String numSuccess) {
        this.index = Integer.valueOf(Integer.parseInt(index));
        this.numExitApp = Integer.valueOf(Integer.parseInt(numExitApp));
        this.timeUseApp = Integer.valueOf(Integer.parseInt(timeUseApp));
        this.numSuccess = Integer.valueOf(Integer.parseInt(numSuccess));
    }

    public Integer getIndex() {
        return this.index;
    }

    public Integer getNumExitApp() {
        return this.numExitApp;
    }

    /**
     * A four-star rating opens the store only when it equals this value.
     */
    public Integer getNumSuccess() {
        return this.numSuccess;
    }

    public Integer getTimeUseApp() {
        return this.timeUseApp;
    }
}
