package app.player.ui.util;

import app.ads.MediaUtils;

/**
 * Formats a playback time for the player's labels; remaining time gets a leading minus.
 */
public final class TimeFormatter {
    public static String format(long millis, boolean remaining) {
        return (remaining ? "-" : "") + MediaUtils.Companion.formatDuration(millis);
    }
}
