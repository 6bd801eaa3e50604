/*
 * Renames one entry through a storage-access document tree. It looks in the tree for a child whose
 * display name matches the entry's name. When that child exists, the screen renames the document
 * directly. Otherwise the static renameInTree works on the tree itself. The edit text, list
 * position and extension pass through unchanged to whichever path runs.
 */
package app.player.ui;

import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;

import app.files.model.FileEntry;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class RenameRunnable implements Runnable {
    @Override
    public final void run() {
        DocumentFile directory = this.tree;
        DocumentFile document = null;
        if (directory != null) {
            FileEntry fileEntry = this.item;
            String name = fileEntry != null ? fileEntry.name : null;
            if (name != null) {
                // findFile matches children by display name, which is why the entry's name is used
                // rather than its path.
                document = directory.findFile(name);
            } else {
                // A tree whose entry has no name cannot be searched, so it fails here.
                throw new NullPointerException();
            }
        }
        if (document != null) {
            DirectoryFilesScreen directoryFilesScreen = this.screen;
            FileEntry entry = this.item;
            EditText editText = this.editText;
            int itemPosition = this.position;
            String fileExtension = this.extension;
            directoryFilesScreen.renameFile(entry, editText, itemPosition, document, fileExtension);
            // Returning here stops the tree-level fallback from also running.
            return;
        }
        DirectoryFilesScreen filesScreen = this.screen;
        // With a null tree nothing was searched, so this path ends in NullPointerException.
        if (directory != null) {
            DirectoryFilesScreen.renameInTree(filesScreen, directory, this.item, this.editText, this.position, this.extension);
        } else {
            throw new NullPointerException();
        }
    }

    public RenameRunnable(DirectoryFilesScreen directoryFilesScreen, DocumentFile documentFile, FileEntry fileEntry, EditText editText, int itemPosition, String fileExtension) {
        this.screen = directoryFilesScreen;
        this.tree = documentFile;
        this.item = fileEntry;
        this.editText = editText;
        this.position = itemPosition;
        this.extension = fileExtension;
    }

    public final DocumentFile tree;
    public final EditText editText;

    public final String extension;
    public final FileEntry item;
    public final int position;
    public final DirectoryFilesScreen screen;
}
