/*
 * Adapts a Kotlin one-argument function to the media scanner's completion callback. It passes TRUE
 * whenever a scan finishes, whatever the path and uri, including a null uri.
 */
package app.audio.directories;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final Function1<Boolean, Unit> callback;

    @Override
    public void onScanCompleted(String path, Uri uri) {
        callback.invoke(Boolean.TRUE);
    }

    public ScanCompletedCallback(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }
}
