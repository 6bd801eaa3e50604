/*
 * Stand-in for Android's media scanner under Robolectric, whose own MediaScannerConnection only
 * records the paths. It is not Android's code: a Robolectric shadow that scans each path into
 * MediaStoreStandIn (a video or audio file gets its row, a file that is gone loses its rows) and
 * then tells the listener on the main thread, with the file's row or null. robolectric.properties
 * registers it (shadows=media.store.MediaScannerStandIn).
 */
package media.store;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = MediaStoreStandIn.scan(context, new File(path));
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanCompleted(path, uri);
                    }
                });
            }
        }
    }
}
