package app.player.ui;

import android.view.View;

/**
 * Dismisses the captured alert dialog when its view is clicked, the same behaviour as
 * DialogCancelClickListener.
 */
public final class DialogCloseClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogCloseClickListener(final androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
