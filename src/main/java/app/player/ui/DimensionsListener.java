/*
 * Callback that receives a playback position together with its duration.
 */
package app.player.ui;

public interface DimensionsListener {
    void onPositionChanged(int position, int duration);
}
