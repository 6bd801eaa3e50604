package app.player.ui;

import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;

import app.files.model.FileEntry;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class RenameRunnable implements Runnable {
    @Override
    public final void run() {
        DocumentFile directory = this.callback;
        DocumentFile document = null;
        if (directory != null) {
            FileEntry fileEntry = this.item;
            String name = fileEntry != null ? fileEntry.name : null;
            if (name != null) {
                document = directory.findFile(name);
            } else {
                throw new NullPointerException();
            }
        }
        if (document != null) {
            DirectoryFilesScreen directoryFilesScreen = this.screen;
            FileEntry fileEntry2 = this.item;
            EditText editText = this.editText;
            int i = this.position;
            String newName = this.fileName;
            int DEFAULT_INDEX = DirectoryFilesScreen.DEFAULT_INDEX;
            directoryFilesScreen.renameFile(fileEntry2, editText, i, document, newName);
            return;
        }
        DirectoryFilesScreen directoryFilesScreen2 = this.screen;
        if (directory != null) {
            DirectoryFilesScreen.renameInTree(directoryFilesScreen2, directory, this.item, this.editText, this.position, this.fileName);
        } else {
            throw new NullPointerException();
        }
    }

    public RenameRunnable(DirectoryFilesScreen directoryFilesScreen, DocumentFile documentFile, FileEntry fileEntry, EditText editText, int i, String str) {
        this.screen = directoryFilesScreen;
        this.callback = documentFile;
        this.item = fileEntry;
        this.editText = editText;
        this.position = i;
        this.fileName = str;
    }

    public final DocumentFile callback;
    public final EditText editText;

    public final String fileName;
    public final FileEntry item;
    public final int position;
    public final DirectoryFilesScreen screen;
}
