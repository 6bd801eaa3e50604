/*
 * Handles clicks on a FileSettings row by passing the item, its position and a Boolean flag to a
 * three-argument Kotlin callback. Action 0 sends true, while actions 1 and 2 send false; any other
 * id throws.
 */
package unnamed;

import app.files.model.FileSettings;

import android.view.View;

import kotlin.jvm.functions.Function3;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final int actionId;
    public final int position;
    /**
     * Function3 taking the item, the position and the flag; its return value is ignored.
     */
    public final Object callback;
    public final Object item;

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        Boolean fromItem;
        Function3 listener;
        if (action != 0) {
            if (action == 1) {
                fromItem = Boolean.valueOf(false);
                listener = (Function3) this.callback;
                FileSettings directory = (FileSettings) this.item;
                listener.invoke(directory, this.position, fromItem);
            } else if (action != 2) {
                throw null;
            } else {
                listener = (Function3) this.callback;
                FileSettings directory = (FileSettings) this.item;
                listener.invoke(directory, this.position, Boolean.valueOf(false));
            }
        } else {
            // Action 0 is the only id that passes true, which lets the callback tell it apart from
            // ids 1 and 2.
            fromItem = Boolean.valueOf(true);
            listener = (Function3) this.callback;
            FileSettings directory = (FileSettings) this.item;
            listener.invoke(directory, this.position, fromItem);
        }
    }

    public ItemCheckClickListener(int action, int itemPosition, Object listener, Object directory) {
        this.actionId = action;
        this.position = itemPosition;
        this.callback = listener;
        this.item = directory;
    }
}
