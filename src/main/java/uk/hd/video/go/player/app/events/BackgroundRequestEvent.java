package uk.hd.video.go.player.app.events;

/**
 * Posted by the player to ask the screen to go on playing in the background.
 */
public final class BackgroundRequestEvent {
}
