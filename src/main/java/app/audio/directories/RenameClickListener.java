package app.audio.directories;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.adapters.AudioAdapter;
import app.files.model.FileEntry;

import java.io.File;
import java.util.ArrayList;

public final class RenameClickListener implements View.OnClickListener {
    public final AudioFilesFragment fragment;
    public final EditText newName;
    // Holds the new file name (typed name plus extension)
    public final n.h.b.f targetName;
    public final TextView fileExt;
    public final FileEntry dia;
    public final int playPosition;
    public final l.a.c.i alertDialog;

    @Override
    public final void onClick(View view) {
        Editable text = newName.getText();
        if (n.k.h.h(text).length() == 0) {
            return;
        }
        Editable typedName = newName.getText();
        targetName.b = n.k.h.h(typedName).toString() + fileExt.getText();
        File parentDir = new File(dia != null ? dia.voicePath : null).getParentFile();
        File from = new File(parentDir, dia != null ? dia.fileName : null);
        File to = new File(parentDir, (String) targetName.b);

        if (from.exists() && from.renameTo(to)) {
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(to));
            Activity activity = fragment.c();
            if (activity != null) {
                activity.sendBroadcast(intent);
            }

            if (dia != null) {
                dia.setFileName((String) targetName.b);
            }
            if (dia != null) {
                dia.voicePath = to.getAbsolutePath();
            }
            ArrayList<FileEntry> audioFile = fragment.audioFile;
            if (audioFile != null) {
                audioFile.set(playPosition, dia);
            }
            AudioAdapter audioAdapter = fragment.audioAdapter;
            if (audioAdapter != null) {
                audioAdapter.setItems(fragment.audioFile, false, "");
            }
            alertDialog.dismiss();
            AudioFilesFragment.deleteFile(fragment, from.getAbsolutePath());
        }
    }

    public RenameClickListener(AudioFilesFragment fragment, EditText newName, n.h.b.f targetName, TextView fileExt,
            FileEntry dia, int playPosition, l.a.c.i alertDialog) {
        this.fragment = fragment;
        this.newName = newName;
        this.targetName = targetName;
        this.fileExt = fileExt;
        this.dia = dia;
        this.playPosition = playPosition;
        this.alertDialog = alertDialog;
    }
}
