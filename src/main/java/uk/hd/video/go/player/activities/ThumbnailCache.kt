/*
 * LRU bitmap cache keyed by string, whose capacity and entry sizes are both counted in kilobytes.
 */
package uk.hd.video.go.player.activities

import android.graphics.Bitmap
import android.util.LruCache

class ThumbnailCache(size: Int, maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
    // Entries are measured in kilobytes
    override fun sizeOf(key: String, bitmap: Bitmap): Int = bitmap.byteCount / 1024
}
