// Stand-in for the iplay.visualplayer library (private, no artifact): the type of every visualizer effect.
package iplay.visualplayer.effect;

/**
 * What VisualizerSurfaceView.getE()/getEffect() hand out; callers cast it to the effect they set.
 */
public abstract class Effect {
}
