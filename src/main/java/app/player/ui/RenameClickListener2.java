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

import app.files.model.FileEntry;
import app.player.ui.adapter.AudioAdapter;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class RenameClickListener2 implements View.OnClickListener {

    public final DirectoryFilesScreen screen;

    public final FileEntry entry;

    public final l.a.c.i dialog;

    public final int position;

    public final TextView extensionView;

    public final n.h.b.f nameHolder;

    @Override
    public final void onClick(View view) {
        Editable text = screen.getNewName().getText();
        n.h.b.c.b(text, "newName.text");
        if (n.k.h.h(text).length() == 0) {
            return;
        }
        // Files on removable storage are renamed through the Storage Access Framework
        String lowerPath = String.valueOf(this.entry != null ? this.entry.path : null).toLowerCase();
        n.h.b.c.b(lowerPath, "(this as java.lang.String).toLowerCase()");
        if (!n.k.h.a(lowerPath, "sd", false, 2)) {
            lowerPath = String.valueOf(this.entry != null ? this.entry.path : null).toLowerCase();
            n.h.b.c.b(lowerPath, "(this as java.lang.String).toLowerCase()");
            if (!n.k.h.a(lowerPath, "sdcard", false, 2)) {
                lowerPath = String.valueOf(this.entry != null ? this.entry.path : null).toLowerCase();
                n.h.b.c.b(lowerPath, "(this as java.lang.String).toLowerCase()");
                if (!n.k.h.a(lowerPath, "extsdcard", false, 2)) {
                    n.h.b.f holder = this.nameHolder;
                    StringBuilder builder = new StringBuilder();
                    Editable newText = screen.getNewName().getText();
                    n.h.b.c.b(newText, "newName.text");
                    StringBuilder withName = builder.append(n.k.h.h(newText).toString());
                    TextView extView = this.extensionView;
                    n.h.b.c.b(extView, "fileExt");
                    holder.b = withName.append(extView.getText()).toString();
                    File parentFile = new File(this.entry != null ? this.entry.path : null).getParentFile();
                    File from = new File(parentFile, this.entry != null ? this.entry.name : null);
                    File to = new File(parentFile, (String) this.nameHolder.b);
                    if (from.exists() && from.renameTo(to)) {
                        Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        scanIntent.setData(Uri.fromFile(to));
                        screen.sendBroadcast(scanIntent);
                        FileEntry renamed = this.entry;
                        if (renamed != null) {
                            renamed.setName((String) this.nameHolder.b);
                        }

                        renamed = this.entry;
                        if (renamed != null) {
                            String absolutePath = to.getAbsolutePath();
                            n.h.b.c.b(absolutePath, "to.absolutePath");
                            renamed.path = absolutePath;
                        }

                        ArrayList<FileEntry> mediaFiles = screen.mediaFiles;
                        if (mediaFiles != null) {
                            int index = this.position;
                            FileEntry current = this.entry;
                            if (current == null) {
                                n.h.b.c.d();
                                throw null;
                            }
                            mediaFiles.set(index, current);
                        }

                        DirectoryFilesScreen owner = screen;
                        AudioAdapter adapter = owner.adapter;
                        if (adapter != null) {
                            adapter.updateList(owner.mediaFiles, false, "");
                        }
                        dialog.dismiss();
                    }
                    return;
                }
            }
        }

        Context context = this.screen;
        if (context == null) {
            n.h.b.c.e("context");
            throw null;
        }
        String uriString = context.getSharedPreferences("Main", 0).getString("uri", "");
        dialog.dismiss();
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) this.screen.findCachedView(R.id.avi_files);
        if (loader != null) {
            loader.setVisibility(0);
        }

        Boolean hasUri;
        if (uriString != null) {
            hasUri = uriString.length() > 0;
        } else {
            hasUri = null;
        }
        if (hasUri == null) {
            n.h.b.c.d();
            throw null;
        }

        if (hasUri) {
            Uri uri = Uri.parse(uriString);
            n.h.b.c.b(uri, "Uri.parse(uriString)");
            final n.h.b.f documentHolder = new n.h.b.f<>();
            documentHolder.b = l.k.a.a_2.c(screen, uri);
            try {
                screen.getContentResolver().takePersistableUriPermission(uri, 3);
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            new Handler().postDelayed(new Runnable() {

                @Override
                public final void run() {
                    l.k.a.a_2 tree = (l.k.a.a_2) documentHolder.b;
                    l.k.a.a_2 existing;
                    if (tree != null) {
                        String name = entry != null ? entry.name : null;
                        if (name == null) {
                            n.h.b.c.d();
                            throw null;
                        }
                        existing = tree.b(name);
                    } else {
                        existing = null;
                    }

                    if (existing != null) {
                        EditText input = screen.getNewName();
                        TextView extView = extensionView;
                        n.h.b.c.b(extView, "fileExt");
                        screen.renameFoundDocument(entry, input, position, existing, extView.getText().toString());
                    } else {
                        l.k.a.a_2 root = (l.k.a.a_2) documentHolder.b;
                        if (root == null) {
                            n.h.b.c.d();
                            throw null;
                        }
                        EditText input = screen.getNewName();
                        TextView extView = extensionView;
                        n.h.b.c.b(extView, "fileExt");
                        DirectoryFilesScreen.findAndRenameDocument(screen, root, entry, input, position, extView.getText().toString());
                    }
                }
            }, 800L);
        } else {
            View dialogView = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);

            l.a.c.i.a_2 builder = new l.a.c.i.a_2(this.screen);
            builder.d(dialogView);
            final l.a.c.i permissionDialog = builder.a();

            View v = dialogView.findViewById(R.id.okBtn);
            n.h.b.c.b(v, "view1.findViewById(R.id.okBtn)");
            ((Button) v).setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View clicked) {
                    permissionDialog.dismiss();
                    DirectoryFilesScreen target = screen;
                    target.pendingRenameFile = entry;
                    TextView extView = extensionView;
                    n.h.b.c.b(extView, "fileExt");
                    target.pendingExtension = extView.getText().toString();
                    target.pendingRenamePosition = position;
                    FileEntry renameEntry = entry;
                    EditText input = target.getNewName();
                    int renamePosition = position;
                    TextView extensionText = extensionView;
                    n.h.b.c.b(extensionText, "fileExt");
                    String extension = extensionText.getText().toString();
                    String savedUri = target.getSharedPreferences("Main", 0).getString("uri", "");

                    Boolean isEmpty;
                    if (savedUri != null) {
                        isEmpty = savedUri.length() == 0;
                    } else {
                        isEmpty = null;
                    }
                    if (isEmpty == null) {
                        n.h.b.c.d();
                        throw null;
                    }

                    if (isEmpty) {
                        // No tree granted yet: ask the user to pick one
                        target.startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"), 11);
                    } else {
                        Uri treeUri = Uri.parse(target.getSharedPreferences("Main", 0).getString("uri", ""));
                        n.h.b.c.b(treeUri, "Uri.parse(uriString)");
                        l.k.a.a_2 tree = l.k.a.a_2.c(target, treeUri);
                        try {
                            target.getContentResolver().takePersistableUriPermission(treeUri, 3);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        new Handler().postDelayed(new RenameDocumentRunnable(target, tree, renameEntry, input, renamePosition, extension), 800L);
                    }
                }
            });
            v = dialogView.findViewById(R.id.cancelBtn);
            n.h.b.c.b(v, "view1.findViewById(R.id.cancelBtn)");
            ((Button) v).setOnClickListener(new DismissClickListener(permissionDialog));
            permissionDialog.a().i(dialogView);
            permissionDialog.setCancelable(false);
            permissionDialog.show();
        }
    }

    public RenameClickListener2(DirectoryFilesScreen screen, FileEntry entry, l.a.c.i dialog, int position, TextView extensionView, n.h.b.f nameHolder) {
        this.screen = screen;
        this.entry = entry;
        this.dialog = dialog;
        this.position = position;
        this.extensionView = extensionView;
        this.nameHolder = nameHolder;
    }
}
