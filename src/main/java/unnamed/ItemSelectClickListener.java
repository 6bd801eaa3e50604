/*
 * Handles clicks on a FileEntry row by calling a three-argument Kotlin callback with the item, its
 * position and a Boolean flag chosen by actionId. Ids 0 and 1 pass true, ids 2 and 3 pass false,
 * and any other id throws. The callback's return value is ignored.
 */
package unnamed;

import app.files.model.FileEntry;

import android.view.View;

import kotlin.jvm.functions.Function3;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Adapter position, handed unchanged to the callback as its second argument.
     */
    public final int position;
    public final Object callback;
    public final Object item;

    @Override
    public final void onClick(View view) {
        Boolean openInPlayer;
        int action = this.actionId;
        if (action != 0) {
            if (action != 1) {
                // For example, an id of 3 passes the first two tests, fails the check for 2 and
                // reaches the final else, so it passes false.
                if (action == 2) {
                    ((Function3) this.callback).invoke((FileEntry) this.item, this.position, Boolean.valueOf(false));
                } else if (action != 3) {
                    throw null;
                } else {
                    openInPlayer = Boolean.valueOf(false);
                    Function3 listener = (Function3) this.callback;
                    FileEntry mediaFile = (FileEntry) this.item;
                    listener.invoke(mediaFile, this.position, openInPlayer);
                }
            } else {
                openInPlayer = Boolean.valueOf(true);
                Function3 listener = (Function3) this.callback;
                FileEntry mediaFile = (FileEntry) this.item;
                listener.invoke(mediaFile, this.position, openInPlayer);
            }
        } else {
            openInPlayer = Boolean.valueOf(true);
            Function3 listener = (Function3) this.callback;
            FileEntry mediaFile = (FileEntry) this.item;
            listener.invoke(mediaFile, this.position, openInPlayer);
        }
    }

    public ItemSelectClickListener(int action, int itemPosition, Object listener, Object mediaFile) {
        this.actionId = action;
        this.position = itemPosition;
        this.callback = listener;
        this.item = mediaFile;
    }
}
