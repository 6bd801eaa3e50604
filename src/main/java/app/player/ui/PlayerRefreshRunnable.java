/*
 * Runnable whose only action is to call refresh on the given player, for places that need a
 * Runnable.
 */
package app.player.ui;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlayerRefreshRunnable implements Runnable {

    public final BetterVideoPlayer player;

    public PlayerRefreshRunnable(final BetterVideoPlayer player) {
        this.player = player;
    }

    @Override
    public final void run() {
        player.refresh();
    }

}
