// Stand-in for MyID3 (org.cmc.music, no Maven artifact): what MyID3.read found in a file.
package org.cmc.music.metadata;

public class MusicMetadataSet {
    private final MusicMetadata simplified;

    /** @param simplified the values read, ID3v2 first and ID3v1 where v2 has none */
    public MusicMetadataSet(MusicMetadata simplified) {
        this.simplified = simplified;
    }

    public MusicMetadata getSimplified() {
        return simplified;
    }
}
