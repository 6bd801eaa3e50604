package app.player.ui;

import app.files.model.FileEntry;
import app.ads.MediaUtils;
import app.ui.animation.AudioAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import com.media.app.mbplayer.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class DirectoryDeleteClickListener implements DialogInterface.OnClickListener {
    public final FileEntry mediaFile;
    public final DirectoryFilesScreen screen;

    public DirectoryDeleteClickListener(DirectoryFilesScreen directoryFilesScreen, FileEntry fileEntry) {
        this.screen = directoryFilesScreen;
        this.mediaFile = fileEntry;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        this.screen.hasDeletions = true;
        if (StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sd", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sdcard", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "extsdcard", false)) {
            this.screen.singleTarget = this.mediaFile;
            String uriString = this.screen.getSharedPreferences("Main", 0).getString("uri", "");
            if (uriString == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (uriString.length() == 0) {
                View inflate = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
                builder.setView(inflate);
                AlertDialog dialog = builder.create();
                View findViewById = inflate.findViewById(R.id.okBtn);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.okBtn)");
                ((Button) findViewById).setOnClickListener(new DirectoryDialogOkListener(0, this, dialog));
                View findViewById2 = inflate.findViewById(R.id.cancelBtn);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.cancelBtn)");
                ((Button) findViewById2).setOnClickListener(new DirectoryDialogCancelListener(0, dialog));
                dialog.setContentView(inflate);
                dialog.setCancelable(false);
                dialog.show();
                return;
            }
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this.screen, Uri.parse(uriString));
            Uri pickedDirUri = pickedDir != null ? pickedDir.getUri() : null;
            if (pickedDirUri == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String path = MediaUtils.Companion.getStoragePath(this.screen, pickedDirUri);
            if (StringsKt.split(path, new String[]{"/"}, false, 0).size() <= 4) {
                DirectoryFilesScreen.ensureFolderAccess(this.screen, this.mediaFile);
                return;
            }
            String str = (String) StringsKt.split(path, new String[]{"/"}, false, 0).get(StringsKt.split(path, new String[]{"/"}, false, 0).size() - 1);
            FileEntry fileEntry = this.mediaFile;
            String str2 = fileEntry != null ? fileEntry.extension : null;
            if (str.equals(str2)) {
                Context context = this.screen;
                if (context != null) {
                    Uri parse = Uri.parse(context.getSharedPreferences("Main", 0).getString("uri", ""));
                    Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(uriString1)");
                    DocumentFile documentFile = DocumentFile.fromTreeUri(this.screen, parse);
                    try {
                        this.screen.getContentResolver().takePersistableUriPermission(parse, 3);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    this.screen.deleteMediaFile(documentFile, this.mediaFile);
                    return;
                }
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else {
                View inflate2 = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this.screen);
                builder2.setView(inflate2);
                AlertDialog dialog2 = builder2.create();
                View findViewById3 = inflate2.findViewById(R.id.okBtn);
                Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.okBtn)");
                ((Button) findViewById3).setOnClickListener(new DirectoryDialogOkListener(1, this, dialog2));
                View findViewById4 = inflate2.findViewById(R.id.cancelBtn);
                Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(R.id.cancelBtn)");
                ((Button) findViewById4).setOnClickListener(new DirectoryDialogCancelListener(1, dialog2));
                dialog2.setContentView(inflate2);
                dialog2.setCancelable(false);
                dialog2.show();
                return;
            }
        } else {
            Uri parse2 = Uri.parse(this.mediaFile != null ? this.mediaFile.path : null);
            Intrinsics.checkExpressionValueIsNotNull(parse2, "Uri.parse(mediaFile?.path?.toString())");
            // The path itself: as a uri it would end at a '#' or '?'. A file that stays is not taken off
            if (!new File(this.mediaFile.path).delete()) {
                return;
            }
            DirectoryFilesScreen directoryFilesScreen = this.screen;
            FileEntry fileEntry2 = this.mediaFile;
            String filePath = fileEntry2 != null ? fileEntry2.path : null;
            if (filePath != null) {
                DirectoryFilesScreen.scanMediaFile(directoryFilesScreen, filePath);
                ArrayList<FileEntry> arrayList = this.screen.mediaFiles;
                if (arrayList != null) {
                    arrayList.remove(this.mediaFile);
                }
                DirectoryFilesScreen directoryFilesScreen2 = this.screen;
                AudioAdapter audioAdapter = directoryFilesScreen2.adapter;
                if (audioAdapter != null) {
                    audioAdapter.updateList(directoryFilesScreen2.mediaFiles, false, "");
                }
                this.screen.hasDeletions = true;
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
