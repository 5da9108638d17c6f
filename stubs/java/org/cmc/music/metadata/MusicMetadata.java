// Stand-in for MyID3 (org.cmc.music, no Maven artifact): the title, artist and album of a song.
package org.cmc.music.metadata;

/**
 * A field left unset (null) is not written by MyID3.update, which then keeps the value read.
 */
public class MusicMetadata {
    private final String name;
    private String songTitle;
    private String artist;
    private String album;

    /** @param name where the values come from, e.g. "name" or "id3v2" */
    public MusicMetadata(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }
}
