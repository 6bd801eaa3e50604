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
        int i = this.actionId;
        if (i == 0) {
            return ((Boolean) ((Function2) this.callback).invoke((FileEntry) this.item, this.position)).booleanValue();
        }
        if (i == 1) {
            return ((Boolean) ((Function2) this.callback).invoke((FileEntry) this.item, this.position)).booleanValue();
        }
        if (i != 2) {
            throw null;
        }
        return ((Boolean) ((Function2) this.callback).invoke((FileEntry) this.item, this.position)).booleanValue();
    }

    public FileLongClickListener(int i, int i2, Object obj, Object obj2) {
        this.actionId = i;
        this.position = i2;
        this.callback = obj;
        this.item = obj2;
    }
}
