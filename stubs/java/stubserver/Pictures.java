// Stand-in for the pictures and theme archives of the app's own server: builds PNG images and theme zips from server-data.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Plain pictures (a vertical shade of one colour) and the theme zip the app downloads, unzips into
 * Theme/&lt;theme id&gt;/ and reads there: detail_theme.json (the field names of
 * entity/theme/*PropertyEntity), banner.png and every picture that detail_theme.json names.
 */
final class Pictures {

    private Pictures() {
    }

    /**
     * A w x h RGB PNG shading from rgb at the top to a darker rgb at the bottom.
     */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DeflaterOutputStream pixels = new DeflaterOutputStream(raw, new Deflater(Deflater.BEST_SPEED));
        byte[] row = new byte[1 + w * 3];
        for (int y = 0; y < h; y++) {
            // filter type 0 (none) for every row
            row[0] = 0;
            int shade = 255 - (y * 96) / Math.max(1, h - 1);
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) ((((rgb >> 16) & 0xFF) * shade) / 255);
                row[2 + x * 3] = (byte) ((((rgb >> 8) & 0xFF) * shade) / 255);
                row[3 + x * 3] = (byte) (((rgb & 0xFF) * shade) / 255);
            }
            pixels.write(row);
        }
        pixels.close();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream headerData = new DataOutputStream(header);
        headerData.writeInt(w);
        headerData.writeInt(h);
        // 8 bits per channel, colour type 2 (RGB), deflate, adaptive filtering, no interlace
        headerData.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream data = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        data.writeInt(body.length);
        data.write(typeBytes);
        data.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        data.writeInt((int) crc.getValue());
    }

    /**
     * A colour made from a name, so the same picture name always gets the same colour.
     */
    static int colourOf(String name) {
        int hash = name.hashCode();
        // keep every channel in the upper half so the pictures stay light
        return 0x808080 | (hash & 0x7F7F7F);
    }

    /**
     * "#RRGGBB" to 0xRRGGBB.
     */
    static int parseColour(String text) {
        return Integer.parseInt(text.substring(1), 16);
    }

    /**
     * Theme type as the app reads it: the number before the first "_" of the theme id (1 falling
     * effect, 2 scrolling background, anything else plain).
     */
    static int themeType(String themeId) {
        try {
            return Integer.parseInt(themeId.split("_")[0]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * detail_theme.json of a theme: its "detail" object from the data file plus idTheme, themeType,
     * title, des, banner and a picture for each wheel icon the data file lists ("theme_icons").
     */
    static JsonObject detailTheme(JsonObject theme, JsonArray icons) {
        JsonObject detail = theme.getAsJsonObject("detail").deepCopy();
        for (JsonElement icon : icons) {
            if (!detail.has(icon.getAsString())) {
                detail.addProperty(icon.getAsString(), icon.getAsString() + ".png");
            }
        }
        String id = theme.get("id").getAsString();
        detail.addProperty("idTheme", id);
        detail.addProperty("themeType", themeType(id));
        detail.addProperty("title", theme.get("title").getAsString());
        detail.addProperty("des", theme.get("des").getAsString());
        detail.addProperty("banner", "banner.png");
        return detail;
    }

    /**
     * The theme zip: detail_theme.json, banner.png and one picture for every ".png" name in
     * detail_theme.json, in the theme's colour, each a little darker than the one before.
     */
    static byte[] themeZip(JsonObject theme, JsonArray icons, Gson gson) throws IOException {
        JsonObject detail = detailTheme(theme, icons);
        int colour = parseColour(theme.get("color").getAsString());

        // picture name -> key it was named under (the key decides the size)
        Map<String, String> pictures = new LinkedHashMap<>();
        pictures.put("banner.png", "banner");
        for (Map.Entry<String, JsonElement> field : detail.entrySet()) {
            JsonElement value = field.getValue();
            JsonArray names = new JsonArray();
            if (value.isJsonArray()) {
                names = value.getAsJsonArray();
            } else if (value.isJsonPrimitive()) {
                names.add(value);
            }
            for (JsonElement name : names) {
                if (name.isJsonPrimitive() && name.getAsString().endsWith(".png")) {
                    pictures.put(name.getAsString(), field.getKey());
                }
            }
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("detail_theme.json"));
        zip.write(gson.toJson(detail).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        int index = 0;
        for (Map.Entry<String, String> picture : pictures.entrySet()) {
            String key = picture.getValue();
            int w = 96;
            int h = 96;
            if (key.equals("banner")) {
                w = 720;
                h = 300;
            } else if (key.startsWith("background")) {
                w = 360;
                h = 640;
            }
            int shade = 255 - (index * 12) % 96;
            int rgb = ((((colour >> 16) & 0xFF) * shade / 255) << 16)
                    | ((((colour >> 8) & 0xFF) * shade / 255) << 8)
                    | ((colour & 0xFF) * shade / 255);
            zip.putNextEntry(new ZipEntry(picture.getKey()));
            zip.write(png(w, h, rgb));
            zip.closeEntry();
            index++;
        }
        zip.close();
        return out.toByteArray();
    }
}
