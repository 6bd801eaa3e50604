package app.ads;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and, if confirmed,
 * invokes the callback with true
 */

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
     public final n.h.a.a_2 callback;

     public final boolean confirmed;

    public ConfirmClickListener(boolean confirmed, n.h.a.a_2 callback) {
        this.confirmed = confirmed;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int view) {
        dialogInterface.dismiss();
        if(confirmed) {
            callback.c(Boolean.TRUE);
        }

    }
}
