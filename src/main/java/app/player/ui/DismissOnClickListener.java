/*
 * Dialog button listener that closes whichever dialog delivered the click; the button index is
 * ignored and a null dialog is skipped.
 */
package app.player.ui;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }

}
