/*
 * Holds a mutable x/y coordinate pair, together with the AngleView that the point belongs to.
 */
package com.dortalor.iplaymusic.musicplayer.view.swipe;

class AnglePoint {
    public float x;
    public float y;
    final AngleView angleView;

    AnglePoint(AngleView angleView, float x, float y) {
        this.angleView = angleView;
        this.x = x;
        this.y = y;
    }
}
