package unnamed;

import app.files.model.FileEntry;

import android.view.View;

import kotlin.jvm.functions.Function3;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final int actionId;
    public final int position;
    public final Object callback;
    public final Object item;

    @Override
    public final void onClick(View view) {
        Boolean bool;
        int i = this.actionId;
        if (i != 0) {
            if (i != 1) {
                Boolean valueOf;
                if (i == 2) {
                    ((Function3) this.callback).invoke((FileEntry) this.item, this.position, Boolean.valueOf(false));
                } else if (i != 3) {
                    throw null;
                } else {
                    bool = valueOf = Boolean.valueOf(false);
                    Function3 function = (Function3) this.callback;
                    FileEntry fileEntry = (FileEntry) this.item;
                    function.invoke(fileEntry, this.position, bool);
                }
            } else {
                bool = Boolean.valueOf(true);
                Function3 function = (Function3) this.callback;
                FileEntry fileEntry2 = (FileEntry) this.item;
                function.invoke(fileEntry2, this.position, bool);
            }
        } else {
            bool = Boolean.valueOf(true);
            Function3 function = (Function3) this.callback;
            FileEntry fileEntry3 = (FileEntry) this.item;
            function.invoke(fileEntry3, this.position, bool);
        }
    }

    public ItemSelectClickListener(int i, int i2, Object obj, Object obj2) {
        this.actionId = i;
        this.position = i2;
        this.callback = obj;
        this.item = obj2;
    }
}
