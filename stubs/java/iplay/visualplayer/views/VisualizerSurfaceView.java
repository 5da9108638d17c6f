// Stand-in for the iplay.visualplayer library (private, no artifact): the visualizer surface (it draws nothing).
package iplay.visualplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import iplay.visualplayer.effect.BarEffect;
import iplay.visualplayer.effect.Effect;
import iplay.visualplayer.effect.LogoBeatEffect;

/**
 * Holds the chosen effect (id 0: LogoBeatEffect, id 1: BarEffect) and whether the audio capture
 * and the rendering are on. The stand-in captures no audio and draws nothing on its surface.
 */
public class VisualizerSurfaceView extends SurfaceView {
    private Effect effect;
    private boolean capturing;
    private boolean rendering;

    public VisualizerSurfaceView(Context context) {
        super(context);
    }

    public VisualizerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffectById(int id) {
        switch (id) {
            case 0:
                effect = new LogoBeatEffect();
                break;
            case 1:
                effect = new BarEffect();
                break;
            default:
                throw new IllegalArgumentException("No effect with id " + id);
        }
    }

    public Effect getE() {
        return effect;
    }

    public Effect getEffect() {
        return effect;
    }

    public void startVisualizer() {
        capturing = true;
    }

    public void stopVisualizer() {
        capturing = false;
    }

    public void startRendering() {
        rendering = true;
    }

    public void stopRendering() {
        rendering = false;
    }

    /** Starts the capture and the rendering. */
    public void start() {
        startVisualizer();
        startRendering();
    }

    /** Stops the capture and the rendering. */
    public void stop() {
        stopRendering();
        stopVisualizer();
    }

    /** The show animation has ended: rendering resumes if the capture is on. */
    public void onShown() {
        if (capturing) {
            startRendering();
        }
    }
}
