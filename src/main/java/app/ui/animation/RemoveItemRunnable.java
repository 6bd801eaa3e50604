/*
 * Removes the entry at a fixed position from a PlayerAdapter's list and rebinds all rows. Earlier
 * removals shift later entries, so the same index can hit a different item.
 */
package app.ui.animation;

public final class RemoveItemRunnable implements Runnable {
    public final PlayerAdapter adapter;
    public final int position;

    @Override
    final public void run() {
        if (this.adapter.items != null) {
            this.adapter.items.remove(this.position);
        }
        this.adapter.notifyDataSetChanged();
    }

    public RemoveItemRunnable(PlayerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

}
