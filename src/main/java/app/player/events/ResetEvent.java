package app.player.events;

/**
 * Posted when the player's reset control is clicked.
 */
public final class ResetEvent {
}
