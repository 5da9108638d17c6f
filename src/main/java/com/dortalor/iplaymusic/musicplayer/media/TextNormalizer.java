package com.dortalor.iplaymusic.musicplayer.media;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * Removes accents so that searches match "Bài hát" with "bai hat". Case is kept; the callers
 * lower-case both sides themselves.
 */
public final class TextNormalizer {

    private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{M}+");

    private TextNormalizer() {
    }

    /**
     * Splits each letter from its accents (NFD), drops the accents, and maps the Vietnamese
     * đ and Đ, which have no decomposition, to d and D. Null stays null.
     */
    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return COMBINING_MARKS.matcher(decomposed).replaceAll("")
                .replace('\u0111', 'd')
                .replace('\u0110', 'D');
    }
}
