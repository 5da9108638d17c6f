package com.sothree.slidinguppanel.attr;

/**
 * These ids must match the app's generated drawable ids, or the wrong shadow is used.
 */
public final class ShadowResourceIds {
    // Drawable resource ids of the panel shadows.
    public static final int above_shadow = 2131165273;

    public static final int below_shadow = 2131165279;
}
