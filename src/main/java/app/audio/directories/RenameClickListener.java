/*
 * Handles the confirm button of a rename dialog for an audio file. It builds the new name from the
 * typed text and the shown extension, and renames the file within its folder. On success it
 * refreshes the media store, the entry, the fragment's list and its adapter, then closes the
 * dialog.
 */
package app.audio.directories;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.ui.animation.AudioAdapter;
import app.files.model.FileEntry;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;

public final class RenameClickListener implements View.OnClickListener {
    public final AudioFilesFragment fragment;
    public final EditText nameInput;
    // Holds the new file name (typed name plus extension)
    public final Ref.ObjectRef targetName;
    public final TextView fileExt;
    public final FileEntry fileEntry;
    public final int position;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        Editable text = nameInput.getText();
        // Blank or whitespace-only input is ignored and the dialog stays open.
        if (StringsKt.trim(text).length() == 0) {
            return;
        }
        Editable typedName = nameInput.getText();
        // For example, typed "  song " with extension ".mp3" gives "song.mp3". The shared
        // reference is set before the rename is tried, so it holds this name even if the rename
        // then fails.
        targetName.element = StringsKt.trim(typedName).toString() + fileExt.getText();
        // The target stays in the source's own folder; only the file name changes.
        File parentDir = new File(fileEntry != null ? fileEntry.path : null).getParentFile();
        File from = new File(parentDir, fileEntry != null ? fileEntry.name : null);
        File to = new File(parentDir, (String) targetName.element);

        // A name already taken in the folder is refused: renameTo would replace that file
        if (from.exists() && !to.exists() && from.renameTo(to)) {
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Broadcasting the new file's URI asks the media scanner to index it under its new
            // path.
            intent.setData(Uri.fromFile(to));
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.sendBroadcast(intent);
            }

            if (fileEntry != null) {
                fileEntry.setName((String) targetName.element);
            }
            if (fileEntry != null) {
                fileEntry.path = to.getAbsolutePath();
            }
            ArrayList<FileEntry> audioFiles = fragment.audioFiles;
            if (audioFiles != null) {
                // The same entry object goes back into the slot at the position the dialog was
                // opened for.
                audioFiles.set(position, fileEntry);
            }
            AudioAdapter audioAdapter = fragment.adapter;
            if (audioAdapter != null) {
                audioAdapter.updateList(fragment.audioFiles, false, "");
            }
            alertDialog.dismiss();
            // Runs last with the old path, which after a successful rename no longer names a file
            // on disk.
            AudioFilesFragment.deleteFile(fragment, from.getAbsolutePath());
        }
    }

    public RenameClickListener(AudioFilesFragment fragment, EditText nameInput, Ref.ObjectRef targetName, TextView fileExt,
            FileEntry fileEntry, int position, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.targetName = targetName;
        this.fileExt = fileExt;
        this.fileEntry = fileEntry;
        this.position = position;
        this.alertDialog = alertDialog;
    }
}
