package app.audio.directories;

import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;
import app.files.model.FileSettings;
import kotlin.jvm.internal.Intrinsics;

public final class RenameCheckRunnable implements Runnable {
    public final AudioDirectoriesFragment fragment;
    public final DocumentFile existingItem;
    public final FileSettings item;
    public final EditText nameInput;
    public final int position;

    @Override
    public final void run() {
        DocumentFile existing = null;
        if (existingItem != null) {
            existing = existingItem.findFile(item.query);
        }

        if (existing != null) {
            fragment.renameDirectory(existingItem, item, nameInput, position, existing);
        } else {
            AudioDirectoriesFragment directoriesFragment = fragment;
            DocumentFile document = existingItem;

            if (document == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            directoriesFragment.findDirectoryRecursive(document, item, nameInput, position);
        }
    }

    public RenameCheckRunnable(AudioDirectoriesFragment fragment, DocumentFile baseDocument, FileSettings item, EditText nameInput, int position) {
        this.fragment = fragment;
        this.existingItem = baseDocument;
        this.item = item;
        this.nameInput = nameInput;
        this.position = position;
    }
}
