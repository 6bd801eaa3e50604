/*
 * Handles a confirmed delete on the directory screen. Paths that look like removable storage are
 * deleted through a document tree URI saved in the "Main" preferences, and only when that tree's
 * last path part matches the entry's folder. Other paths are deleted directly with File. When no
 * tree is saved, or the saved tree is for another folder, a non-cancelable dialog appears, and its
 * OK button (DirectoryDialogOkListener) asks the screen for folder access. The handler reads and
 * writes the screen's hasDeletions, pendingDeleteFile, mediaFiles and adapter fields.
 */
package app.player.ui;

import app.files.model.FileEntry;
import app.ads.MediaUtils;
import app.ui.animation.AudioAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

/**
 * Keeps the screen and the entry to delete, and DirectoryDialogOkListener reads both back from
 * this instance when OK is pressed.
 */
public final class DirectoryDeleteClickListener implements DialogInterface.OnClickListener {
    public final FileEntry mediaFile;
    public final DirectoryFilesScreen screen;

    public DirectoryDeleteClickListener(DirectoryFilesScreen directoryFilesScreen, FileEntry fileEntry) {
        this.screen = directoryFilesScreen;
        this.mediaFile = fileEntry;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // Set as soon as the user confirms, whichever branch follows and whether or not the delete
        // succeeds.
        this.screen.hasDeletions = true;
        // The test is case-insensitive because of toLowerCase. For example, "/mnt/sdcard/a.mp4"
        // enters this branch, while "/storage/emulated/0/Movies/clip.mp4" contains no "sd" and
        // goes to the direct delete.
        if (StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sd", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sdcard", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "extsdcard", false)) {
            // Recorded on the screen before any of the storage-branch outcomes, including the
            // dialog and the folder-access request.
            this.screen.pendingDeleteFile = this.mediaFile;
            // An empty string, the default, means no tree URI has been saved yet, so the access
            // dialog is shown with mode 0.
            String uriString = this.screen.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", "");
            if (uriString == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (uriString.length() == 0) {
                View dialogView = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
                builder.setView(dialogView);
                AlertDialog permissionDialog = builder.create();
                View okButton = dialogView.findViewById(R.id.okBtn);
                Intrinsics.checkExpressionValueIsNotNull(okButton, "view.findViewById(R.id.okBtn)");
                ((Button) okButton).setOnClickListener(new DirectoryDialogOkListener(0, this, permissionDialog));
                View cancelButton = dialogView.findViewById(R.id.cancelBtn);
                Intrinsics.checkExpressionValueIsNotNull(cancelButton, "view.findViewById(R.id.cancelBtn)");
                ((Button) cancelButton).setOnClickListener(new DirectoryDialogCancelListener(0, permissionDialog));
                permissionDialog.setContentView(dialogView);
                // Non-cancelable, so back and outside taps are ignored and the dialog closes only
                // through OK or Cancel.
                permissionDialog.setCancelable(false);
                permissionDialog.show();
                return;
            }
            // A saved URI that DocumentFile cannot resolve to a tree ends in a
            // NullPointerException.
            DocumentFile pickedDir = DocumentFile.fromTreeUri(this.screen, Uri.parse(uriString));
            Uri pickedDirUri = pickedDir != null ? pickedDir.getUri() : null;
            if (pickedDirUri == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String path = MediaUtils.Companion.getStoragePath(this.screen, pickedDirUri);
            // Four or fewer "/"-separated parts, counting the leading empty part, lead straight to
            // a folder-access request. For example, "/storage/ABCD-1234/Movies" gives ["",
            // "storage", "ABCD-1234", "Movies"], which has size 4.
            if (StringsKt.split(path, new String[]{"/"}, false, 0).size() <= 4) {
                DirectoryFilesScreen.ensureFolderAccess(this.screen, this.mediaFile);
                return;
            }
            // The last part, such as "Clips" from "/storage/ABCD-1234/Movies/Clips", must equal
            // the entry's folderName for the delete to go ahead.
            String lastSegment = StringsKt.split(path, new String[]{"/"}, false, 0).get(StringsKt.split(path, new String[]{"/"}, false, 0).size() - 1);
            FileEntry fileEntry = this.mediaFile;
            String entryFolderName = fileEntry != null ? fileEntry.folderName : null;
            if (lastSegment.equals(entryFolderName)) {
                Context context = this.screen;
                if (context != null) {
                    // Re-reads the same preference to build the URI used both for DocumentFile and
                    // for the permission call.
                    Uri treeUri = Uri.parse(context.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", ""));
                    Intrinsics.checkExpressionValueIsNotNull(treeUri, "Uri.parse(uriString1)");
                    DocumentFile documentFile = DocumentFile.fromTreeUri(this.screen, treeUri);
                    // A SecurityException from persisting read and write access is printed, and
                    // the delete still runs.
                    try {
                        this.screen.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    this.screen.deleteMediaFile(documentFile, this.mediaFile);
                    return;
                }
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            } else {
                // The saved tree belongs to another folder, so the same dialog is shown but with
                // mode 1 listeners.
                View dialogView = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
                builder.setView(dialogView);
                AlertDialog permissionDialog = builder.create();
                View okButton = dialogView.findViewById(R.id.okBtn);
                Intrinsics.checkExpressionValueIsNotNull(okButton, "view.findViewById(R.id.okBtn)");
                ((Button) okButton).setOnClickListener(new DirectoryDialogOkListener(1, this, permissionDialog));
                View cancelButton = dialogView.findViewById(R.id.cancelBtn);
                Intrinsics.checkExpressionValueIsNotNull(cancelButton, "view.findViewById(R.id.cancelBtn)");
                ((Button) cancelButton).setOnClickListener(new DirectoryDialogCancelListener(1, permissionDialog));
                permissionDialog.setContentView(dialogView);
                permissionDialog.setCancelable(false);
                permissionDialog.show();
                return;
            }
        } else {
            // On the non-storage path, the parsed URI serves only the null check, and the deletion
            // uses the raw path.
            Uri fileUri = Uri.parse(this.mediaFile != null ? this.mediaFile.path : null);
            Intrinsics.checkExpressionValueIsNotNull(fileUri, "Uri.parse(mediaFile?.path?.toString())");
            // The path itself: as a uri it would end at a '#' or '?'. A file that stays is not taken off
            if (!new File(this.mediaFile.path).delete()) {
                return;
            }
            // After a successful delete, the path is rescanned, the entry is removed from
            // mediaFiles by equals, the adapter is refreshed with the shortened list, and
            // hasDeletions is set again.
            DirectoryFilesScreen directoryFilesScreen = this.screen;
            FileEntry deletedEntry = this.mediaFile;
            String filePath = deletedEntry != null ? deletedEntry.path : null;
            if (filePath != null) {
                DirectoryFilesScreen.scanMediaFile(directoryFilesScreen, filePath);
                ArrayList<FileEntry> mediaList = this.screen.mediaFiles;
                if (mediaList != null) {
                    mediaList.remove(this.mediaFile);
                }
                DirectoryFilesScreen filesScreen = this.screen;
                AudioAdapter audioAdapter = filesScreen.adapter;
                if (audioAdapter != null) {
                    audioAdapter.updateList(filesScreen.mediaFiles, false, "");
                }
                this.screen.hasDeletions = true;
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
