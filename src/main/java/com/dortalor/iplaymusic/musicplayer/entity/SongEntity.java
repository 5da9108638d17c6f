/*
 * Holds the data for one track (ids, names, path, duration, album art, play stats and a checked
 * flag) and defines identity by the song id alone. equals and hashCode both read getIdSong, so two
 * entries with the same id match even if their titles, paths, checked flags or play counts differ,
 * and sets of songs dedupe on that id.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class SongEntity {
    private String albumArt;
    /**
     * Boxed, so it stays null until setDurationSong is called.
     */
    private Long durationSong;
    private Long idAbum;
    private Long idSong;
    private boolean isChecked;
    private String mAlbum;
    private String mDisplay;
    private long mLastPlay;
    private int mPlayCount;
    private String nameArtist;
    private String nameSong;
    private String songpath;

    public String getAlbum() {
        return this.mAlbum;
    }

    public void setAlbum(String album) {
        this.mAlbum = album;
    }

    public String getAlbumArt() {
        return this.albumArt;
    }

    public String getDisplay() {
        return this.mDisplay;
    }

    public void setDisplay(String display) {
        this.mDisplay = display;
    }

    public Long getDurationSong() {
        return this.durationSong;
    }

    public Long getIdAbum() {
        return this.idAbum;
    }

    public Long getIdSong() {
        return this.idSong;
    }

    public long getLastPlay() {
        return this.mLastPlay;
    }

    public String getNameArtist() {
        return this.nameArtist;
    }

    public String getNameSong() {
        return this.nameSong;
    }

    public int getPlayCount() {
        return this.mPlayCount;
    }

    public String getSongpath() {
        return this.songpath;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setAlbumArt(String imag) {
        this.albumArt = imag;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public void setDurationSong(Long durationSong) {
        this.durationSong = durationSong;
    }

    public void setIdAbum(Long idAbum) {
        this.idAbum = idAbum;
    }

    public void setIdSong(Long idSong) {
        this.idSong = idSong;
    }

    public void setLastPlay(long lastPlay) {
        this.mLastPlay = lastPlay;
    }

    public void setNameArtist(String nameArtist) {
        this.nameArtist = nameArtist;
    }

    public void setNameSong(String nameSong) {
        this.nameSong = nameSong;
    }

    public void setPlayCount(int playCount) {
        this.mPlayCount = playCount;
    }

    public void setSongpath(String songpath) {
        this.songpath = songpath;
    }

    @Override // java.lang.Object
    public boolean equals(Object object) {
        if (object == null || !(object instanceof SongEntity)) {
            return false;
        }
        // Compares the boxed Long values with equals, so ids match by value rather than by
        // reference.
        return getIdSong().equals(((SongEntity) object).getIdSong());
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Narrows the long id to an int, dropping the high bits: 4294967297 and 1 both hash to 1,
        // yet equals still tells them apart.
        return getIdSong().intValue();
    }
}
