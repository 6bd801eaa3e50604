/*
 * Click handler that dismisses the AlertDialog given at construction, whatever view was clicked.
 */
package app.player.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }


    public DismissDialogListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final AlertDialog dialog;
}
