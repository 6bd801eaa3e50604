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
    public final EditText newName;
    // Holds the new file name (typed name plus extension)
    public final Ref.ObjectRef targetName;
    public final TextView fileExt;
    public final FileEntry dia;
    public final int playPosition;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        Editable text = newName.getText();
        if (StringsKt.trim(text).length() == 0) {
            return;
        }
        Editable typedName = newName.getText();
        targetName.element = StringsKt.trim(typedName).toString() + fileExt.getText();
        File parentDir = new File(dia != null ? dia.path : null).getParentFile();
        File from = new File(parentDir, dia != null ? dia.name : null);
        File to = new File(parentDir, (String) targetName.element);

        // A name already taken in the folder is refused: renameTo would replace that file
        if (from.exists() && !to.exists() && from.renameTo(to)) {
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(to));
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.sendBroadcast(intent);
            }

            if (dia != null) {
                dia.setName((String) targetName.element);
            }
            if (dia != null) {
                dia.path = to.getAbsolutePath();
            }
            ArrayList<FileEntry> audioFile = fragment.audioFiles;
            if (audioFile != null) {
                audioFile.set(playPosition, dia);
            }
            AudioAdapter audioAdapter = fragment.adapter;
            if (audioAdapter != null) {
                audioAdapter.updateList(fragment.audioFiles, false, "");
            }
            alertDialog.dismiss();
            AudioFilesFragment.deleteFile(fragment, from.getAbsolutePath());
        }
    }

    public RenameClickListener(AudioFilesFragment fragment, EditText newName, Ref.ObjectRef targetName, TextView fileExt,
            FileEntry dia, int playPosition, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.newName = newName;
        this.targetName = targetName;
        this.fileExt = fileExt;
        this.dia = dia;
        this.playPosition = playPosition;
        this.alertDialog = alertDialog;
    }
}
