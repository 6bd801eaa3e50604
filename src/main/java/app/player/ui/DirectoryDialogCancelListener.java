/*
 * Cancel-button handler for the directory screen's folder-access dialog, which only dismisses that
 * dialog.
 */
package app.player.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DirectoryDialogCancelListener implements View.OnClickListener {
    public final Object dialog;
    public final int mode;

    public DirectoryDialogCancelListener(int mode, Object alertDialog) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    /**
     * Modes 0 and 1 both dismiss. Any other mode reaches throw null, which is a
     * NullPointerException, and the dialog field must be an AlertDialog or the cast fails.
     */
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            ((AlertDialog) this.dialog).dismiss();
        } else if (mode == 1) {
            ((AlertDialog) this.dialog).dismiss();
        } else {
            throw null;
        }
    }
}
