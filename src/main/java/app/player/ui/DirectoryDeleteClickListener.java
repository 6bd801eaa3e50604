package app.player.ui;

import app.files.model.FileEntry;
import app.ads.MediaUtils;
import app.audio.adapters.AudioAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.media.app.mbplayer.R;

import java.io.File;
import java.util.ArrayList;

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
        if (n.k.h.a(String.valueOf(this.mediaFile != null ? this.mediaFile.filePath : null).toLowerCase(), "sd", false, 2) || n.k.h.a(String.valueOf(this.mediaFile != null ? this.mediaFile.filePath : null).toLowerCase(), "sdcard", false, 2) || n.k.h.a(String.valueOf(this.mediaFile != null ? this.mediaFile.filePath : null).toLowerCase(), "extsdcard", false, 2)) {
            this.screen.singleTarget = this.mediaFile;
            String uriString = this.screen.getSharedPreferences("Main", 0).getString("uri", "");
            if (uriString == null) {
                n.h.b.c.d();
                throw null;
            }
            if (uriString.length() == 0) {
                View inflate = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                l.a.c.i.a_2 builder = new l.a.c.i.a_2(this.screen);
                builder.a.p = inflate;
                l.a.c.i dialog = builder.a();
                View findViewById = inflate.findViewById(R.id.okBtn);
                n.h.b.c.b(findViewById, "view.findViewById(R.id.okBtn)");
                ((Button) findViewById).setOnClickListener(new DirectoryDialogOkListener(0, this, dialog));
                View findViewById2 = inflate.findViewById(R.id.cancelBtn);
                n.h.b.c.b(findViewById2, "view.findViewById(R.id.cancelBtn)");
                ((Button) findViewById2).setOnClickListener(new DirectoryDialogCancelListener(0, dialog));
                dialog.a().i(inflate);
                dialog.setCancelable(false);
                dialog.show();
                return;
            }
            l.k.a.a_2 pickedDir = l.k.a.a_2.c(this.screen, Uri.parse(uriString));
            Uri pickedDirUri = pickedDir != null ? ((l.k.a.b) pickedDir).c : null;
            if (pickedDirUri == null) {
                n.h.b.c.d();
                throw null;
            }
            String path = MediaUtils.INSTANCE.getPathFromTreeUri(this.screen, pickedDirUri);
            if (n.k.h.g(path, new String[]{"/"}, false, 0, 6).size() <= 4) {
                DirectoryFilesScreen.ensureFolderAccess(this.screen, this.mediaFile);
                return;
            }
            String str = (String) n.k.h.g(path, new String[]{"/"}, false, 0, 6).get(n.k.h.g(path, new String[]{"/"}, false, 0, 6).size() - 1);
            FileEntry fileEntry = this.mediaFile;
            String str2 = fileEntry != null ? fileEntry.extension : null;
            if (str.equals(str2)) {
                Context context = this.screen;
                if (context != null) {
                    Uri parse = Uri.parse(context.getSharedPreferences("Main", 0).getString("uri", ""));
                    n.h.b.c.b(parse, "Uri.parse(uriString1)");
                    l.k.a.a_2 documentFile = l.k.a.a_2.c(this.screen, parse);
                    try {
                        this.screen.getContentResolver().takePersistableUriPermission(parse, 3);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    this.screen.deleteMediaFile(documentFile, this.mediaFile);
                    return;
                }
                n.h.b.c.e("context");
                throw null;
            } else {
                View inflate2 = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                l.a.c.i.a_2 builder2 = new l.a.c.i.a_2(this.screen);
                builder2.a.p = inflate2;
                l.a.c.i dialog2 = builder2.a();
                View findViewById3 = inflate2.findViewById(R.id.okBtn);
                n.h.b.c.b(findViewById3, "view.findViewById(R.id.okBtn)");
                ((Button) findViewById3).setOnClickListener(new DirectoryDialogOkListener(1, this, dialog2));
                View findViewById4 = inflate2.findViewById(R.id.cancelBtn);
                n.h.b.c.b(findViewById4, "view.findViewById(R.id.cancelBtn)");
                ((Button) findViewById4).setOnClickListener(new DirectoryDialogCancelListener(1, dialog2));
                dialog2.a().i(inflate2);
                dialog2.setCancelable(false);
                dialog2.show();
                return;
            }
        } else {
            Uri parse2 = Uri.parse(this.mediaFile != null ? this.mediaFile.filePath : null);
            n.h.b.c.b(parse2, "Uri.parse(mediaFile?.filePath?.toString())");
            new File(parse2.getPath()).delete();
            DirectoryFilesScreen directoryFilesScreen = this.screen;
            FileEntry fileEntry2 = this.mediaFile;
            String filePath = fileEntry2 != null ? fileEntry2.filePath : null;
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
            n.h.b.c.d();
            throw null;
        }
    }
}
