/*
 * One moving sprite with a position, a fixed per-step vertical speed and a randomly scaled copy of
 * a source bitmap. The owner calls updatePositionNoWind, or updatePositionHasWind with a
 * horizontal speed, to advance it; isHasWind records which of the two applies.
 */
package com.dortalor.iplaymusic.musicplayer.entity;

import android.graphics.Bitmap;

import com.dortalor.iplaymusic.musicplayer.media.BitmapUtils2;

import java.util.Random;

public class EffectEntity {

    private float x;
    private float y;
    private int speed;
    private Bitmap bitmap;
    private boolean isHasWind;

    /**
     * Each instance gets its own Random, and it is used only inside the constructor for the size
     * and the offset.
     */
    private Random mRandom = new Random();

    public EffectEntity(float x, float y, int speed, Bitmap bitmap, boolean isHasWind, boolean isApplyOffset, int widthWind) {
        this.x = x;
        this.y = y;
        this.speed = speed;
        // randomSize is 2 or 3, so each side becomes two thirds or all of the source; with integer
        // division a 30x30 bitmap becomes 20x20 or 30x30.
        int randomSize = mRandom.nextInt(2) + 2;

        if (isApplyOffset) {
            int offsetX = 0;
            // The parity of the truncated x picks the offset sign, giving a value in [0,
            // widthWind) or (-widthWind, 0]; widthWind must be positive or nextInt throws
            // IllegalArgumentException.
            if (((int) x) % 2 == 0) {
                offsetX = mRandom.nextInt(widthWind);
            } else {
                offsetX = -mRandom.nextInt(widthWind);
            }
            this.bitmap = BitmapUtils2.applyOffset(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * randomSize / 3, bitmap.getHeight() * randomSize / 3, false), offsetX);
        } else {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * randomSize / 3, bitmap.getHeight() * randomSize / 3, false);
        }
        this.isHasWind = isHasWind;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isHasWind() {
        return isHasWind;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Adds the wind speed to x and the fixed speed to y; with x=10, y=0, speed=4 and wind -2 the
     * sprite moves to 8, 4.
     */
    public void updatePositionHasWind(int speedWindX) {
        x += speedWindX;
        y += speed;
    }

    public void updatePositionNoWind() {
        y += speed;
    }
}
