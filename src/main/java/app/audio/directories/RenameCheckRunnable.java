package app.audio.directories;

import android.widget.EditText;

import app.files.model.FileSettings;

public final class RenameCheckRunnable implements Runnable {
    public final DirectoriesFragment fragment;
    public final l.k.a.a_2 existingItem;
    public final FileSettings item;
    public final EditText nameInput;
    public final int position;

    @Override
    public final void run() {
        l.k.a.a_2 existing = null;
        if (existingItem != null) {
            existing = existingItem.b(item.query);
        }

        if (existing != null) {
            fragment.showNameConflict(existingItem, item, nameInput, position, existing);
        } else {
            DirectoriesFragment directoriesFragment = fragment;
            l.k.a.a_2 document = existingItem;

            if (document == null) {
                n.h.b.c.d();
                throw null;
            }
            directoriesFragment.renameDirectory(document, item, nameInput, position);
        }
    }

    public RenameCheckRunnable(DirectoriesFragment fragment, l.k.a.a_2 baseDocument, FileSettings item, EditText nameInput, int position) {
        this.fragment = fragment;
        this.existingItem = baseDocument;
        this.item = item;
        this.nameInput = nameInput;
        this.position = position;
    }
}
