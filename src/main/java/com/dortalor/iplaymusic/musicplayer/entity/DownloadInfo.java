/*
 * Serializable record of one download, built from a theme id, a source link, a display name, an
 * int state and a save path. The numeric id and the notification id are not constructor arguments
 * and stay 0 until their setters run. Implementing Serializable lets the object go through Java
 * serialization, so every field must stay serializable.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

import java.io.Serializable;

public class DownloadInfo implements Serializable {

    private int id;
    private String link;
    private String themeId;
    private String name;
    private int state;
    private int idNotify;
    private String pathSave;

    /**
     * The first two parameters are themeId then link, both Strings, so swapping them at a call
     * site compiles but fills the wrong fields.
     */
    public DownloadInfo(String themeId, String link, String name, int state, String path) {
        this.themeId = themeId;
        this.link = link;
        this.name = name;
        this.state = state;
        this.pathSave = path;
    }

    public int getId() {
        return id;
    }

    public int getIdNotify() {
        return idNotify;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPathSave() {
        return pathSave;
    }

    public int getState() {
        return state;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNotify(int idNotify) {
        this.idNotify = idNotify;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathSave(String pathSave) {
        this.pathSave = pathSave;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
