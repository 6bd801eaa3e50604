/*
 * Listener that DirectoriesAdapter attaches to each row's check box after binding. On every toggle
 * it looks up the row's current adapter position, writes the checked state into that item's
 * selected flag, and logs the position.
 */
package app.ui.animation;

import android.util.Log;
import android.widget.CompoundButton;

import app.files.model.FileSettings;

import java.util.List;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final DirectoriesAdapter adapter;
    public final DirectoriesAdapter.DirectoryViewHolder viewHolder;
    public CheckChangeListener(DirectoriesAdapter adapter, DirectoriesAdapter.DirectoryViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Copies the box state into item.selected, which the adapter reads to restore the check when
        // the row is rebound.
        List<FileSettings> items = adapter.items;
        FileSettings item;
        if (items != null) {
            // The position is read at toggle time rather than captured at bind, so it follows the
            // row if it has moved.
            item = items.get(viewHolder.getAdapterPosition());
        }
        else {
            item = null;
        }

        // A null list or a null element at that position leaves nothing to update.
        if (item != null) {
            item.selected = isChecked;
        }

        Log.d("index", String.valueOf(viewHolder.getAdapterPosition()));
    }
}
