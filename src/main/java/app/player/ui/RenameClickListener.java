/*
 * Opens the rename dialog for one file entry from an options bottom sheet. A click dismisses the
 * sheet, inflates the dialog, shows the current name, exposes the new-name input through the
 * screen's newNameInput field and shows the extension as a separate label. Cancel goes through
 * HideLoaderDismissListener. OK goes through ConfirmRenameClickListener, which receives the entry,
 * the dialog, the list position, the extension label and a name holder.
 */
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
        int itemPosition = this.position;
        View dialogView = LayoutInflater.from(directoryFilesScreen).inflate(R.layout.custom_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(directoryFilesScreen);
        builder.setView(dialogView);
        AlertDialog renameDialog = builder.create();
        TextView nameView = dialogView.findViewById(R.id.fileName);
        nameView.setText(fileEntry != null ? fileEntry.name : null);
        View newNameView = dialogView.findViewById(R.id.newFileName);
        // The input is kept on the screen rather than passed to the OK listener, so each dialog
        // opened replaces the previous reference.
        directoryFilesScreen.newNameInput = (EditText) newNameView;
        Button cancelButton = dialogView.findViewById(R.id.cancelBtn);
        // getExtension returns the text after the last dot of the file name, or an empty string
        // when there is none. The File constructor rejects a null path, so item must be non-null
        // by this point.
        String fileExtension = FilesKt.getExtension(new File(fileEntry != null ? fileEntry.path : null));
        if (fileExtension.length() == 0) {
            // No extension in the path: guess it from the media type or the file name
            MediaUtils.Companion mediaUtils = MediaUtils.Companion;
            if (fileEntry != null) {
                path = fileEntry.path;
            } else {
                path = null;
            }
            if (path != null) {
                // The checks run in order: audio by path gives mp3, then a name ending in .mp3,
                // then video by path gives mp4, then a name ending in .mp4. For example, a path
                // /movies/clip that isVideoFile accepts shows .mp4. If no check matches, the label
                // shows only a dot.
                if (mediaUtils.isAudioFile(path)) {
                    fileExtension = "mp3";
                } else {
                    String name;
                    Boolean endsWithMp3;
                    if (fileEntry != null && (name = fileEntry.name) != null) {
                        // Lower-casing makes the suffix test case-insensitive, so CLIP.MP3 also
                        // gives mp3.
                        endsWithMp3 = name.toLowerCase().endsWith(".mp3");
                    } else {
                        endsWithMp3 = null;
                    }
                    if (!endsWithMp3) {
                        String filePath;
                        if (fileEntry != null) {
                            filePath = fileEntry.path;
                        } else {
                            filePath = null;
                        }
                        if (filePath != null) {
                            if (!mediaUtils.isVideoFile(filePath)) {
                                Boolean endsWithMp4 = null;
                                if (fileEntry != null) {
                                    String entryName = fileEntry.name;
                                    if (entryName != null) {
                                        endsWithMp4 = entryName.toLowerCase().endsWith(".mp4");
                                    }
                                }
                                if (endsWithMp4) {
                                    fileExtension = "mp4";
                                }
                            } else {
                                fileExtension = "mp4";
                            }
                        } else {
                            throw new NullPointerException();
                        }
                    } else {
                        fileExtension = "mp3";
                    }
                }
            } else {
                // A null path ends in NullPointerException instead of reaching the media checks.
                throw new NullPointerException();
            }
        }
        TextView extensionView = dialogView.findViewById(R.id.fileExt);
        StringBuilder sb = new StringBuilder();
        sb.append('.');
        sb.append(fileExtension);
        // The label text, such as .mp4, is handed to the OK listener so the chosen extension
        // travels with it.
        extensionView.setText(sb.toString());
        cancelButton.setOnClickListener(new HideLoaderDismissListener(directoryFilesScreen, renameDialog));
        // This mutable holder starts as the empty string and is shared by reference with
        // ConfirmRenameClickListener, which can update it in place.
        Ref.ObjectRef<String> fileNameRef = new Ref.ObjectRef<>();
        fileNameRef.element = "";
        Button okButton = dialogView.findViewById(R.id.okBtn);
        // If the layout has no OK button, the dialog can only be cancelled.
        if (okButton != null) {
            okButton.setOnClickListener(new ConfirmRenameClickListener(directoryFilesScreen, fileEntry, renameDialog, itemPosition, extensionView, fileNameRef));
        }
        renameDialog.show();
    }

    /**
     * Captures the sheet to close, plus the entry and its list position, for use in onClick.
     */
    public RenameClickListener(DirectoryFilesScreen directoryFilesScreen, BottomSheetDialog optionsDialog, FileEntry fileEntry, int itemPosition) {
        this.screen = directoryFilesScreen;
        this.dialog = optionsDialog;
        this.item = fileEntry;
        this.position = itemPosition;
    }

    public final BottomSheetDialog dialog;
    public final FileEntry item;
    public final int position;
    public final DirectoryFilesScreen screen;
}
