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
        int i = this.actionId;
        if (i == 0) {
            return ((Boolean) ((Function2) this.callback).invoke((FileSettings) this.item, this.position)).booleanValue();
        }
        if (i != 1) {
            throw null;
        }
        return ((Boolean) ((Function2) this.callback).invoke((FileSettings) this.item, this.position)).booleanValue();
    }

    public ItemLongClickListener(int i, int i2, Object obj, Object obj2) {
        this.actionId = i;
        this.position = i2;
        this.callback = obj;
        this.item = obj2;
    }
}
