package app.player.ui;

import android.view.View;

public final class DirectoryDialogCancelListener implements View.OnClickListener {
    public final Object dialog;
    public final int type;

    public DirectoryDialogCancelListener(int i, Object obj) {
        this.type = i;
        this.dialog = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ((l.a.c.i) this.dialog).dismiss();
        } else if (i == 1) {
            ((l.a.c.i) this.dialog).dismiss();
        } else {
            throw null;
        }
    }
}
