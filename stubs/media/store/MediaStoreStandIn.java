/*
 * Stand-in for Android's media provider (MediaStore, authority "media"), which Robolectric lacks.
 * It is not Android's code: a small ContentProvider that keeps the rows it is given for the
 * video, audio, images and image-thumbnails uris (content://media/<volume>/<kind>/<table>[/<id>])
 * in an in-memory SQLite database, and answers query, insert, update, delete, getType and openFile
 * for them; deleting a row deletes its file, as on a device. fill() and scan() add the rows of
 * video and audio files as the device's media scanner would, and scan() of a path that is gone drops
 * the rows at or below it. Once created, it answers the ACTION_MEDIA_SCANNER_SCAN_FILE broadcast by
 * scanning the intent's file, as the device's scanner does, and MediaStore.scanFile's call the same way. Register it in Robolectric with
 * Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY).
 */
package media.store;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {
    private static final List<String> TABLES = Arrays.asList("video_media", "audio_media", "images_media", "images_thumbnails");
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
            + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, duration INTEGER,"
            + " resolution TEXT, width INTEGER, height INTEGER, artist TEXT, album TEXT, album_id INTEGER, bucket_id INTEGER,"
            + " bucket_display_name TEXT, kind INTEGER, image_id INTEGER";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (" + COLUMNS + ")");
        }
        // The device's media scanner answers this broadcast; here nothing else does.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        getContext().getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scan(context, new File(intent.getData().getPath()));
            }
        }, filter);
        return true;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.size() < 3 ? "" : segments.get(1) + "_" + segments.get(2);
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return table;
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 3;
    }

    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<>();
        args.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insertOrThrow(table(uri), "_data", values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // As on a device, deleting a row deletes its file.
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    new File(cursor.getString(0)).delete();
                }
            }
        }
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return isItem(uri) && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** MediaStore.scanFile's call, which a documents provider makes for what it renames: scans the file in arg. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        result.putParcelable(Intent.EXTRA_STREAM, scan(getContext(), new File(arg)));
        return result;
    }

    /** Opens the row's file; a row inserted without _data gets a file in the cache directory. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path;
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!isItem(uri) || !cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            path = cursor.getString(0);
        }
        if (path == null) {
            path = new File(getContext().getCacheDir(), table(uri) + "-" + uri.getLastPathSegment()).getPath();
            ContentValues values = new ContentValues();
            values.put("_data", path);
            update(uri, values, null, null);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** Inserts one row per video or audio file found under folder, recursively. */
    public static void fill(Context context, File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                fill(context, file);
            } else {
                scan(context, file);
            }
        }
    }

    /**
     * Scans one file as the device's media scanner would: a video or audio file gets its row (kept if
     * it has one), a path that is gone loses the rows at or below it. Returns the file's row, or null.
     */
    public static Uri scan(Context context, File file) {
        if (!file.exists()) {
            String[] gone = {file.getAbsolutePath(), file.getAbsolutePath() + "/"};
            for (Uri table : new Uri[]{MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI}) {
                context.getContentResolver().delete(table, "_data = ? OR instr(_data, ?) = 1", gone);
            }
            return null;
        }
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
            return null;
        }
        Uri table = mime.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] path = {file.getAbsolutePath()};
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{"_id"}, "_data = ?", path, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(table, cursor.getLong(0));
            }
        }
        File folder = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("mime_type", mime);
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("bucket_id", folder.getAbsolutePath().toLowerCase().hashCode());
        values.put("bucket_display_name", folder.getName());
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
        } catch (RuntimeException e) {
            // Not a readable media file: the row keeps the defaults below.
        }
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        values.put("duration", duration == null ? 0 : Long.parseLong(duration));
        values.put("artist", artist == null ? MediaStore.UNKNOWN_STRING : artist);
        if (width != null && height != null) {
            values.put("resolution", width + "x" + height);
        }
        try {
            retriever.release();
        } catch (Exception e) {
            // release() declares IOException from API 29.
        }
        return context.getContentResolver().insert(table, values);
    }
}
