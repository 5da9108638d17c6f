/*
 * Mutable holder for an artist's id and name; the name is written with setStrArtist and read with
 * getNameArtist, both backed by the single field strArtist.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class ArtistEntity {
    private long idArtists;
    private String strArtist;

    public long getIdArtists() {
        return idArtists;
    }

    public String getNameArtist() {
        return strArtist;
    }

    public void setIdArtists(long idArtists) {
        this.idArtists = idArtists;
    }

    public void setStrArtist(String strArtist) {
        this.strArtist = strArtist;
    }
}
