/*
 * Opens the rename dialog for an audio folder from its bottom sheet. The dialog, built from
 * custom_dialog_direct, shows the current folder name and stores its input field on the fragment's
 * newName field. Cancel closes it through CancelOnClick, and OK hands the record, dialog and list
 * position to RenameDirectoryConfirmListener. The bottom sheet is dismissed only after the dialog
 * is shown.
 */
package app.audio.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;

import app.files.model.FileSettings;

import kotlin.jvm.internal.Intrinsics;

public final class RenameDirectoryClickListener implements View.OnClickListener {
    public final AudioDirectoriesFragment fragment;
    public final FileSettings item;
    public final int position;
    public final BottomSheetDialog bottomSheet;

    @Override
    public final void onClick(View view) {
        AudioDirectoriesFragment directoriesFragment = this.fragment;
        FileSettings fileSettings = this.item;
        int itemPosition = this.position;
        LayoutInflater from = LayoutInflater.from(directoriesFragment.getActivity());
        View inflate = from.inflate(R.layout.custom_dialog_direct, null);
        Context context = directoriesFragment.getContext();
        if (context == null) {
            // A detached fragment throws NullPointerException here, leaving the sheet open.
            Intrinsics.throwNpe();
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        ((TextView) inflate.findViewById(R.id.directName)).setText(fileSettings.folderName);
        View nameInput = inflate.findViewById(R.id.newFileName);
        // Throws if the layout lacks newFileName, before the fragment field is touched.
        Intrinsics.checkExpressionValueIsNotNull(nameInput, "view.findViewById<EditText>(R.id.newFileName)");
        // The input field is kept on the fragment rather than passed to the confirm listener, and
        // each new dialog overwrites the one stored before.
        directoriesFragment.newName = (EditText) nameInput;
        ((Button) inflate.findViewById(R.id.cancelBtn)).setOnClickListener(new CancelOnClick(dialog));
        Button okButton = (Button) inflate.findViewById(R.id.okBtn);
        if (okButton != null) {
            okButton.setOnClickListener(new RenameDirectoryConfirmListener(directoriesFragment, fileSettings, dialog, itemPosition));
        }
        dialog.show();

        this.bottomSheet.dismiss();
    }

    public RenameDirectoryClickListener(AudioDirectoriesFragment directoriesFragment, FileSettings fileSettings, int itemPosition, BottomSheetDialog bottomSheet) {
        this.fragment = directoriesFragment;
        this.item = fileSettings;
        this.position = itemPosition;
        this.bottomSheet = bottomSheet;
    }
}
