/*
 * Groups an id and a name with a list of VideoEntity items for one playlist.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

import java.util.ArrayList;

public class PlaylistOnlineEntity {
    private int id;
    private String name;
    private ArrayList<VideoEntity> videoList;

    public PlaylistOnlineEntity(int id, String name, ArrayList<VideoEntity> videos) {
        this.id = id;
        this.name = name;
        // The list reference is kept as passed, not copied, so changes made through the caller's
        // list or through getVideoList show up in this object.
        this.videoList = videos;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<VideoEntity> getVideoList() {
        return this.videoList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoList(ArrayList<VideoEntity> videoList) {
        this.videoList = videoList;
    }
}
