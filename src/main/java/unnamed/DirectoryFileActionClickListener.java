package unnamed;

import app.player.ui.DirectoryDeleteClickListener;
import app.player.ui.DismissClickListener;
import app.files.model.FileEntry;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.media.app.mbplayer.R;

import java.io.File;
import java.net.URLConnection;
import java.net.URLEncoder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class DirectoryFileActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object activity;
    public final Object item;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        try {
            String str = null;
            Uri parse;
            DirectoryFilesScreen directoryFilesScreen;
            Intent createChooser;
            int i = this.actionId;
            if (i == 0) {
                directoryFilesScreen = (DirectoryFilesScreen) this.activity;
                FileEntry fileEntry = (FileEntry) this.item;
                int i2 = DirectoryFilesScreen.DEFAULT_INDEX;
                directoryFilesScreen.getClass();
                String encode = URLEncoder.encode(fileEntry != null ? fileEntry.name : null, "UTF-8");
                parse = FileProvider.getUriForFile(directoryFilesScreen, directoryFilesScreen.getPackageName() + ".provider", new File(fileEntry != null ? fileEntry.path : str));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", parse);
                intent.putExtra("android.intent.extra.TEXT", "http://share.example/app");
                intent.addFlags(1);
                intent.setType(URLConnection.guessContentTypeFromName(encode));
                createChooser = Intent.createChooser(intent, "Share File");
                directoryFilesScreen.startActivity(createChooser);
                ((BottomSheetDialog) this.dialog).cancel();
            } else if (i == 1) {
                directoryFilesScreen = (DirectoryFilesScreen) this.activity;
                FileEntry fileEntry2 = (FileEntry) this.item;
                int i3 = DirectoryFilesScreen.DEFAULT_INDEX;
                directoryFilesScreen.getClass();
                String str2 = "Delete Media";
                AlertDialog.Builder builder = new AlertDialog.Builder(directoryFilesScreen, R.style.MyAlertDialogStyle);
                builder.setTitle(str2);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Are you sure you want to delete ");
                if (fileEntry2 != null) {
                    str = fileEntry2.name;
                }
                stringBuilder.append(str);
                stringBuilder.append("?");
                builder.setMessage(stringBuilder.toString());
                builder.setPositiveButton(17039379, new DirectoryDeleteClickListener(directoryFilesScreen, fileEntry2));
                builder.setNegativeButton(17039369, new DismissClickListener());
                builder.show();
                ((BottomSheetDialog) this.dialog).cancel();
            } else if (i == 2) {
                DirectoryFilesScreen directoryFilesScreen2 = (DirectoryFilesScreen) this.activity;
                int i4 = DirectoryFilesScreen.DEFAULT_INDEX;
                directoryFilesScreen2.showProperties((FileEntry) this.item);
                ((BottomSheetDialog) this.dialog).cancel();
            } else {
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public DirectoryFileActionClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.actionId = i;
        this.activity = obj;
        this.item = obj2;
        this.dialog = obj3;
    }

    // Rethrows checked exceptions (such as from URLEncoder.encode) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
