package uk.hd.video.go.player.app.events;

import android.media.MediaPlayer;

/**
 * Posted with each progress update of the player.
 */
public final class PlaybackPositionEvent {
    public final MediaPlayer player;

    public PlaybackPositionEvent(MediaPlayer player) {
        this.player = player;
    }
}
