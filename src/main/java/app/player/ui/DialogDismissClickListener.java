package app.player.ui;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final l.a.c.i dialog;

    public DialogDismissClickListener(l.a.c.i dialogAdd) {
        this.dialog = dialogAdd;
    }

    public final void onClick(View it) {
        dialog.dismiss();
    }

}
