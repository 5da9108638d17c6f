// Stand-in for MyID3 (org.cmc.music, no Maven artifact): thrown when an ID3 tag cannot be written.
package org.cmc.music.common;

public class ID3WriteException extends Exception {
    public ID3WriteException(String message) {
        super(message);
    }
}
