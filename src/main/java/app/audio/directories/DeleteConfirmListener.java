/*
 * Dialog button handler that deletes one audio file entry. It asks the fragment to scan the path
 * so the media store entry is removed, drops the FileEntry from the fragment's list and refreshes
 * the adapter with that list.
 */
package app.audio.directories;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.files.model.FileEntry;
import app.ui.animation.AudioAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AudioFilesFragment fragment;
    public final FileEntry item;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String filePath = null;

        FileEntry fileEntry = this.item;
        if (fileEntry != null) {
            filePath = fileEntry.path;
        }

        // A missing entry or path throws NullPointerException before anything is scanned or
        // removed.
        if (filePath == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        AudioFilesFragment.deleteFile(this.fragment, filePath);
        ArrayList<FileEntry> audioFiles = this.fragment.audioFiles;
        if (audioFiles != null) {
            // remove(Object) uses equals and drops only the first match; the list changes at once,
            // while the media store removal waits for the scan callback.
            audioFiles.remove(this.item);
        }
        AudioAdapter audioAdapter = this.fragment.adapter;
        if (audioAdapter != null) {
            audioAdapter.updateList(this.fragment.audioFiles, false, "");
        }
    }

    public DeleteConfirmListener(AudioFilesFragment audioFilesFragment, FileEntry fileEntry) {
        this.fragment = audioFilesFragment;
        this.item = fileEntry;
    }
}
