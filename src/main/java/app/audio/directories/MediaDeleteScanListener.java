/*
 * Scan callback for AudioFilesFragment.deleteFile that deletes the row at the content uri the scan
 * returns, through the activity's ContentResolver.
 */
package app.audio.directories;

import android.app.Activity;
import android.content.ContentResolver;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaDeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final AudioFilesFragment fragment;

    // Removes the scanned file's entry from the media store once the scan has resolved its uri.
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // When the scan yields no uri, or the fragment is detached, nothing is deleted.
        if (uri != null) {
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                ContentResolver cr = activity.getContentResolver();
                if (cr != null) {
                    cr.delete(uri, null, null);
                }
            }
        }
    }

    public MediaDeleteScanListener(AudioFilesFragment audioFilesFragment) {
        this.fragment = audioFilesFragment;
    }
}
