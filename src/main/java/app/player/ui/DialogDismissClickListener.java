package app.player.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissClickListener() {
        this.dialog = null;
    }

    public DialogDismissClickListener(AlertDialog dialogAdd) {
        this.dialog = dialogAdd;
    }

    public final void onClick(View it) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

}
