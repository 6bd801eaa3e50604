package app.ui.animation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.LruCache
import app.ads.MediaUtils

/**
 * Runs off the main thread for one row of [AudioAdapter]: takes the file's thumbnail from the
 * cache, or else makes it (a frame of a video, the embedded picture of an audio file) and caches
 * it. Then, on the UI thread, [BitmapShowRunnable] shows it, or [MusicIconRunnable] shows the
 * music icon when there is none.
 */
class ThumbnailTask(
    @JvmField val row: Row,
    private val activity: Activity,
    private val memoryCache: LruCache<String, Bitmap>
) : Runnable {

    /** The row the thumbnail is for: its view holder and the file's path. */
    class Row(@JvmField val holder: AudioAdapter.ViewHolder, @JvmField val path: String)

    override fun run() {
        val path = row.path
        var bitmap: Bitmap? = memoryCache.get(path)
        if (bitmap == null) {
            bitmap = makeThumbnail(path)
            if (bitmap != null) {
                memoryCache.put(path, bitmap)
            }
        }
        activity.runOnUiThread(if (bitmap != null) BitmapShowRunnable(this, bitmap) else MusicIconRunnable(this))
    }

    private fun makeThumbnail(path: String): Bitmap? = try {
        if (MediaUtils.isVideoFile(path)) {
            ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
        } else {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                retriever.embeddedPicture?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            } finally {
                retriever.release()
            }
        }
    } catch (e: Exception) {
        null
    }
}
