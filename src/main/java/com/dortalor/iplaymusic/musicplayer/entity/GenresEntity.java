/*
 * Holds one genre record as plain mutable state: an id, a display name, a song count and a URI
 * string, each with a getter and setter and no checks on the values set.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

public class GenresEntity {
    private long idGrenres;
    private String nameGenres;
    /**
     * Stored as given; nothing here keeps it in step with any list of songs.
     */
    private int numberSongInGenres;
    private String uriRenres;

    public long getIdGrenres() {
        return this.idGrenres;
    }

    public String getNameGenres() {
        return this.nameGenres;
    }

    public int getNumberSongInGenres() {
        return this.numberSongInGenres;
    }

    public String getUriRenres() {
        return this.uriRenres;
    }

    public void setIdGrenres(long idGrenres) {
        this.idGrenres = idGrenres;
    }

    public void setNameGenres(String nameGenres) {
        this.nameGenres = nameGenres;
    }

    public void setNumberSongInGenres(int numberSongInGenres) {
        this.numberSongInGenres = numberSongInGenres;
    }

    public void setUriRenres(String uriRenres) {
        this.uriRenres = uriRenres;
    }
}
