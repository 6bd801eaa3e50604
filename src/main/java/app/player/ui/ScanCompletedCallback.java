/*
 * Adapts a Kotlin one-argument function into a media scan listener. It invokes the function with
 * true each time a scan completes and ignores the path and uri.
 */
package app.player.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {

    public final kotlin.jvm.functions.Function1 callback;

    public ScanCompletedCallback(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        callback.invoke(Boolean.TRUE);
    }

}
