/*
 * Media scan completion callback that ignores its result, for scans needing no follow-up.
 */
package app.player.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // do nothing
    }
}
