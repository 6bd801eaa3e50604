package app.player.ui;

import android.widget.EditText;

import app.files.model.FileSettings;
import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenLoadTask implements Runnable {

    public final HomeScreen screen;

    public final l.k.a.a_2 dialog;

    public final FileSettings item;

    public final EditText editText;

    public final int index;

    public HomeScreenLoadTask(HomeScreen activity, l.k.a.a_2 dialog, FileSettings item,
                              EditText editText, int index) {
        this.screen = activity;
        this.dialog = dialog;
        this.item = item;
        this.editText = editText;
        this.index = index;
    }

    public final void run() {
        if ((dialog != null ? dialog.b(item.query) : null) != null) {
            screen.renameDirectory(dialog, item, editText, index);
        } else {
            if (dialog == null) {
                throw new NullPointerException();
            }
            screen.renameDirectoryRecursive(dialog, item, editText, index);
        }
    }

}
