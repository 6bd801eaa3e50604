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

import com.media.app.mbplayer.R;

import java.io.File;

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
        if (n.k.h.a(String.valueOf(this.mediaFile != null ? this.mediaFile.filePath : null).toLowerCase(), "sd", false, 2) || n.k.h.a(String.valueOf(this.mediaFile != null ? this.mediaFile.filePath : null).toLowerCase(), "sdcard", false, 2) || n.k.h.a(String.valueOf(this.mediaFile != null ? this.mediaFile.filePath : null).toLowerCase(), "extsdcard", false, 2)) {
            Context context = this.player.context;
            if (context == null) {
                n.h.b.c.e("context");
                throw null;
            }
            String uriString = context.getSharedPreferences("Main", 0).getString("uri", "");
            if (uriString == null) {
                n.h.b.c.d();
                throw null;
            } else if (uriString.length() == 0) {
                View inflate = LayoutInflater.from(this.player.context).inflate(R.layout.custom_image_dialog, null);
                l.a.c.i.a_2 builder = new l.a.c.i.a_2(this.player.context);
                builder.a.p = inflate;
                l.a.c.i dialog = builder.a();
                View findViewById = inflate.findViewById(R.id.okBtn);
                n.h.b.c.b(findViewById, "view.findViewById(uk.hd.\u2026deo.go.player.R.id.okBtn)");
                ((Button) findViewById).setOnClickListener(new PlayerDialogOkListener(0, this, dialog));
                View findViewById2 = inflate.findViewById(R.id.cancelBtn);
                n.h.b.c.b(findViewById2, "view.findViewById(uk.hd.\u2026go.player.R.id.cancelBtn)");
                ((Button) findViewById2).setOnClickListener(new PlayerDialogCancelListener(0, dialog));
                dialog.a().i(inflate);
                dialog.setCancelable(false);
                dialog.show();
            } else {
                l.k.a.a_2 pickedDir = l.k.a.a_2.c(this.player.context, Uri.parse(uriString));
                Uri pickedDirUri = pickedDir != null ? ((l.k.a.b) pickedDir).c : null;
                if (pickedDirUri == null) {
                    n.h.b.c.d();
                    throw null;
                }
                String path = MediaUtils.INSTANCE.getPathFromTreeUri(this.player.context, pickedDirUri);
                if (n.k.h.g(path, new String[]{"/"}, false, 0, 6).size() <= 4) {
                    BetterVideoPlayer.grantFolderAccess(this.player, this.mediaFile);
                    return;
                }
                String str = (String) n.k.h.g(path, new String[]{"/"}, false, 0, 6).get(n.k.h.g(path, new String[]{"/"}, false, 0, 6).size() - 1);
                FileEntry fileEntry = this.mediaFile;
                String str2 = fileEntry != null ? fileEntry.extension : null;
                if (str.equals(str2)) {
                    Context context2 = this.player.context;
                    if (context2 != null) {
                        Uri parse = Uri.parse(context2.getSharedPreferences("Main", 0).getString("uri", ""));
                        n.h.b.c.b(parse, "Uri.parse(uriString1)");
                        l.k.a.a_2 documentFile = l.k.a.a_2.c(this.player.context, parse);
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
                        n.h.b.c.e("context");
                        throw null;
                    }
                } else {
                    View inflate2 = LayoutInflater.from(this.player.context).inflate(R.layout.custom_image_dialog, null);
                    l.a.c.i.a_2 builder2 = new l.a.c.i.a_2(this.player.context);
                    builder2.a.p = inflate2;
                    l.a.c.i dialog2 = builder2.a();
                    View findViewById3 = inflate2.findViewById(R.id.okBtn);
                    n.h.b.c.b(findViewById3, "view.findViewById(uk.hd.\u2026deo.go.player.R.id.okBtn)");
                    ((Button) findViewById3).setOnClickListener(new PlayerDialogOkListener(1, this, dialog2));
                    View findViewById4 = inflate2.findViewById(R.id.cancelBtn);
                    n.h.b.c.b(findViewById4, "view.findViewById(uk.hd.\u2026go.player.R.id.cancelBtn)");
                    ((Button) findViewById4).setOnClickListener(new PlayerDialogCancelListener(1, dialog2));
                    dialog2.a().i(inflate2);
                    dialog2.setCancelable(false);
                    dialog2.show();
                }
            }
        } else {
            Uri parse2 = Uri.parse(this.mediaFile != null ? this.mediaFile.filePath : null);
            n.h.b.c.b(parse2, "Uri.parse(mediaFile?.filePath?.toString())");
            new File(parse2.getPath()).delete();
            BetterVideoPlayer betterVideoPlayer = this.player;
            FileEntry fileEntry2 = this.mediaFile;
            String filePath = fileEntry2 != null ? fileEntry2.filePath : null;
            if (filePath != null) {
                try {
                    MediaScannerConnection.scanFile(betterVideoPlayer.context, new String[]{filePath}, null, new ScanCompletedListener());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                n.h.b.c.d();
                throw null;
            }
        }
    }
}
