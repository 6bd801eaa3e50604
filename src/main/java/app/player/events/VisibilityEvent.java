package app.player.events;

/**
 * Posted when the player's controls are shown.
 */
public final class VisibilityEvent {
    public final boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
