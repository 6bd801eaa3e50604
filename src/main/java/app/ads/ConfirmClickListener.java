/*
 * Dialog button listener that always dismisses the dialog, and calls the callback with true only
 * when it was built with confirmed set.
 */
package app.ads;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

/**
 * Dismisses the dialog and, if confirmed,
 * invokes the callback with true
 */

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
     public final Function1 callback;

     public final boolean confirmed;

    public ConfirmClickListener(boolean confirmed, Function1 callback) {
        this.confirmed = confirmed;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // With confirmed false the callback is never called, so no false value is ever delivered.
        if(confirmed) {
            callback.invoke(Boolean.TRUE);
        }

    }
}
