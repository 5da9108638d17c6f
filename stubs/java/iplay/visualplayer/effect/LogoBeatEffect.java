// Stand-in for the iplay.visualplayer library (private, no artifact): the logo-beat effect (it draws nothing).
package iplay.visualplayer.effect;

/**
 * The bar effect with the song's artwork as a beating logo in its centre; it is effect id 0 of
 * VisualizerSurfaceView. Callers hold it both as a LogoBeatEffect (NowPlayingControlFragment) and
 * as a BarEffect (SwipeNowplayingControlView), so it is a BarEffect.
 */
public class LogoBeatEffect extends BarEffect {
}
