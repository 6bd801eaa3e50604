/*
 * Runnable that locates the document for a folder record inside a picked document tree before
 * renaming it. If a direct child of the tree is named like the folder, it calls renameDirectory
 * with that child; otherwise it starts findDirectoryRecursive from the tree root. The EditText and
 * list position are passed along unchanged.
 */
package app.audio.directories;

import android.widget.EditText;

import androidx.documentfile.provider.DocumentFile;
import app.files.model.FileSettings;
import kotlin.jvm.internal.Intrinsics;

public final class RenameCheckRunnable implements Runnable {
    public final AudioDirectoriesFragment fragment;
    public final DocumentFile pickedDir;
    public final FileSettings item;
    public final EditText nameInput;
    public final int position;

    @Override
    public final void run() {
        DocumentFile targetFile = null;
        // findFile matches display names among direct children only and returns null when none
        // matches.
        if (pickedDir != null) {
            targetFile = pickedDir.findFile(item.folderName);
        }

        if (targetFile != null) {
            fragment.renameDirectory(pickedDir, item, nameInput, position, targetFile);
        } else {
            DocumentFile document = pickedDir;

            // A null tree also reaches this branch and throws NullPointerException here.
            if (document == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            fragment.findDirectoryRecursive(document, item, nameInput, position);
        }
    }

    public RenameCheckRunnable(AudioDirectoriesFragment fragment, DocumentFile pickedDir, FileSettings item, EditText nameInput, int position) {
        this.fragment = fragment;
        this.pickedDir = pickedDir;
        this.item = item;
        this.nameInput = nameInput;
        this.position = position;
    }
}
