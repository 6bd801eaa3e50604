/*
 * View click listener that dismisses the alert dialog given at construction; that dialog must be
 * non-null by the first click.
 */
package app.player.ui;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    
    public final androidx.appcompat.app.AlertDialog dialog;
    
    public DialogCancelClickListener(androidx.appcompat.app.AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
