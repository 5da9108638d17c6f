/*
 * Mutable holder for one album's fields, filled through setters and read back through getters.
 * Nothing is computed or checked, so each field keeps its Java default (0 or null) until its
 * setter runs.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class AlbumEntity {

    private long idAlbum;
    private String nameAlbum;
    /**
     * The song count is kept as a String, not a number, so callers must parse it before any
     * arithmetic.
     */
    private String numberSonginAlbum;
    private String uriAlbum;
    private String albArtist;
    private String albArt;

    public String getAlbArt() {
        return albArt;
    }

    public String getAlbArtist() {
        return albArtist;
    }

    public long getIdAlbum() {
        return idAlbum;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public String getNumberSonginAlbum() {
        return numberSonginAlbum;
    }

    public String getUriAlbum() {
        return uriAlbum;
    }

    public void setAlbArt(String albArt) {
        this.albArt = albArt;
    }

    public void setAlbArtist(String albArtist) {
        this.albArtist = albArtist;
    }

    public void setIdAlbum(long idAlbum) {
        this.idAlbum = idAlbum;
    }

    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }

    public void setNumberSonginAlbum(String numberSonginAlbum) {
        this.numberSonginAlbum = numberSonginAlbum;
    }

    public void setUriAlbum(String uriAlbum) {
        this.uriAlbum = uriAlbum;
    }
}
