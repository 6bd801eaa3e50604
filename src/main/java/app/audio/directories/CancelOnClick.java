package app.audio.directories;

import android.view.View;

public final class CancelOnClick implements View.OnClickListener {
    public final l.a.c.i dialog;

    public CancelOnClick(l.a.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
