/*
 * Confirm handler on the home screen that deletes a whole folder described by a FileSettings
 * entry.
 */
package app.player.ui;

import android.content.DialogInterface;

import app.files.model.FileSettings;

import java.io.File;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeDeleteClickListener implements DialogInterface.OnClickListener {
    public final FileSettings mediaItem;
    public final HomeScreen screen;

    public HomeDeleteClickListener(HomeScreen homeScreen, FileSettings fileSettings) {
        this.screen = homeScreen;
        this.mediaItem = fileSettings;
    }

    /**
     * Closes the dialog and clears the screen's isDialogShowing flag. It then passes a File built
     * from folderPath, plus the entry, to deleteDirectory, and a null entry throws before anything
     * is deleted.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        this.screen.isDialogShowing = false;
        this.screen.deleteDirectory(new File(this.mediaItem.folderPath), this.mediaItem);
    }
}
