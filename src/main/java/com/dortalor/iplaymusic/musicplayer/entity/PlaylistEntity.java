/*
 * Carries one playlist's id, name, play count and last-play value as plain fields with getters and
 * setters; nothing here updates the count or time on its own, so callers must set both.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class PlaylistEntity {
    private int id;
    private long lastPlay;
    private String name;
    private int playCount;

    public int getId() {
        return this.id;
    }

    public long getLastPlay() {
        return this.lastPlay;
    }

    public String getName() {
        return this.name;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastPlay(long lastPlay) {
        this.lastPlay = lastPlay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
