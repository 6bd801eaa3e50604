package app.player.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
            ((AlertDialog) this.dialog).dismiss();
        } else if (i == 1) {
            ((AlertDialog) this.dialog).dismiss();
        } else {
            throw null;
        }
    }
}
