/*
 * Carries one flag, whether the player is playing, fixed at construction for every subscriber.
 */
package uk.hd.video.go.player.app.events;

/**
 * Posted when playback starts.
 */
public final class PlayerStateEvent {
    public final boolean playing;

    public PlayerStateEvent(boolean playing) {
        this.playing = playing;
    }
}
