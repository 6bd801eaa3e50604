package app.player.ui;

import android.view.View;

public final class DialogCancelClickListener implements View.OnClickListener {
    
    public final l.a.c.i dialog;
    
    public DialogCancelClickListener(l.a.c.i dialogAdd) {
        this.dialog = dialogAdd;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
    }

}
