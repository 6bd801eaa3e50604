/*
 * Receives media scanner completion callbacks and ignores both the scanned path and the resulting
 * Uri.
 */
package uk.hd.video.go.player.activities

import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {}
}
