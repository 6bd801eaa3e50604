/*
 * Works like DialogDismissClickListener: a button click closes the dialog passed in, and a view
 * click closes the stored one.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener() {
        this.dialog = null;
    }

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        // Throws on a view click if the no-argument constructor was used, because the dialog is
        // then null.
        this.dialog.dismiss();
    }
}
