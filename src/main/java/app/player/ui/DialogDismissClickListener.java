/*
 * Dismisses a dialog from either a view click or a dialog button click. A view click uses the
 * stored dialog, which the no-argument constructor leaves null, so that constructor suits only
 * button clicks.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogDismissClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissClickListener() {
        this.dialog = null;
    }

    public DialogDismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The button path ignores the stored dialog and closes the one the framework passes in,
        // skipping null.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

}
