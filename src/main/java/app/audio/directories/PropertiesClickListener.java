/*
 * Shows a properties dialog for an audio folder chosen from its bottom sheet. The dialog lists the
 * folder name, path and size text from the FileSettings record, and its OK button dismisses it
 * through DismissOnClick. After the dialog is shown, the bottom sheet is cancelled, which, unlike
 * dismiss, also fires any cancel listener set on the sheet.
 */
package app.audio.directories;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;

import app.files.model.FileSettings;

import kotlin.jvm.internal.Intrinsics;

public final class PropertiesClickListener implements View.OnClickListener {
    public final AudioDirectoriesFragment fragment;
    public final FileSettings item;
    public final BottomSheetDialog bottomSheet;

    @Override
    public final void onClick(View view) {
        AudioDirectoriesFragment directoriesFragment = this.fragment;
        FileSettings fileSettings = this.item;
        View inflate = LayoutInflater.from(directoriesFragment.getContext()).inflate(R.layout.properties_dialog, null);
        FragmentActivity activity = directoriesFragment.getActivity();
        if (activity == null) {
            // A detached fragment throws NullPointerException before any dialog is built, so the
            // sheet stays open.
            Intrinsics.throwNpe();
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        ((TextView) inflate.findViewById(R.id.fileName)).setText(fileSettings.folderName);
        ((TextView) inflate.findViewById(R.id.location)).setText(fileSettings.folderPath);
        ((TextView) inflate.findViewById(R.id.size)).setText(fileSettings.sizeText);
        ((TextView) inflate.findViewById(R.id.okBtn)).setOnClickListener(new DismissOnClick(dialog));
        dialog.show();

        // The sheet is cancelled only after show, so it stays open if building the dialog throws.
        this.bottomSheet.cancel();
    }

    public PropertiesClickListener(AudioDirectoriesFragment directoriesFragment, FileSettings fileSettings, BottomSheetDialog bottomSheet) {
        this.fragment = directoriesFragment;
        this.item = fileSettings;
        this.bottomSheet = bottomSheet;
    }
}
