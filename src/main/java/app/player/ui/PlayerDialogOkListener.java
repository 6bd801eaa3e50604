/*
 * OK-button handler for the access dialog built by PlayerDeleteClickListener. It closes the
 * dialog, then asks the player to obtain folder access for the entry being deleted.
 */
package app.player.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import uk.hd.video.go.player.activities.BetterVideoPlayer;

public final class PlayerDialogOkListener implements View.OnClickListener {
    public final Object dialog;
    public final Object listener;
    public final int mode;

    public PlayerDialogOkListener(int mode, Object deleteListener, Object alertDialog) {
        this.mode = mode;
        this.listener = deleteListener;
        this.dialog = alertDialog;
    }

    /**
     * Mode 0 (no saved tree) and mode 1 (tree for another folder) behave alike, and other modes
     * throw a NullPointerException. The listener field must be a PlayerDeleteClickListener for the
     * casts to succeed.
     */
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            ((AlertDialog) this.dialog).dismiss();
            BetterVideoPlayer.grantFolderAccess(((PlayerDeleteClickListener) this.listener).player, ((PlayerDeleteClickListener) this.listener).mediaFile);
        } else if (mode == 1) {
            ((AlertDialog) this.dialog).dismiss();
            BetterVideoPlayer.grantFolderAccess(((PlayerDeleteClickListener) this.listener).player, ((PlayerDeleteClickListener) this.listener).mediaFile);
        } else {
            throw null;
        }
    }
}
