package com.dortalor.iplaymusic.musicplayer.animation;

import android.view.animation.Interpolator;

/**
 * Class to define a damped cosine interpolator for animators.
 */
public class DampedCosineInterpolator implements Interpolator {
    private double damping = 1.0;
    private double frequency = 10;

    /**
     * Primary constructor
     *
     * @param damping   how fast to damp the oscillation
     * @param frequency how fast the oscillations occur around the center
     */
    DampedCosineInterpolator(double damping, double frequency) {
        this.damping = damping;
        this.frequency = frequency;
    }

    /**
     * With damping 0.2 and frequency 20, x = 0.157 gives about 1.46, a 46% overshoot, and x = 1
     * gives about 0.997, not exactly 1. Damping must not be 0.
     */
    @Override
    public float getInterpolation(float x) {
        // f(x) = 1 - e^(-x / damping) * cos(frequency * x)
        return (float) (-1.0 * Math.pow(Math.E, (-1.0 * x / damping)) * Math.cos(frequency * x) + 1.0);
    }
}
