// Stand-in for the device media scanner: reads one audio file's tags, duration and type into media store columns.
package stubmedia;

import android.content.ContentValues;
import android.media.MediaMetadataRetriever;

import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;
import org.cmc.music.myid3.MyID3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * As the scanner does, a file without a title tag takes its file name (less the extension) as the
 * title, one without an album tag takes its folder's name, and one without an artist tag gets
 * "&lt;unknown&gt;". The duration of an MP3 comes from its first frame header (and a Xing/Info or
 * VBRI frame count when there is one); other files ask MediaMetadataRetriever.
 */
final class AudioFileReader {
    private static final String UNKNOWN = "<unknown>";
    private static final int[][] BITRATES = {
            {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448}, // MPEG-1 layer I
            {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},    // MPEG-1 layer II
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},     // MPEG-1 layer III
            {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},    // MPEG-2/2.5 layer I
            {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};       // MPEG-2/2.5 layer II, III

    private AudioFileReader() {
    }

    /** The scanned columns of file, without date_added and the flags. */
    static ContentValues read(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String title = null, artist = null, album = null;
        try {
            MusicMetadataSet set = new MyID3().read(file);
            MusicMetadata tags = set == null ? null : set.getSimplified();
            if (tags != null) {
                title = tags.getSongTitle();
                artist = tags.getArtist();
                album = tags.getAlbum();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        File folder = file.getAbsoluteFile().getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("_size", file.length());
        values.put("mime_type", mimeType(dot < 0 ? "" : name.substring(dot + 1)));
        values.put("title", isEmpty(title) ? (dot > 0 ? name.substring(0, dot) : name) : title);
        values.put("artist", isEmpty(artist) ? UNKNOWN : artist);
        values.put("album", isEmpty(album) ? (folder == null ? UNKNOWN : folder.getName()) : album);
        values.put("duration", duration(file));
        values.put("date_modified", file.lastModified() / 1000);
        return values;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String mimeType(String extension) {
        switch (extension.toLowerCase(Locale.US)) {
            case "mp3":
                return "audio/mpeg";
            case "m4a":
            // An .aac file gets audio/mp4 in this stub, while the platform's extension table gives
            // .aac files audio/aac.
            case "aac":
                return "audio/mp4";
            case "ogg":
                return "audio/ogg";
            case "wav":
                return "audio/x-wav";
            case "flac":
                return "audio/flac";
            default:
                return "audio/*";
        }
    }

    /** Milliseconds, 0 when unknown. */
    static long duration(File file) {
        long ms = 0;
        try {
            ms = mp3Duration(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ms > 0) {
            return ms;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long mp3Duration(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            long length = raf.length();
            long start = 0;
            byte[] head = new byte[10];
            if (length >= 10) {
                raf.readFully(head);
                if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
                    start = 10 + ((head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | (head[9] & 0x7F))
                            + ((head[5] & 0x10) != 0 ? 10 : 0);
                }
            }
            if (start >= length) {
                return 0;
            }
            byte[] buf = new byte[(int) Math.min(65536, length - start)];
            raf.seek(start);
            raf.readFully(buf);
            long end = length;
            if (length - start >= 128) {
                byte[] v1 = new byte[3];
                raf.seek(length - 128);
                raf.readFully(v1);
                if (v1[0] == 'T' && v1[1] == 'A' && v1[2] == 'G') {
                    end -= 128;
                }
            }
            for (int i = 0; i + 4 <= buf.length; i++) {
                int b1 = buf[i + 1] & 0xFF, b2 = buf[i + 2] & 0xFF, b3 = buf[i + 3] & 0xFF;
                if ((buf[i] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0) {
                    continue;
                }
                int version = (b1 >> 3) & 3; // 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5
                int layer = (b1 >> 1) & 3;   // 1 layer III, 2 layer II, 3 layer I
                int bitrateIndex = b2 >> 4, rateIndex = (b2 >> 2) & 3;
                if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    continue;
                }
                boolean mpeg1 = version == 3;
                int sampleRate = new int[]{44100, 48000, 32000}[rateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
                int kbps = BITRATES[mpeg1 ? 3 - layer : (layer == 3 ? 3 : 4)][bitrateIndex - 1];
                int samples = layer == 3 ? 384 : (layer == 1 && !mpeg1 ? 576 : 1152);
                boolean mono = (b3 >> 6) == 3;
                long frames = 0;
                int xing = i + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
                if (tagAt(buf, xing, "Xing") || tagAt(buf, xing, "Info")) {
                    if ((intAt(buf, xing + 4) & 1) != 0) {
                        frames = intAt(buf, xing + 8) & 0xFFFFFFFFL;
                    }
                } else if (tagAt(buf, i + 36, "VBRI")) {
                    frames = intAt(buf, i + 36 + 14) & 0xFFFFFFFFL;
                }
                if (frames > 0) {
                    return frames * samples * 1000L / sampleRate;
                }
                return (end - start - i) * 8 / kbps;
            }
            return 0;
        } finally {
            raf.close();
        }
    }

    private static boolean tagAt(byte[] buf, int pos, String tag) {
        if (pos < 0 || pos + 4 > buf.length) {
            return false;
        }
        for (int k = 0; k < 4; k++) {
            if (buf[pos + k] != tag.charAt(k)) {
                return false;
            }
        }
        return true;
    }

    private static int intAt(byte[] buf, int pos) {
        if (pos < 0 || pos + 4 > buf.length) {
            return 0;
        }
        return (buf[pos] & 0xFF) << 24 | (buf[pos + 1] & 0xFF) << 16 | (buf[pos + 2] & 0xFF) << 8 | (buf[pos + 3] & 0xFF);
    }
}
