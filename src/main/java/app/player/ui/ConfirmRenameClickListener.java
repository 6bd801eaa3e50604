/*
 * Handles the OK click of a file rename dialog on the folder screen. A blank name does nothing. A
 * path containing "sd" goes through a Storage Access Framework tree saved in the "Main"
 * preferences, and any other path is renamed directly with File.renameTo, after which the media
 * scanner is told, the entry and its list slot are updated and the adapter is refreshed. With a
 * saved tree, the rename runs 800 ms later through the screen's rename methods. Without one, a
 * prompt is shown whose OK button either opens the tree picker or schedules RenameRunnable.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import app.files.model.FileEntry;
import app.ui.animation.AudioAdapter;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

/**
 * Everything the click needs is set once in the constructor, and the screen supplies the input
 * field, the media list, the adapter and the rename helpers.
 */
public final class ConfirmRenameClickListener implements View.OnClickListener {

    public final DirectoryFilesScreen screen;

    public final FileEntry entry;

    public final AlertDialog dialog;

    public final int position;

    /**
     * The extension shown beside the input. On the direct route its text is appended to the
     * trimmed name, and on the tree routes it is passed separately to the rename methods.
     */
    public final TextView extensionView;

    /**
     * Receives the full new name on the direct route. It is the holder given to the constructor,
     * so whoever created this listener sees the same value.
     */
    public final Ref.ObjectRef nameHolder;

    @Override
    public final void onClick(View view) {
        // Only input that is blank after trimming stops here, and then the dialog stays open and
        // nothing else happens.
        Editable text = screen.getNewName().getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "newName.text");
        if (StringsKt.trim(text).length() == 0) {
            return;
        }
        // Files on removable storage are renamed through the Storage Access Framework
        String lowerPath = String.valueOf(this.entry != null ? this.entry.path : null).toLowerCase();
        Intrinsics.checkExpressionValueIsNotNull(lowerPath, "(this as java.lang.String).toLowerCase()");
        // Any lower-cased path containing "sd" takes the tree route below. For example
        // "/storage/emulated/0/Movies/a.mp4" has no "sd" and is renamed here directly.
        if (!StringsKt.contains(lowerPath, "sd", false)) {
            lowerPath = String.valueOf(this.entry != null ? this.entry.path : null).toLowerCase();
            Intrinsics.checkExpressionValueIsNotNull(lowerPath, "(this as java.lang.String).toLowerCase()");
            if (!StringsKt.contains(lowerPath, "sdcard", false)) {
                lowerPath = String.valueOf(this.entry != null ? this.entry.path : null).toLowerCase();
                Intrinsics.checkExpressionValueIsNotNull(lowerPath, "(this as java.lang.String).toLowerCase()");
                if (!StringsKt.contains(lowerPath, "extsdcard", false)) {
                    Ref.ObjectRef holder = this.nameHolder;
                    StringBuilder builder = new StringBuilder();
                    Editable newText = screen.getNewName().getText();
                    Intrinsics.checkExpressionValueIsNotNull(newText, "newName.text");
                    StringBuilder withName = builder.append(StringsKt.trim(newText).toString());
                    TextView extView = this.extensionView;
                    Intrinsics.checkExpressionValueIsNotNull(extView, "fileExt");
                    // The new file name is the trimmed input plus the extension text, so " clip "
                    // with ".mp4" gives "clip.mp4".
                    holder.element = withName.append(extView.getText()).toString();
                    File parentFile = new File(this.entry != null ? this.entry.path : null).getParentFile();
                    // The source is the entry's name inside the parent of its path, not the path
                    // itself, so name and path must agree for the rename to find the file.
                    File from = new File(parentFile, this.entry != null ? this.entry.name : null);
                    File to = new File(parentFile, (String) this.nameHolder.element);
                    // A name already taken in the folder is refused: renameTo would replace that file
                    if (from.exists() && !to.exists() && from.renameTo(to)) {
                        // The media scanner is asked to pick up the file under its new uri only
                        // after a successful rename.
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scanIntent.setData(Uri.fromFile(to));
                        screen.sendBroadcast(scanIntent);
                        FileEntry renamed = this.entry;
                        // The entry takes the new name and absolute path only after the rename
                        // succeeded, so a failed rename leaves it unchanged.
                        if (renamed != null) {
                            renamed.setName((String) this.nameHolder.element);
                        }

                        renamed = this.entry;
                        if (renamed != null) {
                            String absolutePath = to.getAbsolutePath();
                            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "to.absolutePath");
                            renamed.path = absolutePath;
                        }

                        // position must be a valid index of mediaFiles, or set throws
                        // IndexOutOfBoundsException.
                        ArrayList<FileEntry> mediaFiles = screen.mediaFiles;
                        if (mediaFiles != null) {
                            int index = this.position;
                            FileEntry current = this.entry;
                            if (current == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            mediaFiles.set(index, current);
                        }

                        DirectoryFilesScreen owner = screen;
                        AudioAdapter adapter = owner.adapter;
                        if (adapter != null) {
                            // The adapter is refreshed from the same list object that was just
                            // updated.
                            adapter.updateList(owner.mediaFiles, false, "");
                        }
                        // The input dialog closes only on success. If the file is missing, the
                        // name is already taken or renameTo fails, the dialog stays open and the
                        // method still returns here.
                        dialog.dismiss();
                    }
                    return;
                }
            }
        }

        // The tree route reads the saved tree uri, and the "Main" preferences return "" when none
        // has been stored.
        Context context = this.screen;
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        String uriString = context.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", "");
        // On this route the input dialog is closed and the loader is shown before anything is
        // known about the outcome.
        dialog.dismiss();
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) this.screen.findCachedView(R.id.avi_files);
        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }

        Boolean hasUri;
        // A null string from the preferences ends in a NullPointerException instead of being
        // treated as empty.
        if (uriString != null) {
            hasUri = uriString.length() > 0;
        } else {
            hasUri = null;
        }
        if (hasUri == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (hasUri) {
            Uri uri = Uri.parse(uriString);
            Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(uriString)");
            // The tree is built now and kept in a holder, so the delayed runnable reads this same
            // DocumentFile.
            final Ref.ObjectRef documentHolder = new Ref.ObjectRef<>();
            documentHolder.element = DocumentFile.fromTreeUri(screen, uri);
            try {
                // The persisted read and write grant is taken again before use. A
                // SecurityException is only logged, and the rename is scheduled anyway.
                screen.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            // The lookup and the rename run 800 ms later on the current thread's looper.
            new Handler().postDelayed(new Runnable() {

                @Override
                public final void run() {
                    DocumentFile tree = (DocumentFile) documentHolder.element;
                    DocumentFile existing;
                    // Only the tree's direct children are searched for the entry's name, and a
                    // null name throws.
                    if (tree != null) {
                        String name = entry != null ? entry.name : null;
                        if (name == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        existing = tree.findFile(name);
                    } else {
                        existing = null;
                    }

                    // A direct match is renamed by the screen's renameFile with the extension
                    // passed separately. Otherwise the tree root is handed to
                    // DirectoryFilesScreen.renameInTree with the same arguments.
                    if (existing != null) {
                        EditText input = screen.getNewName();
                        TextView extView = extensionView;
                        Intrinsics.checkExpressionValueIsNotNull(extView, "fileExt");
                        screen.renameFile(entry, input, position, existing, extView.getText().toString());
                    } else {
                        DocumentFile root = (DocumentFile) documentHolder.element;
                        // A tree that could not be built throws here.
                        if (root == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        EditText input = screen.getNewName();
                        TextView extView = extensionView;
                        Intrinsics.checkExpressionValueIsNotNull(extView, "fileExt");
                        DirectoryFilesScreen.renameInTree(screen, root, entry, input, position, extView.getText().toString());
                    }
                }
            }, 800L);
        } else {
            // With no saved tree, a prompt is built from custom_image_dialog. Its OK button
            // continues the rename, and its Cancel button gets a DismissClickListener.
            View dialogView = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
            builder.setView(dialogView);
            final AlertDialog permissionDialog = builder.create();

            View v = dialogView.findViewById(R.id.okBtn);
            Intrinsics.checkExpressionValueIsNotNull(v, "view1.findViewById(R.id.okBtn)");
            ((Button) v).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View clicked) {
                    // The entry, extension and position are stored on the screen before the picker
                    // may start, because the rename cannot finish within this click when a tree
                    // still has to be chosen.
                    permissionDialog.dismiss();
                    DirectoryFilesScreen target = screen;
                    target.pendingRenameFile = entry;
                    TextView extView = extensionView;
                    Intrinsics.checkExpressionValueIsNotNull(extView, "fileExt");
                    target.pendingExtension = extView.getText().toString();
                    target.pendingRenamePosition = position;
                    FileEntry renameEntry = entry;
                    EditText input = target.getNewName();
                    int renamePosition = position;
                    TextView extensionText = extensionView;
                    Intrinsics.checkExpressionValueIsNotNull(extensionText, "fileExt");
                    String extension = extensionText.getText().toString();
                    // The saved uri is read again at click time, so a tree stored after the prompt
                    // opened is used. A null value throws.
                    String savedUri = target.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", "");

                    Boolean isEmpty;
                    if (savedUri != null) {
                        isEmpty = savedUri.length() == 0;
                    } else {
                        isEmpty = null;
                    }
                    if (isEmpty == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    if (isEmpty) {
                        // No tree granted yet: ask the user to pick one
                        target.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 11);
                    } else {
                        // These are the same steps as the saved-tree route above: build the tree,
                        // take the grant again, and run RenameRunnable 800 ms later with the
                        // values captured at the top of this click.
                        Uri treeUri = Uri.parse(target.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", ""));
                        Intrinsics.checkExpressionValueIsNotNull(treeUri, "Uri.parse(uriString)");
                        DocumentFile tree = DocumentFile.fromTreeUri(target, treeUri);
                        try {
                            target.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        new Handler().postDelayed(new RenameRunnable(target, tree, renameEntry, input, renamePosition, extension), 800L);
                    }
                }
            });
            v = dialogView.findViewById(R.id.cancelBtn);
            Intrinsics.checkExpressionValueIsNotNull(v, "view1.findViewById(R.id.cancelBtn)");
            ((Button) v).setOnClickListener(new DismissClickListener(permissionDialog));
            permissionDialog.setContentView(dialogView);
            // Back presses and outside taps do not close the prompt, so only its two buttons do.
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }
    }

    public ConfirmRenameClickListener(DirectoryFilesScreen screen, FileEntry entry, AlertDialog dialog, int position, TextView extensionView, Ref.ObjectRef nameHolder) {
        this.screen = screen;
        this.entry = entry;
        this.dialog = dialog;
        this.position = position;
        this.extensionView = extensionView;
        this.nameHolder = nameHolder;
    }
}
