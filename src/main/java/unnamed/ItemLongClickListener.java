/*
 * Handles long clicks on a FileSettings row by forwarding the item and its position to a
 * two-argument Kotlin callback and returning the callback's Boolean result. Action ids 0 and 1
 * behave the same way; any other id throws.
 */
package unnamed;

import app.files.model.FileSettings;

import android.view.View;

import kotlin.jvm.functions.Function2;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final int position;
    public final Object callback;
    public final Object item;

    @Override
    public final boolean onLongClick(View view) {
        int action = this.actionId;
        if (action == 0) {
            // The callback must return a Boolean; returning true consumes the long press.
            return ((Boolean) ((Function2) this.callback).invoke((FileSettings) this.item, this.position)).booleanValue();
        }
        if (action != 1) {
            throw null;
        }
        return ((Boolean) ((Function2) this.callback).invoke((FileSettings) this.item, this.position)).booleanValue();
    }

    public ItemLongClickListener(int action, int itemPosition, Object listener, Object directory) {
        this.actionId = action;
        this.position = itemPosition;
        this.callback = listener;
        this.item = directory;
    }
}
