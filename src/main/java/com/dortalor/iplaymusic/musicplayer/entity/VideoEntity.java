package com.dortalor.iplaymusic.musicplayer.entity;

/**
 * One online (YouTube) video in a play list or user playlist. It is saved with Gson inside
 * PlaylistOnlineEntity, so the field names are the stored keys. Equality is identity.
 */
public class VideoEntity {

    /**
     * Position in the list the video was built from.
     */
    private int index;
    private String videoId;
    private String title;
    /**
     * The artist for new songs and hot tracks, the description for the other sources.
     */
    private String artist;
    private String imgUrl;
    /**
     * Selection state in the playlist editor. It is saved with the rest.
     */
    private boolean isChecked;

    public VideoEntity(int index, String videoId, String title, String artist, String imgUrl) {
        this.index = index;
        this.videoId = videoId;
        this.title = title;
        this.artist = artist;
        this.imgUrl = imgUrl;
    }

    public String getArtist() {
        return this.artist;
    }

    /**
     * May be null.
     */
    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
