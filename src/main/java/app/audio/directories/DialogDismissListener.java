/*
 * Dialog button handler that dismisses the dialog it was clicked in, whichever button it was.
 */
package app.audio.directories;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
