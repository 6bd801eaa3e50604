package app.player.ui;

import android.widget.EditText;

import app.files.model.FileSettings;
import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenLoadTask implements Runnable {

    public final HomeScreen screen;

    public final androidx.documentfile.provider.DocumentFile dialog;

    public final FileSettings item;

    public final EditText editText;

    public final int index;

    public HomeScreenLoadTask(HomeScreen activity, androidx.documentfile.provider.DocumentFile dialog, FileSettings item,
                              EditText editText, int index) {
        this.screen = activity;
        this.dialog = dialog;
        this.item = item;
        this.editText = editText;
        this.index = index;
    }

    public final void run() {
        if ((dialog != null ? dialog.findFile(item.query) : null) != null) {
            screen.renameDirectory(dialog, item, editText, index);
        } else {
            if (dialog == null) {
                throw new NullPointerException();
            }
            screen.renameDirectoryRecursive(dialog, item, editText, index);
        }
    }

}
