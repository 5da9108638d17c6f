package com.dortalor.iplaymusic.musicplayer.entity.theme;

import java.util.List;

/**
 * Theme of type 1 (folder name "1_..."): a falling effect over the background. The border icons
 * frame the swipe wheel; the item icons are the falling particles, and the effect numbers go to
 * FallingEffectView.setup.
 */
public class EffectTheme1PropertyEntity extends BaseThemePropertyEntity {
    private String iconNameSwipeBorderWheelLeft;
    private String iconNameSwipeBorderWheelRight;
    private List<String> iconNameItemEffectList;
    private int effectSpeed;
    private int effectDensity;
    private int effectWindSpeed;
    private int effectAngleLimit;
    private boolean effectEnableRotate;

    public int getEffectAngleLimit() {
        return effectAngleLimit;
    }

    public int getEffectDensity() {
        return effectDensity;
    }

    public int getEffectSpeed() {
        return effectSpeed;
    }

    public int getEffectWindSpeed() {
        return effectWindSpeed;
    }

    public List<String> getIconNameItemEffectList() {
        return iconNameItemEffectList;
    }

    public String getIconNameSwipeBorderWheelLeft() {
        return iconNameSwipeBorderWheelLeft;
    }

    public String getIconNameSwipeBorderWheelRight() {
        return iconNameSwipeBorderWheelRight;
    }

    public boolean isEffectEnableRotate() {
        return effectEnableRotate;
    }
}
