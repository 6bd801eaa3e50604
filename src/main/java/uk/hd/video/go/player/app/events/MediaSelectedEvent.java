package uk.hd.video.go.player.app.events;

import app.files.model.FileEntry;

/**
 * Posted when the player moves to another file.
 */
public final class MediaSelectedEvent {
    public final FileEntry file;

    public MediaSelectedEvent(FileEntry file) {
        this.file = file;
    }
}
