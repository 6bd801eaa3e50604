/*
 * Click listener that dismisses its AlertDialog; PropertiesClickListener uses it for the
 * properties dialog's OK button.
 */
package app.audio.directories;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissOnClick implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissOnClick(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
