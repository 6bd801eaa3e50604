/*
 * Cancel handler for a dialog shown over the directory files screen. It hides the screen's
 * avi_files loading indicator when the cached view lookup finds it, then dismisses the dialog.
 */
package app.player.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class HideLoaderDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) this.screen.findCachedView(R.id.avi_files);
        // The lookup can return null, and in that case only the dialog is dismissed.
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        this.dialog.dismiss();
    }

    public HideLoaderDismissListener(DirectoryFilesScreen directoryFilesScreen, AlertDialog alertDialog) {
        this.screen = directoryFilesScreen;
        this.dialog = alertDialog;
    }

    public final AlertDialog dialog;
    public final DirectoryFilesScreen screen;
}
