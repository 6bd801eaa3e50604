package app.player.ui;

import app.ads.MediaUtils;
import app.files.model.FileEntry;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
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

public final class PlayerDeleteClickListener implements DialogInterface.OnClickListener {
    public final FileEntry mediaFile;
    public final BetterVideoPlayer player;

    public PlayerDeleteClickListener(BetterVideoPlayer betterVideoPlayer, FileEntry fileEntry) {
        this.player = betterVideoPlayer;
        this.mediaFile = fileEntry;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sd", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "sdcard", false) || StringsKt.contains(String.valueOf(this.mediaFile != null ? this.mediaFile.path : null).toLowerCase(), "extsdcard", false)) {
            Context context = this.player.context;
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            String uriString = context.getSharedPreferences("Main", 0).getString("uri", "");
            if (uriString == null) {
                Intrinsics.throwNpe();
                throw null;
            } else if (uriString.length() == 0) {
                View inflate = LayoutInflater.from(this.player.context).inflate(R.layout.custom_image_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this.player.context);
                builder.setView(inflate);
                AlertDialog dialog = builder.create();
                View findViewById = inflate.findViewById(R.id.okBtn);
                Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(uk.hd.\u2026deo.go.player.R.id.okBtn)");
                ((Button) findViewById).setOnClickListener(new PlayerDialogOkListener(0, this, dialog));
                View findViewById2 = inflate.findViewById(R.id.cancelBtn);
                Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(uk.hd.\u2026go.player.R.id.cancelBtn)");
                ((Button) findViewById2).setOnClickListener(new PlayerDialogCancelListener(0, dialog));
                dialog.setContentView(inflate);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                DocumentFile pickedDir = DocumentFile.fromTreeUri(this.player.context, Uri.parse(uriString));
                Uri pickedDirUri = pickedDir != null ? pickedDir.getUri() : null;
                if (pickedDirUri == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String path = MediaUtils.Companion.getStoragePath(this.player.context, pickedDirUri);
                if (StringsKt.split(path, new String[]{"/"}, false, 0).size() <= 4) {
                    BetterVideoPlayer.grantFolderAccess(this.player, this.mediaFile);
                    return;
                }
                String str = (String) StringsKt.split(path, new String[]{"/"}, false, 0).get(StringsKt.split(path, new String[]{"/"}, false, 0).size() - 1);
                FileEntry fileEntry = this.mediaFile;
                String str2 = fileEntry != null ? fileEntry.extension : null;
                if (str.equals(str2)) {
                    Context context2 = this.player.context;
                    if (context2 != null) {
                        Uri parse = Uri.parse(context2.getSharedPreferences("Main", 0).getString("uri", ""));
                        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(uriString1)");
                        DocumentFile documentFile = DocumentFile.fromTreeUri(this.player.context, parse);
                        try {
                            Activity activity = this.player.activity;
                            if (activity != null) {
                                ContentResolver contentResolver = activity.getContentResolver();
                                if (contentResolver != null) {
                                    contentResolver.takePersistableUriPermission(parse, 3);
                                }
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        this.player.deleteWithAccess(documentFile, this.mediaFile);
                    } else {
                        Intrinsics.checkNotNullParameter(context2, "context");
                        throw null;
                    }
                } else {
                    View inflate2 = LayoutInflater.from(this.player.context).inflate(R.layout.custom_image_dialog, null);
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(this.player.context);
                    builder2.setView(inflate2);
                    AlertDialog dialog2 = builder2.create();
                    View findViewById3 = inflate2.findViewById(R.id.okBtn);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(uk.hd.\u2026deo.go.player.R.id.okBtn)");
                    ((Button) findViewById3).setOnClickListener(new PlayerDialogOkListener(1, this, dialog2));
                    View findViewById4 = inflate2.findViewById(R.id.cancelBtn);
                    Intrinsics.checkExpressionValueIsNotNull(findViewById4, "view.findViewById(uk.hd.\u2026go.player.R.id.cancelBtn)");
                    ((Button) findViewById4).setOnClickListener(new PlayerDialogCancelListener(1, dialog2));
                    dialog2.setContentView(inflate2);
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
            }
        } else {
            Uri parse2 = Uri.parse(this.mediaFile != null ? this.mediaFile.path : null);
            Intrinsics.checkExpressionValueIsNotNull(parse2, "Uri.parse(mediaFile?.filePath?.toString())");
            // The path itself: as a uri it would end at a '#' or '?'. A file that stays is not taken off
            if (!new File(this.mediaFile.path).delete()) {
                return;
            }
            BetterVideoPlayer betterVideoPlayer = this.player;
            FileEntry fileEntry2 = this.mediaFile;
            String filePath = fileEntry2 != null ? fileEntry2.path : null;
            if (filePath != null) {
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
