package uk.hd.video.go.player.app.events;

/**
 * Posted by the player to ask the screen to save the progress and close.
 */
public final class SaveProgressEvent {
}
