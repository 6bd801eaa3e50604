package app.player.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.files.model.FileEntry;
import app.ads.MediaUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class RenameClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        String path;
        BottomSheetDialog optionsDialog = this.dialog;
        optionsDialog.dismiss();
        DirectoryFilesScreen directoryFilesScreen = this.screen;
        FileEntry fileEntry = this.item;
        int i = this.position;
        int DEFAULT_INDEX = DirectoryFilesScreen.DEFAULT_INDEX;
        View dialogView = LayoutInflater.from(directoryFilesScreen).inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(directoryFilesScreen);
        builder.setView(dialogView);
        AlertDialog renameDialog = builder.create();
        TextView textView = (TextView) dialogView.findViewById(R.id.fileName);
        textView.setText(fileEntry != null ? fileEntry.name : null);
        View newNameView = dialogView.findViewById(R.id.newFileName);
        directoryFilesScreen.newNameInput = (EditText) newNameView;
        Button button = (Button) dialogView.findViewById(R.id.cancelBtn);
        String fileExtensionFromUrl = FilesKt.getExtension(new File(fileEntry != null ? fileEntry.path : null));
        if (fileExtensionFromUrl.length() == 0) {
            // No extension in the path: guess it from the media type or the file name
            MediaUtils.Companion mediaUtils = MediaUtils.Companion;
            if (fileEntry != null) {
                path = fileEntry.path;
            } else {
                path = null;
            }
            if (path != null) {
                if (mediaUtils.isAudioFile(path)) {
                    fileExtensionFromUrl = "mp3";
                } else {
                    String name;
                    Boolean endsWithMp3;
                    if (fileEntry != null && (name = fileEntry.name) != null) {
                        endsWithMp3 = name.toLowerCase().endsWith(".mp3");
                    } else {
                        endsWithMp3 = null;
                    }
                    if (!endsWithMp3) {
                        String path2;
                        if (fileEntry != null) {
                            path2 = fileEntry.path;
                        } else {
                            path2 = null;
                        }
                        if (path2 != null) {
                            if (!mediaUtils.isVideoFile(path2)) {
                                Boolean endsWithMp4 = null;
                                if (fileEntry != null) {
                                    String name2 = fileEntry.name;
                                    if (name2 != null) {
                                        endsWithMp4 = name2.toLowerCase().endsWith(".mp4");
                                    }
                                }
                                if (endsWithMp4) {
                                    fileExtensionFromUrl = "mp4";
                                }
                            } else {
                                fileExtensionFromUrl = "mp4";
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        fileExtensionFromUrl = "mp3";
                    }
                }
            } else {
                throw new NullPointerException();
            }
        }
        TextView textView2 = (TextView) dialogView.findViewById(R.id.fileExt);
        StringBuilder sb = new StringBuilder();
        sb.append('.');
        sb.append(fileExtensionFromUrl);
        textView2.setText(sb.toString());
        button.setOnClickListener(new HideLoaderDismissListener(directoryFilesScreen, renameDialog));
        Ref.ObjectRef<String> fileNameRef = new Ref.ObjectRef<>();
        fileNameRef.element = "";
        Button button2 = (Button) dialogView.findViewById(R.id.okBtn);
        if (button2 != null) {
            button2.setOnClickListener(new RenameClickListener2(directoryFilesScreen, fileEntry, renameDialog, i, textView2, fileNameRef));
        }
        renameDialog.show();
    }

    public RenameClickListener(DirectoryFilesScreen directoryFilesScreen, BottomSheetDialog optionsDialog, FileEntry fileEntry, int i) {
        this.screen = directoryFilesScreen;
        this.dialog = optionsDialog;
        this.item = fileEntry;
        this.position = i;
    }

    public final BottomSheetDialog dialog;
    public final FileEntry item;
    public final int position;
    public final DirectoryFilesScreen screen;
}
