/*
 * Builds a flat list of the video and audio files known to MediaStore that still exist on disk, on
 * a background thread, and hands it to the callback. loadMedia runs two queries in turn, videos
 * first and then audio, turning each such row into a FileEntry with name, path, size, MediaStore
 * id, age, optional folder label, duration and a media type of "Video" or "Audio". Both passes
 * append to the shared results list created in the constructor, so video entries precede audio
 * entries in the delivered list. A failure sends the partly filled list to the callback instead.
 */
package app.media.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import app.ads.MediaUtils;
import app.files.model.FileEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLoadTask extends AsyncTask<Context, Void, String> {
    /**
     * When non-null, copied into every entry's folder name; null leaves that field untouched.
     */
    public final String filter;
    /**
     * Created in the constructor and only appended to here, never cleared, so each loadMedia call
     * adds to whatever earlier calls collected.
     */
    public ArrayList<FileEntry> results;
    /**
     * Runs on the worker thread, not the UI thread.
     */
    public final Function1<ArrayList<FileEntry>, Unit> callback;


    @Override
    public String doInBackground(Context... contexts) {

        if (contexts == null) {
            Intrinsics.checkNotNullParameter(contexts, "p0");
            throw null;
        }
        try {
            Context context = contexts[0];
            if (context != null) {
                this.loadMedia(context);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Delivers whatever was collected before the exception, which may be an empty list.
            this.callback.invoke(this.results);
        }

        return "";
    }

    public final void loadMedia(Context ctx) {

        // Video load
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = MediaUtils.videoProjection;
        // No selection or sort order, so rows come in the provider's default order.
        Cursor cursor = ctx.getContentResolver().query(uri, projection, null, null, null);

        try {
            // A null cursor or an empty table skips the video pass but still goes on to audio.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    File file = new File(filePath);
                    // Rows whose file is gone from disk are logged and skipped, so the list holds
                    // only files that exist at scan time.
                    if (file.exists()) {
                        String filename = file.getName();

                        FileEntry item = new FileEntry();
                        Intrinsics.checkExpressionValueIsNotNull(filename, "filename");
                        item.setName(filename);

                        String path = file.getPath();
                        Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
                        item.setPath(path);

                        long size = file.length();

                        item.setSizeBytes(size);
                        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        Intrinsics.checkExpressionValueIsNotNull(id, "videosCursor.getString(v…iaStore.Video.Media._ID))");

                        // A non-numeric id throws NumberFormatException, aborting the scan and
                        // sending the partial list through doInBackground's catch.
                        item.setMediaId(  Long.parseLong(id));
                        // Age is elapsed time since the last modification, e.g. a file modified
                        // 60000 ms before now gets 60000.
                        item.setAgeMillis(System.currentTimeMillis() - file.lastModified());

                        if (this.filter != null) {
                            item.setFolderName(this.filter);
                        }
                        String videoSize = Formatter.formatFileSize(ctx, file.length());
                        Intrinsics.checkExpressionValueIsNotNull(videoSize, "Formatter.formatFileSize(context, file.length())");
                        item.setSizeText(videoSize);
                        // Resolution and duration are optional: a null value leaves the entry's
                        // defaults in place.
                        String resolution = cursor.getString(cursor.getColumnIndex("resolution"));
                        if (resolution != null) {
                            item.setResolution(resolution);
                        }
                        String duration = cursor.getString(cursor.getColumnIndex("duration"));
                        if (duration != null) {
                            // Duration is a millisecond string, e.g. "90000" is stored as 90000
                            // and formatted by MediaUtils for display.
                            item.setDurationMillis( Long.parseLong(duration));
                            item.setDurationText(MediaUtils.Companion.formatDuration( Long.parseLong(duration)));
                        }

                        item.setMediaType("Video");
                        ArrayList<FileEntry> list = this.results;

                        if (list != null) {
                            list.add(item);
                        }
                    } else {
                        Log.d("Video File", "Video is null");
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            // Closed in finally so the cursor is released even when a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Audio load

        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] audioColumns = MediaUtils.audioProjection;
        Cursor audioCursor = ctx.getContentResolver().query(audioUri, audioColumns, null, null, null);

        try {
            if (audioCursor != null && audioCursor.moveToFirst()) {
                do {
                    String audioFilePath = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    File file = new File(audioFilePath);
                    if (file.exists()) {
                        String filename =  file.getName();


                        FileEntry item = new FileEntry();
                        Intrinsics.checkExpressionValueIsNotNull(filename, "filename");
                        item.setName(filename);

                        String path = file.getPath();
                        Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
                        item.setPath(path);

                        // getColumnIndexOrThrow throws when the audio projection lacks the artist
                        // column, which ends the whole load.
                        String artist = audioCursor.getString(audioCursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST));
                        Intrinsics.checkExpressionValueIsNotNull(artist, "songsCursor.getString(\n …                        )");


                        item.setArtist( artist);
                        item.setSizeBytes( file.length());
                        String id = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        Intrinsics.checkExpressionValueIsNotNull(id, "songsCursor.getString(so…iaStore.Audio.Media._ID))");

                        item.setMediaId( Long.parseLong(id));
                        item.setAgeMillis(System.currentTimeMillis() - file.lastModified());
                        if (this.filter != null) {
                            item.setFolderName( this.filter);
                        }

                        String formattedSize = Formatter.formatFileSize(ctx, file.length());
                        Intrinsics.checkExpressionValueIsNotNull(formattedSize, "Formatter.formatFileSize(context, file.length())");
                        item.setSizeText(formattedSize);

                        // Audio rows get a fixed placeholder resolution because no resolution
                        // column is read for them.
                        item.setResolution("<unknown>");
                        String duration = audioCursor.getString(audioCursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                        if (duration != null) {
                            item.setDurationMillis( Long.parseLong(duration));

                            item.setDurationText(MediaUtils.Companion.formatDuration( Long.parseLong(duration)));
                        }
                        item.setMediaType("Audio");
                        ArrayList<FileEntry> list = this.results;
                        if (list != null) {
                            list.add(item);
                        }
                    } else {
                        Log.d("Audio File", "Audio file is null");
                    }
                } while (audioCursor.moveToNext());
            }
        } finally {
            if (audioCursor != null) {
                audioCursor.close();
            }
        }


        // Reached only when both passes finish without throwing; this is the normal delivery
        // point.
        this.callback.invoke(this.results);
    }

    /**
     * Allocates the results list up front, so both passes and the error path share one list.
     */
    public MediaLoadTask(String filter, Function1<? super ArrayList<FileEntry>, Unit> callback) {

        this.filter = filter;
        this.callback = (Function1<ArrayList<FileEntry>, Unit>) callback;
        this.results = new ArrayList<FileEntry>();
    }
}
