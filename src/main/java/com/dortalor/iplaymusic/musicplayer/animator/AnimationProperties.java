/*
 * Holds the property names passed to ObjectAnimator.ofFloat, which finds the setter from the name,
 * so "alpha" drives setAlpha.
 */
package com.dortalor.iplaymusic.musicplayer.animator;

public class AnimationProperties {
    /**
     * The fields are static but not final, so reassigning one changes every animator built after
     * that.
     */
    public static String alphaProperty = "alpha";
    public static String backgroundColorProperty = "backgroundColor";
    public static String clipBoundsProperty = "clipBounds";
    public static String pivotXProperty = "pivotX";
    public static String pivotYProperty = "pivotY";
    public static String rotationProperty = "rotation";
    public static String rotationXProperty = "rotationX";
    public static String rotationYProperty = "rotationY";
    public static String scaleXProperty = "scaleX";
    public static String scaleYProperty = "scaleY";
    public static String translationXProperty = "translationX";
    public static String translationYProperty = "translationY";
    public static String xProperty = "x";
    public static String yProperty = "y";
}
