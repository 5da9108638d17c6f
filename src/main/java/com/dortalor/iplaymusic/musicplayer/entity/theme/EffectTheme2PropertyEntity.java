package com.dortalor.iplaymusic.musicplayer.entity.theme;

/**
 * Theme of type 2 (folder name "2_..."): a scrolling background with one moving icon.
 */
public class EffectTheme2PropertyEntity extends BaseThemePropertyEntity {
    private String iconItemEffectName;

    public String getIconItemEffectName() {
        return iconItemEffectName;
    }
}
