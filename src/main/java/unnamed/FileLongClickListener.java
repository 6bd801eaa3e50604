/*
 * Handles long clicks on a FileEntry row by forwarding the item and its position to a two-argument
 * Kotlin callback. The callback's Boolean result is returned as the consumed flag. Action ids 0, 1
 * and 2 all behave the same way; any other id throws.
 */
package unnamed;

import app.files.model.FileEntry;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final int position;
    public final Object callback;
    public final Object item;

    @Override
    public final boolean onLongClick(View view) {
        int action = this.actionId;
        if (action == 0) {
            // The callback must return a Boolean; returning true consumes the long press.
            return ((Boolean) ((Function2) this.callback).invoke((FileEntry) this.item, this.position)).booleanValue();
        }
        if (action == 1) {
            return ((Boolean) ((Function2) this.callback).invoke((FileEntry) this.item, this.position)).booleanValue();
        }
        if (action != 2) {
            throw null;
        }
        return ((Boolean) ((Function2) this.callback).invoke((FileEntry) this.item, this.position)).booleanValue();
    }

    public FileLongClickListener(int action, int itemPosition, Object listener, Object mediaFile) {
        this.actionId = action;
        this.position = itemPosition;
        this.callback = listener;
        this.item = mediaFile;
    }
}
