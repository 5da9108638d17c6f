package com.dortalor.iplaymusic.musicplayer.entity;

/**
 * An app language: its display name and its code ("en" and so on). The selected one is saved with
 * Gson, so the field names are the stored keys.
 */
public class LanguageEntity {
    private String name;
    private String code;

    /**
     * The name comes first, then the code: new LanguageEntity("English", "en").
     */
    public LanguageEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }
}
