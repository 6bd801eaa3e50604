package app.audio.directories;

import android.view.View;

public final class HideOnClick implements View.OnClickListener {
    public final l.a.c.i dialog;

    public HideOnClick(l.a.c.i dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
