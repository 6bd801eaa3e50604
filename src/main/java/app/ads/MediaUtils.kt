/*
 * Helpers for media files in a shared companion object: column projections for MediaStore video
 * and audio queries, tag, duration and frame-size reads through MediaMetadataRetriever, audio or
 * video detection from a path's guessed MIME type, mapping external-storage document URIs to file
 * paths, and clock-style duration text. Each retriever method opens a fresh retriever on the
 * entry's file path and releases it before returning or rethrowing. When no frame can be decoded,
 * getResolution returns getMetadataText's result, which opens its own retriever. adCounter and
 * enabled are mutable state shared by every caller.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.BaseColumns
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.files.model.FileEntry
import java.io.File
import java.net.URLConnection
import java.net.URLEncoder

class MediaUtils {

    companion object {
        @JvmField
        var adCounter = 0

        @JvmField
        var enabled = false

        /**
         * Column order fixes the column indexes of any cursor queried with this projection.
         */
        @JvmField
        val videoProjection = arrayOf(
            BaseColumns._ID,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.RESOLUTION,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DATA
        )

        /**
         * Adds artist, album and album id to the common columns for audio queries.
         */
        @JvmField
        val audioProjection = arrayOf(
            BaseColumns._ID,
            MediaStore.Audio.AudioColumns.DISPLAY_NAME,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.DATE_ADDED,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.MIME_TYPE
        )

        /**
         * Returns the artist tag, or an empty string when the file has none; errors from
         * setDataSource propagate, and finally still releases the retriever.
         */
        fun getMetadataText(activity: Activity, entry: FileEntry): String {
            val mediaInfo = MediaMetadataRetriever()
            try {
                mediaInfo.setDataSource(activity, Uri.fromFile(File(entry.path)))
                val metadataText = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST) ?: ""
                return metadataText
            } finally {
                mediaInfo.release()
            }
        }

        /**
         * Returns the duration in milliseconds. A missing duration key throws NullPointerException
         * at the !!, and non-numeric text throws NumberFormatException; finally releases the
         * retriever in both cases.
         */
        fun getDuration(activity: Activity, entry: FileEntry): Long {
            val mediaInfo = MediaMetadataRetriever()
            try {
                mediaInfo.setDataSource(activity, Uri.fromFile(File(entry.path)))
                val durationStr = mediaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val duration = java.lang.Long.parseLong(durationStr!!)
                return duration
            } finally {
                mediaInfo.release()
            }
        }

        // Only external storage document URIs are resolved; anything else yields an empty path.
        fun getStoragePath(context: Context, uri: Uri): String {
            if (EXTERNAL_URI == uri.authority) {
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Example: a document id of "primary:Music/a.mp3" splits into ["primary",
                    // "Music/a.mp3"] and yields "<external root>/Music/a.mp3". For "primary:",
                    // dropLastWhile removes the trailing empty piece, so only the root is
                    // returned.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    if (split.size > 1) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    } else {
                        return Environment.getExternalStorageDirectory().toString()
                    }
                }
            }
            return ""
        }

        private val EXTERNAL_URI = "com.android.externalstorage.documents"

        /**
         * Returns "WIDTHxHEIGHT" from a decoded frame, such as "1920x1080". With no finally block,
         * every exit path releases the retriever by itself.
         */
        fun getResolution(activity: Activity, entry: FileEntry): String {
            val mediaInfo = MediaMetadataRetriever()
            try {
                mediaInfo.setDataSource(activity, Uri.fromFile(File(entry.path)))
            } catch (e: RuntimeException) {
                mediaInfo.release()
                throw e
            }
            // Without a decodable frame, fall back to the metadata text.
            if (mediaInfo.frameAtTime == null) {
                mediaInfo.release()
                return getMetadataText(activity, entry)
            }
            val frame = mediaInfo.frameAtTime!!

            val width = frame.width.toString()
            val height = frame.height.toString()
            mediaInfo.release()
            return "${width}x${height}"
        }

        /**
         * The path is URL-encoded before lookup. For example, "/m/a song.mp3" becomes
         * "%2Fm%2Fa+song.mp3", and the guess still depends on the text after the last dot.
         */
        fun isAudioFile(path: String): Boolean {
            val encodedPath = URLEncoder.encode(path, "UTF-8")
            val mimeType = URLConnection.guessContentTypeFromName(encodedPath)
            val extension = MimeTypeMap.getFileExtensionFromUrl(encodedPath)

            if (mimeType != null && mimeType.isNotEmpty()) {
                // The "ogg" extension only counts once some MIME type was guessed. A null or empty
                // guess returns false whatever the extension.
                if (mimeType.contains("audio") || extension == "ogg" || mimeType.contains("Audio")) {
                    return true
                }
            }
            return false
        }

        /**
         * Same encoding and guess as isAudioFile, but with no extension check.
         */
        fun isVideoFile(path: String): Boolean {
            val encodedPath = URLEncoder.encode(path, "UTF-8")
            val mimeType = URLConnection.guessContentTypeFromName(encodedPath)

            if (mimeType != null && mimeType.isNotEmpty()) {
                if (mimeType.contains("video") || mimeType.contains("Video")) {
                    return true
                }
            }
            return false
        }

        fun formatDuration(millis: Long): String {
            // Example: 3,725,000 ms is 1 h, 2 min, 5 s, shown as "01:02:05"; 125,000 ms shows
            // "02:05"; 25 hours shows as "25:00:00".
            val seconds = (millis / 1000) % 60
            val minutes = (millis / (1000 * 60)) % 60
            val hours = millis / (1000 * 60 * 60)

            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }
    }
}
