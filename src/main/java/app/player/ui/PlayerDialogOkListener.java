package app.player.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlayerDialogOkListener implements View.OnClickListener {
    public final Object dialog;
    public final Object listener;
    public final int type;

    public PlayerDialogOkListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.listener = obj;
        this.dialog = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ((AlertDialog) this.dialog).dismiss();
            BetterVideoPlayer.grantFolderAccess(((PlayerDeleteClickListener) this.listener).player, ((PlayerDeleteClickListener) this.listener).mediaFile);
        } else if (i == 1) {
            ((AlertDialog) this.dialog).dismiss();
            BetterVideoPlayer.grantFolderAccess(((PlayerDeleteClickListener) this.listener).player, ((PlayerDeleteClickListener) this.listener).mediaFile);
        } else {
            throw null;
        }
    }
}
