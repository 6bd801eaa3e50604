/*
 * Holds the arguments for renaming a directory on the home screen. When run, it chooses how to
 * rename by checking whether the document tree already has a child named after the item's folder.
 */
package app.player.ui;

import android.widget.EditText;

import app.files.model.FileSettings;
import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenLoadTask implements Runnable {

    public final HomeScreen screen;

    public final androidx.documentfile.provider.DocumentFile tree;

    public final FileSettings item;

    public final EditText editText;

    public final int index;

    public HomeScreenLoadTask(HomeScreen activity, androidx.documentfile.provider.DocumentFile tree, FileSettings item,
                              EditText editText, int index) {
        this.screen = activity;
        this.tree = tree;
        this.item = item;
        this.editText = editText;
        this.index = index;
    }

    public final void run() {
        // If a child named item.folderName exists, the direct renameDirectory path is used; if
        // not, renameDirectoryRecursive is used.
        if ((tree != null ? tree.findFile(item.folderName) : null) != null) {
            screen.renameDirectory(tree, item, editText, index);
        } else {
            // A null tree also reaches this branch, so it is rejected here with a
            // NullPointerException before the recursive rename can run.
            if (tree == null) {
                throw new NullPointerException();
            }
            screen.renameDirectoryRecursive(tree, item, editText, index);
        }
    }

}
