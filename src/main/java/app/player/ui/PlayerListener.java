/*
 * Callbacks for a BetterVideoPlayer's lifecycle: prepared, buffering, errors, completion, stop,
 * pause, progress updates and changes of the playing flag.
 */
package app.player.ui;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public interface PlayerListener {
    void onPrepared(BetterVideoPlayer bvp);
    void onBuffering(BetterVideoPlayer bvp);
    void onError(BetterVideoPlayer bvp, Exception e);
    void onCompletion(BetterVideoPlayer bvp);
    void onStop(BetterVideoPlayer player);
    void onPause(BetterVideoPlayer player);
    void onProgress(int progress);
    void onPlaybackChanged(BetterVideoPlayer bvp, boolean playing);
}
