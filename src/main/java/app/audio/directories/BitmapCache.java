/*
 * LruCache of bitmaps keyed by string that measures each entry in KiB of pixel memory, so its
 * maxSize is a KiB budget.
 */
package app.audio.directories;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends LruCache<String, Bitmap> {
    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        } else if (bitmap == null) {
            Intrinsics.checkNotNullParameter(bitmap, "bitmap");
            throw null;
        } else {
            // Integer division; for example, a 100x100 ARGB_8888 bitmap of 40000 bytes counts as
            // 39.
            return bitmap.getByteCount() / 1024;
        }
    }

    public BitmapCache(int size, int maxSize) {
        super(maxSize);
    }
}
