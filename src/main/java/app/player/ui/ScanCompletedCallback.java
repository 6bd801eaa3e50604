package app.player.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedCallback implements MediaScannerConnection.OnScanCompletedListener {

    public final n.h.a.a_2 callback;

    public ScanCompletedCallback(n.h.a.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        callback.c(Boolean.TRUE);
    }

}
