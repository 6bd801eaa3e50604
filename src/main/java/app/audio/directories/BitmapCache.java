package app.audio.directories;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache extends LruCache<String, Bitmap> {
    @Override
    public int sizeOf(String key, Bitmap bitmap) {
        if (key == null) {
            n.h.b.c.e("key");
            throw null;
        } else if (bitmap == null) {
            n.h.b.c.e("bitmap");
            throw null;
        } else {
            return bitmap.getByteCount() / 1024;
        }
    }

    public BitmapCache(int size, int maxSize) {
        super(maxSize);
    }
}
