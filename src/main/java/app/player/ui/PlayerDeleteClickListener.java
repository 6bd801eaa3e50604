/*
 * Handles a confirmed delete of the entry shown in the video player. Paths containing "sd" are
 * deleted through the tree URI saved in the "Main" preferences when its last path part matches the
 * entry's folderName. Otherwise a non-cancelable dialog appears, and its OK button
 * (PlayerDialogOkListener) asks the player for folder access. Other paths are deleted with File
 * and, on success, handed to the media scanner. The handler uses the player's context and activity
 * fields and does not update any file list.
 */
package app.player.ui;

import app.ads.MediaUtils;
import app.files.model.FileEntry;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import com.media.app.mbplayer.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

/**
 * Keeps the player and the entry so that PlayerDialogOkListener can read them back when OK is
 * pressed.
 */
public final class PlayerDeleteClickListener implements DialogInterface.OnClickListener {
    public final FileEntry mediaFile;
    public final BetterVideoPlayer player;

    public PlayerDeleteClickListener(BetterVideoPlayer betterVideoPlayer, FileEntry fileEntry) {
        this.player = betterVideoPlayer;
        this.mediaFile = fileEntry;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // Same case-insensitive substring test as on the directory screen. For example,
        // "/mnt/sdcard/Movies/a.mp4" enters this branch and "/storage/emulated/0/Movies/a.mp4"
        // does not.
        if (StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sd", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sdcard", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "extsdcard", false)) {
            // The whole storage branch goes through the player's context, so a null context throws
            // before any preference is read.
            Context context = this.player.context;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            // An empty string, the default, means no tree has been saved yet, so the access dialog
            // is shown with mode 0.
            String uriString = context.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", "");
            if (uriString == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (uriString.length() == 0) {
                View dialogView = LayoutInflater.from(this.player.context).inflate(R.layout.custom_image_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.player.context);
                builder.setView(dialogView);
                AlertDialog permissionDialog = builder.create();
                View okButton = dialogView.findViewById(R.id.okBtn);
                Intrinsics.checkExpressionValueIsNotNull(okButton, "view.findViewById(uk.hd.\u2026deo.go.player.R.id.okBtn)");
                ((Button) okButton).setOnClickListener(new PlayerDialogOkListener(0, this, permissionDialog));
                View cancelButton = dialogView.findViewById(R.id.cancelBtn);
                Intrinsics.checkExpressionValueIsNotNull(cancelButton, "view.findViewById(uk.hd.\u2026go.player.R.id.cancelBtn)");
                ((Button) cancelButton).setOnClickListener(new PlayerDialogCancelListener(0, permissionDialog));
                permissionDialog.setContentView(dialogView);
                // Non-cancelable, so back and outside taps are ignored, leaving only OK or Cancel
                // to close it.
                permissionDialog.setCancelable(false);
                permissionDialog.show();
            } else {
                // A tree URI that DocumentFile cannot resolve ends in a NullPointerException.
                DocumentFile pickedDir = DocumentFile.fromTreeUri(this.player.context, Uri.parse(uriString));
                Uri pickedDirUri = pickedDir != null ? pickedDir.getUri() : null;
                if (pickedDirUri == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String path = MediaUtils.Companion.getStoragePath(this.player.context, pickedDirUri);
                // Four or fewer parts send the request straight to grantFolderAccess without a
                // dialog. For example, "/storage/ABCD-1234/Movies" gives ["", "storage",
                // "ABCD-1234", "Movies"].
                if (StringsKt.split(path, new String[]{"/"}, false, 0).size() <= 4) {
                    BetterVideoPlayer.grantFolderAccess(this.player, this.mediaFile);
                    return;
                }
                // The last part, such as "Clips" from "/storage/ABCD-1234/Movies/Clips", must
                // equal the entry's folderName for the delete to go ahead.
                String lastSegment = StringsKt.split(path, new String[]{"/"}, false, 0).get(StringsKt.split(path, new String[]{"/"}, false, 0).size() - 1);
                FileEntry fileEntry = this.mediaFile;
                String entryFolderName = fileEntry != null ? fileEntry.folderName : null;
                if (lastSegment.equals(entryFolderName)) {
                    Context playerContext = this.player.context;
                    if (playerContext != null) {
                        Uri treeUri = Uri.parse(playerContext.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", ""));
                        Intrinsics.checkExpressionValueIsNotNull(treeUri, "Uri.parse(uriString1)");
                        DocumentFile documentFile = DocumentFile.fromTreeUri(this.player.context, treeUri);
                        // Persisting read and write access is skipped when the activity or its
                        // resolver is null, and a SecurityException is printed. In every case
                        // deleteWithAccess still runs afterwards.
                        try {
                            Activity activity = this.player.activity;
                            if (activity != null) {
                                ContentResolver contentResolver = activity.getContentResolver();
                                if (contentResolver != null) {
                                    contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        this.player.deleteWithAccess(documentFile, this.mediaFile);
                    } else {
                        Intrinsics.checkNotNullParameter(playerContext, "context");
                        throw null;
                    }
                } else {
                    // The saved tree belongs to another folder, so the same dialog is shown but
                    // with mode 1 listeners.
                    View dialogView = LayoutInflater.from(this.player.context).inflate(R.layout.custom_image_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.player.context);
                    builder.setView(dialogView);
                    AlertDialog permissionDialog = builder.create();
                    View okButton = dialogView.findViewById(R.id.okBtn);
                    Intrinsics.checkExpressionValueIsNotNull(okButton, "view.findViewById(uk.hd.\u2026deo.go.player.R.id.okBtn)");
                    ((Button) okButton).setOnClickListener(new PlayerDialogOkListener(1, this, permissionDialog));
                    View cancelButton = dialogView.findViewById(R.id.cancelBtn);
                    Intrinsics.checkExpressionValueIsNotNull(cancelButton, "view.findViewById(uk.hd.\u2026go.player.R.id.cancelBtn)");
                    ((Button) cancelButton).setOnClickListener(new PlayerDialogCancelListener(1, permissionDialog));
                    permissionDialog.setContentView(dialogView);
                    permissionDialog.setCancelable(false);
                    permissionDialog.show();
                }
            }
        } else {
            // On the non-storage path, the parsed URI serves only the null check, and the deletion
            // uses the raw path.
            Uri fileUri = Uri.parse(this.mediaFile != null ? this.mediaFile.path : null);
            Intrinsics.checkExpressionValueIsNotNull(fileUri, "Uri.parse(mediaFile?.filePath?.toString())");
            // The path itself: as a uri it would end at a '#' or '?'. A file that stays is not taken off
            if (!new File(this.mediaFile.path).delete()) {
                return;
            }
            BetterVideoPlayer betterVideoPlayer = this.player;
            FileEntry deletedEntry = this.mediaFile;
            String filePath = deletedEntry != null ? deletedEntry.path : null;
            if (filePath != null) {
                // Only a media scan follows a successful delete here, and any exception from
                // starting the scan is printed rather than passed on.
                try {
                    MediaScannerConnection.scanFile(betterVideoPlayer.context, new String[]{filePath}, null, new EmptyScanCompletedListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }
}
