package unnamed;

import app.files.model.FileSettings;

import android.view.View;

import kotlin.jvm.functions.Function3;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final int actionId;
    public final int position;
    public final Object callback;
    public final Object item;

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Boolean valueOf;
        Function3 function;
        if (i != 0) {
            if (i == 1) {
                valueOf = Boolean.valueOf(false);
                function = (Function3) this.callback;
                FileSettings fileSettings = (FileSettings) this.item;
                function.invoke(fileSettings, this.position, valueOf);
            } else if (i != 2) {
                throw null;
            } else {
                function = (Function3) this.callback;
                FileSettings fileSettings2 = (FileSettings) this.item;
                function.invoke(fileSettings2, this.position, Boolean.valueOf(false));
            }
        } else {
            valueOf = Boolean.valueOf(true);
            function = (Function3) this.callback;
            FileSettings fileSettings3 = (FileSettings) this.item;
            function.invoke(fileSettings3, this.position, valueOf);
        }
    }

    public ItemCheckClickListener(int i, int i2, Object obj, Object obj2) {
        this.actionId = i;
        this.position = i2;
        this.callback = obj;
        this.item = obj2;
    }
}
