package app.player.ui;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final l.a.c.i dialog;

    public DismissClickListener(l.a.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
