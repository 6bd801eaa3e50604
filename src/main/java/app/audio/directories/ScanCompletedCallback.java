package app.audio.directories;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final n.h.a.a_2 callback;

    @Override
    public void onScanCompleted(String path, Uri uri) {
        callback.c(Boolean.TRUE);
    }

    public ScanCompletedCallback(n.h.a.a_2 callback) {
        this.callback = callback;
    }
}
