/*
 * Groups the device's video and audio files by containing folder and delivers one FileSettings
 * summary per folder. scanVideo walks the MediaStore video table, then scanAudio walks the audio
 * table into the same HashMap keyed by parent-folder path, so a folder holding both kinds gets a
 * single entry whose counts include both. When a MediaStore row points at a directory,
 * scanDirectory recurses into it and files its media under their own parent folders. Folder size
 * is computed once, when an entry is created, by summing the lengths of the folder's direct
 * children. The finished list goes to the listener or the callback depending on useCallback.
 */
package app.media.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.ads.MediaUtils;
import app.ui.directories.AdController;
import app.files.model.FileSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaScanTask extends AsyncTask<Context, Void, String> {
    /**
     * Receives the folder list through saveDirectories when useCallback is false; if it is null
     * then, the results go nowhere.
     */
    public final AdController listener;

    /**
     * Chooses the delivery target at the end of scanAudio: true means the callback, false means
     * the listener.
     */
    public final boolean useCallback;

    /**
     * Invoked on the worker thread when useCallback is true.
     */
    public final Function1<ArrayList<FileSettings>, Unit> callback;


    @Override
    public String doInBackground(Context... contexts) {

        if (contexts == null) {
            Intrinsics.checkNotNullParameter(contexts, "p0");
            throw null;
        }

        try {
            Context context = contexts[0];
            if (context != null) {
                this.scanVideo(context);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception exception) {
            // Only failures in the video pass reach here, because scanAudio has its own handler;
            // scanAudio never ran, so no folder list is delivered.
            exception.printStackTrace();
            Context context = contexts[0];

            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The toast is posted to the main looper because doInBackground runs on a worker
            // thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Error occured", Toast.LENGTH_LONG).show();
                }
            });
        }
        return "";

    }


    public final void scanVideo(Context context) {
        // Shared accumulator for both passes, keyed by the parent-folder path from File.getParent;
        // as a HashMap it gives the final list no particular order.
        HashMap<String, FileSettings> videos = new HashMap();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = MediaUtils.videoProjection;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Uri fileUri = Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    Intrinsics.checkExpressionValueIsNotNull(fileUri, "filePathUri");
                    String filePath = fileUri.getPath();
                    // Rows whose path has no parent are skipped.
                    String storagePath = new File(filePath).getParent();
                    if (storagePath != null) {
                        String folderName = new File(storagePath).getName();

                        // Unreadable or empty folders are skipped entirely.
                        if (new File(storagePath).listFiles() != null && new File(storagePath).listFiles().length > 0) {
                            String fileUriText = fileUri.toString();
                            File videoFile = new File(fileUriText);
                            if (videoFile.exists()) {
                                if (!videoFile.isDirectory()) {
                                    // Second and later files in a known folder only bump its
                                    // counts; size and age stay as first computed.
                                    if (videos.get(storagePath) != null) {
                                        FileSettings item = videos.get(storagePath);
                                        if (item == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        FileSettings video = item;
                                        video.fileCount++;
                                        video.videoCount++;
                                    } else {
                                        // The first file seen in a folder creates its entry, e.g.
                                        // counts start at 1 video out of 1 file, and the size
                                        // covers every direct child of the folder, not only media.
                                        FileSettings video = new FileSettings();
                                        Intrinsics.checkExpressionValueIsNotNull(folderName, "parentPath");
                                        video.setFolderName(folderName);
                                        video.setFolderPath(storagePath);
                                        video.fileCount++;
                                        video.videoCount++;
                                        video.setMediaType("Video");
                                        video.setSizeText(this.videoFolderSize(new File(storagePath), context, video));
                                        File currentFile = new File(video.getFolderPath());
                                        // Age is now minus the folder's own modification time, not
                                        // that of the file.
                                        video.setAgeMillis(System.currentTimeMillis() - currentFile.lastModified());
                                        videos.put(storagePath, video);
                                    }
                                } else {
                                    // A row that names a directory is expanded recursively with
                                    // the "Video" label.
                                    this.scanDirectory(context, videoFile, videos, "Video");
                                }

                            } else {
                                // Rows whose file no longer exists are only logged.
                                Log.d("File Path Uri", filePath + "");
                                String path = fileUri.getPath();
                                File file = new File(path);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            // Audio runs after video inside its own try, so an audio failure shows its own toast
            // rather than reaching doInBackground's handler.
            this.scanAudio(context, videos);
        }
        catch (Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Error occured while loading audio", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Sums File.length over the folder's direct children (not recursive), stores the byte total in
     * the model and returns it formatted for display; e.g. children of 1000 and 2500 bytes give
     * sizeBytes 3500. An unlistable folder returns an empty string and leaves sizeBytes unchanged.
     */
    public final String videoFolderSize(File directory, Context context, FileSettings model){
        long total = 0L;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                total += f.length();
            }
            model.sizeBytes = total;
            String size = Formatter.formatFileSize(context, total);
            Intrinsics.checkExpressionValueIsNotNull(size, "Formatter.formatFileSize(context, length)");
            return size;
        } else {
            return "";
        }
    }

    /**
     * Recursively walks directory, counting each file that looks like media into the entry for its
     * parent folder and creating that entry on first sight. A file qualifies when its lowercased
     * name contains ".mp3" or ".mp4" anywhere or MediaUtils classifies its path as audio or video;
     * label decides whether it counts as video or audio and which size helper fills a new entry.
     */
    public final void scanDirectory(Context context, File directory, HashMap<String, FileSettings> videos, String label) {

        File[] files = directory.listFiles();
        // An unreadable directory contributes nothing.
        if (files == null) {
            return;
        }
        for (File subfile : files) {

            if (subfile.exists() && !subfile.isDirectory()
                    && (StringsKt.contains(subfile.getName().toLowerCase(), ".mp3", false)
                        || StringsKt.contains(subfile.getName().toLowerCase(), ".mp4", false)
                        || (MediaUtils.Companion.isAudioFile(subfile.getAbsolutePath()))
                        || MediaUtils.Companion.isVideoFile(subfile.getAbsolutePath())
                    )) {

                String subfileStoragePath = subfile.getParent();

                if (( new File(subfileStoragePath).listFiles() != null)
                        && ( new File(subfileStoragePath).listFiles().length > 0)){

                    if (videos.get(subfileStoragePath) != null) {
                        FileSettings item = videos.get(subfileStoragePath);
                        if (item == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        FileSettings video = item;
                        video.fileCount++;

                        // Any label other than "Video" counts as audio.
                        if (Intrinsics.areEqual(label, "Video")) {
                            video.videoCount++;
                        } else {
                            video.audioCount++;
                        }

                    } else {
                        FileSettings video = new FileSettings();
                        String  folderName = new File(subfileStoragePath).getName();
                        Intrinsics.checkExpressionValueIsNotNull(folderName, "File(subfileStoragePath).name");
                        video.setFolderName(folderName);
                        Intrinsics.checkExpressionValueIsNotNull(subfileStoragePath, "subfileStoragePath");
                        video.setFolderPath(subfileStoragePath);
                        video.fileCount++;
                        String folderSize = "";
                        if (Intrinsics.areEqual(label, "Video")) {
                            video.videoCount++;
                            folderSize = this.videoFolderSize(new File(subfileStoragePath), context, video);
                        } else {
                            video.audioCount++;
                            folderSize = this.audioFolderSize(new File(subfileStoragePath), context, video);
                        }
                        video.setSizeText(folderSize);
                        // A new entry takes the label as its media type; an existing entry keeps
                        // the type given by whichever pass created it.
                        video.setMediaType(label);
                        File currentFile = new File(video.getFolderPath());
                        video.setAgeMillis(System.currentTimeMillis() - currentFile.lastModified());
                        videos.put(subfileStoragePath, video);
                    }
                }
            }
             else if (subfile.exists() && subfile.isDirectory()) {
                // Subdirectories recurse with the same label, so depth follows the file tree.
                this.scanDirectory(context, subfile, videos, label);
            }
        }

    }

    /**
     * Same summing as videoFolderSize over direct children; both branches add the file's length,
     * the first after rebuilding the File from its path when the folder path contains the fixed
     * substring tested here.
     */
    public final String audioFolderSize(File directory, Context context, FileSettings model) {
        long total = 0L;

        File[] files = directory.listFiles();

        if (files == null) {
            return "";
        }
        for (File f : files) {
            long length;
            if (StringsKt.contains(model.getFolderPath(), "com.google.android.talk", false)) {
                Intrinsics.checkExpressionValueIsNotNull(f, "f");
                String path = f.getPath();
                length = new File(path).length();
            } else {
                length = f.length();
            }
            total += length;
        }
        model.sizeBytes = total;
        String size = Formatter.formatFileSize(context, total);
        Intrinsics.checkExpressionValueIsNotNull(size, "Formatter.formatFileSize(context, length)");
        return size;
    }
    public final void scanAudio(Context context, HashMap<String, FileSettings> items){

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] audioColumns = MediaUtils.audioProjection;
        Cursor cursor = context.getContentResolver().query(uri, audioColumns, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    File file = new File(path);
                    // A row without a parent path makes new File throw, which ends the audio pass
                    // in scanVideo's audio handler.
                    String storagePath = file.getParent();
                    String folderName = new File(storagePath).getName();

                    if ((new File(storagePath).listFiles() != null)
                            && (new File(storagePath).listFiles().length > 0)){
                        File audioFile = new File(path);
                    if (audioFile.exists()) {
                        if (!audioFile.isDirectory()) {
                            // An existing entry, whether made by the video pass or an earlier
                            // audio row, only gains counts, so a video folder that also holds
                            // audio keeps mediaType "Video".
                            if (items.get(storagePath) != null) {
                                FileSettings item = items.get(storagePath);
                                if (item == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }

                                FileSettings audio = item;
                                audio.fileCount++;
                                audio.audioCount++;
                            } else {
                                FileSettings audio = new FileSettings();
                                audio.setFolderName(folderName);
                                audio.setFolderPath(storagePath);

                                audio.fileCount++;
                                audio.audioCount++;
                                audio.setMediaType("Audio");
                                // New audio-only folders are sized with audioFolderSize.
                                audio.setSizeText(audioFolderSize(new File(storagePath), context, audio));
                                audio.setAgeMillis(System.currentTimeMillis() - (new File(audio.getFolderPath())).lastModified());
                                items.put(storagePath, audio);
                            }
                        } else {
                            // Directory rows are expanded with the "Audio" label.
                            this.scanDirectory(context, audioFile, items, "Audio");
                        }
                    }
                }
                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        ArrayList<FileSettings> results = new ArrayList<FileSettings>();

        // Copies the map's values into a list whose order follows the HashMap, not the scan.
        for (String key : items.keySet()){
            FileSettings item = items.get(key);
            if (item == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            results.add(item);
        }

        // At most one target receives the list: the callback when useCallback is true, otherwise
        // the listener if it is non-null.
        if (!this.useCallback){
            if (listener != null) {
                listener.saveDirectories(results);
            }
        }
        else {
            callback.invoke(results);
        }
    }

    /**
     * Either listener or callback goes unused depending on useCallback.
     */
    public MediaScanTask(AdController listener, Function1<? super ArrayList<FileSettings>, Unit> callback, boolean useCallback){
        this.listener = listener;
        this.callback = (Function1<ArrayList<FileSettings>, Unit>) callback;
        this.useCallback = useCallback;
    }
}
