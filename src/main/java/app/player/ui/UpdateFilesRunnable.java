/*
 * Installs a freshly loaded file list on the screen, hides the loading spinner, publishes the list
 * to SelectionState and then sorts it.
 */
package app.player.ui;

import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.files.model.FileEntry;
import app.ads.SelectionState;

import java.util.ArrayList;

public final class UpdateFilesRunnable implements Runnable {
    @Override
    public final void run() {
        ArrayList<FileEntry> screenFiles = this.owner.screen.mediaFiles;
        if (screenFiles != null) {
            // Clearing and refilling keeps the same list object, so every holder of that reference
            // sees the new contents.
            screenFiles.clear();
        }
        if (screenFiles != null) {
            screenFiles.addAll(this.files);
        }
        AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) this.owner.screen.findCachedView(R.id.avi_files);
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }

        SelectionState.items = this.owner.screen.mediaFiles;
        // Sorting after the assignment also reorders SelectionState.items, because it refers to
        // the same list.
        this.owner.screen.sortFiles();
    }

    public UpdateFilesRunnable(FileListLoader fileListLoader, ArrayList loadedFiles) {
        this.owner = fileListLoader;
        this.files = loadedFiles;
    }

    public final FileListLoader owner;
    public final ArrayList files;
}
