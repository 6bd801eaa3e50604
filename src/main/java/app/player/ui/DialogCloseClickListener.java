package app.player.ui;

import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final l.a.c.i dialog;

    public DialogCloseClickListener(final l.a.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
