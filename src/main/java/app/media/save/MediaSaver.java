/*
 * Writes a bitmap into the shared image collection as a JPEG and then adds a small linked
 * thumbnail row. saveImage inserts the image row and asks the media scanner to scan parentPath. It
 * then compresses the bitmap into the row, reads the row id back and passes a mini thumbnail of
 * that image to saveThumbnail, which scales it to 50 by 50 and stores it as a micro thumbnail. Any
 * exception inside saveImage deletes the inserted image row and makes the result null.
 */
package app.media.save;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 *
 * Saves an image and a thumbnail to the device with proper media indexing in Gallery Applications
 *
 */

public final class MediaSaver {

    /**
     * Returns the new image row's content URI as a string, or null when the insert returns null or
     * any later step throws.
     */
    public final String saveImage(ContentResolver contentResolver, Bitmap bitmap, Context context, String parentPath) {


        Uri contentUri = null;
        ContentValues contentValues = new ContentValues();
        contentValues.put("mime_type", "image/jpeg");
        // date_added is stored in seconds and datetaken in milliseconds, so 1700000000123 ms gives
        // 1700000000 and 1700000000123.
        contentValues.put("date_added", System.currentTimeMillis() / 1000);
        contentValues.put("datetaken", System.currentTimeMillis());

        // record to Gallery
        try {
            contentUri =
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // re-scan the file for Gallery
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan is requested for parentPath right after the row insert, before any JPEG
            // bytes are written.
            Uri scanUri = Uri.fromFile(new File(parentPath));
            mediaScanIntent.setData(scanUri);
            context.sendBroadcast(mediaScanIntent);

            if (contentUri != null) {
                OutputStream outputStream = contentResolver.openOutputStream(contentUri);
                if (outputStream != null) {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    }
                    finally {
                        outputStream.close();
                    }

                    // parseId reads the numeric last path segment, so a URI ending in /42 gives
                    // 42. That id links the thumbnail row to this image.
                    long imageId = ContentUris.parseId(contentUri);
                    Bitmap thumbnail =
                            MediaStore.Images.Thumbnails.getThumbnail(
                                    contentResolver, imageId, MediaStore.Images.Thumbnails.MINI_KIND, null);
                    // Throws when getThumbnail returned null, and the catch below then deletes the
                    // image row.
                    Intrinsics.checkExpressionValueIsNotNull(thumbnail, "MediaStore.Images.Thumbn\u2026ull\n                    )");
                    float width = 50.0f;
                    float height = 50.0f;
                    // The bitmap that saveThumbnail returns is not used here, and neither is its
                    // null on IOException.
                    saveThumbnail(contentResolver, thumbnail, imageId, width, height, MediaStore.Images.Thumbnails.MICRO_KIND);
                } else {
                    // The row already exists at this point, so the catch below deletes it.
                    Intrinsics.throwNpe();
                    // throw null raises a NullPointerException if Intrinsics.throwNpe() returns.
                    throw null;
                }
            }
            else {
                // With no row inserted, the catch finds contentUri null, deletes nothing, and the
                // method returns null.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        catch (Exception e) {
            if (contentUri != null) {
                contentResolver.delete(contentUri, null, null);
                // Clearing the URI after the delete is what makes the method report failure.
                contentUri = null;
            }
        }

        return contentUri != null ? contentUri.toString() : null;

    }

    /**
     * Returns the scaled bitmap after storing it as a quality-100 JPEG in a new thumbnail row of
     * the given kind for imageId. Returns null when opening or writing the stream throws
     * IOException. A null insert result or a null stream throws NullPointerException to the
     * caller.
     */
    public final Bitmap saveThumbnail(
            ContentResolver contentResolver,
            Bitmap bitmap,
            long imageId,
            float width,
            float height,
            int kind) {
        Bitmap bmpThumbnail;

        Matrix matrix = new Matrix();
        // Width and height scale independently, so a 512 by 384 source gets factors 50/512 and
        // 50/384 and becomes 50 by 50 without keeping its aspect ratio.
        matrix.setScale(width / bitmap.getWidth(), height/ bitmap.getHeight());
        bmpThumbnail = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);

        // End getting the bitmap.

        // Start saving the bitmap to the storage.
        ContentValues values = new ContentValues(4);
        values.put("kind", kind);
        values.put("image_id",(int) imageId);
        Intrinsics.checkExpressionValueIsNotNull(bmpThumbnail, "thumb");
        // The stored size comes from the scaled bitmap rather than from the width and height
        // arguments.
        values.put("height", bmpThumbnail.getHeight());
        values.put("width", bmpThumbnail.getWidth());

        Uri thumbnailUri = contentResolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        if (thumbnailUri != null) {
            try {
                OutputStream thumbOut = contentResolver.openOutputStream(thumbnailUri);
                if (thumbOut != null) {
                    bmpThumbnail.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                    thumbOut.close();
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } catch (IOException ex) {
                return null;
            }
        }
        else {
            Intrinsics.throwNpe();
            throw null;
        }
        return bmpThumbnail;
    }

}
