/*
 * Click listener that dismisses the AlertDialog it was built with, whatever view was clicked.
 */
package app.audio.directories;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CloseOnClick implements View.OnClickListener {
    public final AlertDialog dialog;

    public CloseOnClick(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
