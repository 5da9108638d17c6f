// Stand-in for MyID3 (org.cmc.music, no Maven artifact): reads and writes the title/artist/album ID3 tags of an MP3.
package org.cmc.music.myid3;

import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * read takes TIT2/TPE1/TALB from an ID3v2.3 or v2.4 tag at the front of the file, and fills what
 * is missing from an ID3v1 tag at its end. update writes a new ID3v2.3 tag in place of the old
 * ID3v2 tag, keeping the old tag's other frames (artwork and so on; v2.2 frames are not kept), and
 * also rewrites the ID3v1 fields when the file has an ID3v1 tag.
 */
public class MyID3 {
    /**
     * Only the title, artist and album frames are read and written in this stub; the MyID3 library
     * also carries fields such as year, genre, track number and comment through MusicMetadata.
     */
    private static final String TITLE = "TIT2";
    private static final String ARTIST = "TPE1";
    private static final String ALBUM = "TALB";
    private static final int PADDING = 512;
    private static final int V1_SIZE = 128;

    public MyID3() {
    }

    /** null when the file is not there. */
    public MusicMetadataSet read(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        MusicMetadata values = new MusicMetadata("id3");
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            Tag tag = readTag(raf);
            if (tag != null) {
                for (Frame frame : tag.frames) {
                    String text = frame.text();
                    if (text == null || text.length() == 0) {
                        continue;
                    }
                    if (TITLE.equals(frame.id) && values.getSongTitle() == null) {
                        values.setSongTitle(text);
                    } else if (ARTIST.equals(frame.id) && values.getArtist() == null) {
                        values.setArtist(text);
                    } else if (ALBUM.equals(frame.id) && values.getAlbum() == null) {
                        values.setAlbum(text);
                    }
                }
            }
            readV1(raf, values);
        } finally {
            raf.close();
        }
        return new MusicMetadataSet(values);
    }

    /**
     * Writes the values of values; a field it leaves null keeps the value in set (as read).
     */
    public void update(File file, MusicMetadataSet set, MusicMetadata values)
            throws UnsupportedEncodingException, ID3WriteException, IOException {
        if (values == null) {
            throw new ID3WriteException("No values to write");
        }
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        if (!file.canWrite()) {
            throw new ID3WriteException("Cannot write " + file.getPath());
        }
        MusicMetadata old = set == null ? null : set.getSimplified();
        String title = pick(values.getSongTitle(), old == null ? null : old.getSongTitle());
        String artist = pick(values.getArtist(), old == null ? null : old.getArtist());
        String album = pick(values.getAlbum(), old == null ? null : old.getAlbum());

        Tag oldTag;
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            oldTag = readTag(raf);
        } finally {
            raf.close();
        }

        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        writeTextFrame(frames, TITLE, title);
        writeTextFrame(frames, ARTIST, artist);
        writeTextFrame(frames, ALBUM, album);
        if (oldTag != null) {
            for (Frame frame : oldTag.frames) {
                if (!TITLE.equals(frame.id) && !ARTIST.equals(frame.id) && !ALBUM.equals(frame.id)) {
                    byte[] data = frame.dataForV23();
                    if (data != null) {
                        writeFrame(frames, frame.id, frame.flagsForV23(), data);
                    }
                }
            }
        }
        int bodySize = frames.size() + PADDING;
        if (bodySize >= (1 << 28)) {
            throw new ID3WriteException("Tag too large");
        }
        byte[] header = {'I', 'D', '3', 3, 0, 0,
                (byte) ((bodySize >> 21) & 0x7F), (byte) ((bodySize >> 14) & 0x7F),
                (byte) ((bodySize >> 7) & 0x7F), (byte) (bodySize & 0x7F)};

        File temp = new File(file.getParentFile(), file.getName() + ".id3tmp");
        OutputStream out = new FileOutputStream(temp);
        InputStream in = new FileInputStream(file);
        try {
            out.write(header);
            frames.writeTo(out);
            out.write(new byte[PADDING]);
            long skip = oldTag == null ? 0 : oldTag.totalSize;
            while (skip > 0) {
                long n = in.skip(skip);
                if (n <= 0) {
                    break;
                }
                skip -= n;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            out.close();
            temp.delete();
            throw e;
        } finally {
            in.close();
            out.close();
        }
        if (!temp.renameTo(file)) {
            copy(temp, file);
            temp.delete();
        }
        writeV1(file, title, artist, album);
    }

    private static String pick(String value, String old) {
        return value != null ? value : old;
    }

    // ---- ID3v2 reading

    private static final class Tag {
        long totalSize;
        final List<Frame> frames = new ArrayList<>();
    }

    private static final class Frame {
        final String id;
        final int major;
        final int flags;
        final byte[] data;

        Frame(String id, int major, int flags, byte[] data) {
            this.id = id;
            this.major = major;
            this.flags = flags;
            this.data = data;
        }

        /** The frame's content as v2.3 stores it, or null when it cannot be carried over. */
        byte[] dataForV23() {
            // a frame marked "discard when the tag is altered"
            if ((flags & (major == 3 ? 0x8000 : 0x4000)) != 0) {
                return null;
            }
            if (major == 3) {
                return data;
            }
            // v2.4: compressed, encrypted and grouped frames are not carried over
            if ((flags & 0x4C) != 0) {
                return null;
            }
            if (id.charAt(0) == 'T' && data.length > 0 && data[0] == 3) {
                // UTF-8 text does not exist in v2.3: re-encode it
                return encodeText(decode(data, 0));
            }
            return data;
        }

        int flagsForV23() {
            return major == 3 ? flags : 0;
        }

        /** The text of a T*** frame (first value), or null. */
        String text() {
            if (id.charAt(0) != 'T' || id.equals("TXXX")) {
                return null;
            }
            int offset = 0;
            if (major == 3) {
                if ((flags & 0xC0) != 0) {
                    return null; // compressed or encrypted
                }
                if ((flags & 0x20) != 0) {
                    offset = 1; // group byte
                }
            } else if ((flags & 0x4C) != 0) {
                return null;
            }
            return decode(data, offset);
        }
    }

    private static Tag readTag(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        if (length < 10) {
            return null;
        }
        byte[] h = new byte[10];
        raf.seek(0);
        raf.readFully(h);
        if (h[0] != 'I' || h[1] != 'D' || h[2] != '3') {
            return null;
        }
        int major = h[3];
        int flags = h[5] & 0xFF;
        int size = (int) Math.min(syncsafe(h, 6), length - 10);
        Tag tag = new Tag();
        tag.totalSize = 10L + size + (major == 4 && (flags & 0x10) != 0 ? 10 : 0);
        if (major != 3 && major != 4) {
            return tag;
        }
        byte[] body = new byte[size];
        raf.readFully(body);
        if (major == 3 && (flags & 0x80) != 0) {
            body = unsynchronise(body);
        }
        int pos = 0;
        if ((flags & 0x40) != 0 && body.length >= 4) {
            pos = major == 3 ? 4 + int32(body, 0) : syncsafe(body, 0);
        }
        while (pos >= 0 && pos + 10 <= body.length) {
            if (!isFrameIdChar(body[pos]) || !isFrameIdChar(body[pos + 1])
                    || !isFrameIdChar(body[pos + 2]) || !isFrameIdChar(body[pos + 3])) {
                break; // padding
            }
            String id = new String(body, pos, 4, "ISO-8859-1");
            int frameSize = major == 4 ? syncsafe(body, pos + 4) : int32(body, pos + 4);
            int frameFlags = ((body[pos + 8] & 0xFF) << 8) | (body[pos + 9] & 0xFF);
            pos += 10;
            if (frameSize < 0 || pos + frameSize > body.length) {
                break;
            }
            byte[] data = new byte[frameSize];
            System.arraycopy(body, pos, data, 0, frameSize);
            pos += frameSize;
            if (major == 4) {
                if ((frameFlags & 0x01) != 0 && data.length >= 4) {
                    // data length indicator
                    byte[] rest = new byte[data.length - 4];
                    System.arraycopy(data, 4, rest, 0, rest.length);
                    data = rest;
                }
                if ((frameFlags & 0x02) != 0) {
                    data = unsynchronise(data);
                }
                frameFlags &= ~0x03;
            }
            tag.frames.add(new Frame(id, major, frameFlags, data));
        }
        return tag;
    }

    private static boolean isFrameIdChar(byte b) {
        return (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9');
    }

    private static int syncsafe(byte[] b, int off) {
        return ((b[off] & 0x7F) << 21) | ((b[off + 1] & 0x7F) << 14) | ((b[off + 2] & 0x7F) << 7) | (b[off + 3] & 0x7F);
    }

    private static int int32(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    /** Undoes unsynchronisation: every 0xFF 0x00 becomes 0xFF. */
    private static byte[] unsynchronise(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(in.length);
        for (int i = 0; i < in.length; i++) {
            out.write(in[i]);
            if ((in[i] & 0xFF) == 0xFF && i + 1 < in.length && in[i + 1] == 0) {
                i++;
            }
        }
        return out.toByteArray();
    }

    /** Text after the encoding byte at data[offset], up to the first terminator. */
    private static String decode(byte[] data, int offset) {
        if (data.length <= offset) {
            return "";
        }
        String charset;
        switch (data[offset]) {
            case 0:
                charset = "ISO-8859-1";
                break;
            case 1:
                charset = "UTF-16";
                break;
            case 2:
                charset = "UTF-16BE";
                break;
            default:
                charset = "UTF-8";
                break;
        }
        String text;
        try {
            text = new String(data, offset + 1, data.length - offset - 1, charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        int end = text.indexOf('\0');
        if (end >= 0) {
            text = text.substring(0, end);
        }
        return text.trim();
    }

    // ---- ID3v2.3 writing

    /** ISO-8859-1 when every character fits, else UTF-16 with a byte order mark. */
    private static byte[] encodeText(String text) {
        boolean latin1 = true;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                latin1 = false;
                break;
            }
        }
        try {
            byte[] chars = text.getBytes(latin1 ? "ISO-8859-1" : "UTF-16");
            byte[] data = new byte[chars.length + 1];
            data[0] = (byte) (latin1 ? 0 : 1);
            System.arraycopy(chars, 0, data, 1, chars.length);
            return data;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeTextFrame(ByteArrayOutputStream out, String id, String text) {
        if (text != null && text.length() > 0) {
            writeFrame(out, id, 0, encodeText(text));
        }
    }

    private static void writeFrame(ByteArrayOutputStream out, String id, int flags, byte[] data) {
        for (int i = 0; i < 4; i++) {
            out.write(id.charAt(i));
        }
        out.write(data.length >>> 24);
        out.write(data.length >>> 16);
        out.write(data.length >>> 8);
        out.write(data.length);
        out.write(flags >>> 8);
        out.write(flags);
        out.write(data, 0, data.length);
    }

    // ---- ID3v1

    private static void readV1(RandomAccessFile raf, MusicMetadata values) throws IOException {
        long length = raf.length();
        if (length < V1_SIZE) {
            return;
        }
        byte[] v1 = new byte[V1_SIZE];
        raf.seek(length - V1_SIZE);
        raf.readFully(v1);
        if (v1[0] != 'T' || v1[1] != 'A' || v1[2] != 'G') {
            return;
        }
        if (values.getSongTitle() == null) {
            values.setSongTitle(v1Field(v1, 3));
        }
        if (values.getArtist() == null) {
            values.setArtist(v1Field(v1, 33));
        }
        if (values.getAlbum() == null) {
            values.setAlbum(v1Field(v1, 63));
        }
    }

    private static String v1Field(byte[] v1, int offset) {
        int end = offset;
        while (end < offset + 30 && v1[end] != 0) {
            end++;
        }
        String text = new String(v1, offset, end - offset, java.nio.charset.Charset.forName("ISO-8859-1")).trim();
        return text.length() == 0 ? null : text;
    }

    private static void writeV1(File file, String title, String artist, String album) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            long length = raf.length();
            if (length < V1_SIZE) {
                return;
            }
            byte[] v1 = new byte[V1_SIZE];
            raf.seek(length - V1_SIZE);
            raf.readFully(v1);
            if (v1[0] != 'T' || v1[1] != 'A' || v1[2] != 'G') {
                return;
            }
            putV1Field(v1, 3, title);
            putV1Field(v1, 33, artist);
            putV1Field(v1, 63, album);
            raf.seek(length - V1_SIZE);
            raf.write(v1);
        } finally {
            raf.close();
        }
    }

    private static void putV1Field(byte[] v1, int offset, String text) throws UnsupportedEncodingException {
        if (text == null) {
            return;
        }
        byte[] bytes = text.getBytes("ISO-8859-1");
        for (int i = 0; i < 30; i++) {
            v1[offset + i] = i < bytes.length ? bytes[i] : 0;
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
