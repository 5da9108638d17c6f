package com.dortalor.iplaymusic.musicplayer.pojo.startapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A suggested theme package. idPackage is the id of the package to buy; it stays null until Gson
 * fills it.
 */
public class SuggestTheme {
    @Expose
    @SerializedName("id_package")
    private String idPackage;

    public String getIdPackage() {
        return idPackage;
    }
}
