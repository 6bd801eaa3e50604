/*
 * Handles the rename action in an audio file's bottom sheet. It closes the sheet and builds an
 * AlertDialog from the custom_dialog layout that shows the current name and the file's extension.
 * Cancel is wired to HideOnClick and OK to RenameClickListener. That listener receives the input
 * and extension views, a shared holder starting as an empty string, the entry and its list
 * position, and it carries out the OK step.
 */
package app.audio.directories;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;

import app.files.model.FileEntry;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FileRenameClickListener implements View.OnClickListener {
    public final AudioFilesFragment fragment;
    public final BottomSheetDialog bottomSheet;
    public final FileEntry item;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The sheet is dismissed first so only the new dialog remains on screen.
        this.bottomSheet.dismiss();
        AudioFilesFragment audioFilesFragment = this.fragment;
        FileEntry fileEntry = this.item;
        int itemPosition = this.position;

        LayoutInflater from = LayoutInflater.from(audioFilesFragment.getActivity());
        View inflate = from.inflate(R.layout.custom_dialog, null);
        FragmentActivity activity = audioFilesFragment.getActivity();
        if (activity == null) {
            // A detached fragment throws NullPointerException here, after the sheet is already
            // gone.
            Intrinsics.throwNpe();
            throw null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        TextView nameView = (TextView) inflate.findViewById(R.id.fileName);
        String filePath = null;
        // filePath is still null at this point, so a missing entry puts null in the name view.
        String oldName = fileEntry != null ? fileEntry.name : filePath;
        nameView.setText(oldName);

        final EditText nameInput = (EditText) inflate.findViewById(R.id.newFileName);
        Button cancelButton = (Button) inflate.findViewById(R.id.cancelBtn);

        if (fileEntry != null) {
            filePath = fileEntry.path;
        }

        // getExtension takes the text after the last dot of the file name; for example, song.mp3
        // gives mp3, which is shown as .mp3.
        String fileExtension = FilesKt.getExtension(new File(filePath));
        final TextView extensionView = (TextView) inflate.findViewById(R.id.fileExt);
        extensionView.setText("." + fileExtension);

        cancelButton.setOnClickListener(new HideOnClick(dialog));
        // Mutable holder shared with RenameClickListener.
        final Ref.ObjectRef newName = new Ref.ObjectRef<>();
        newName.element = "";

        Button okButton = (Button) inflate.findViewById(R.id.okBtn);
        // If the layout has no OK button, the dialog can only be cancelled.
        if (okButton != null) {
            okButton.setOnClickListener(new RenameClickListener(audioFilesFragment, nameInput, newName, extensionView, fileEntry, itemPosition, dialog));
        }

        dialog.show();
    }

    public FileRenameClickListener(AudioFilesFragment audioFilesFragment, BottomSheetDialog bottomSheet, FileEntry fileEntry, int itemPosition) {
        this.fragment = audioFilesFragment;
        this.bottomSheet = bottomSheet;
        this.item = fileEntry;
        this.position = itemPosition;
    }
}
