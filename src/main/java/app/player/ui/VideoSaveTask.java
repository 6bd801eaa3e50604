/*
 * The constructor builds media store values for a video path. execute then starts FileInfoTask,
 * whose resolution arrives in invoke, and invoke starts DurationTask with a VideoMetadataSaver
 * holding this task and that resolution.
 */
package app.player.ui;

import android.content.ContentValues;
import android.provider.MediaStore;

import app.files.model.ActivityRef;
import app.media.tasks.DurationTask;
import app.media.tasks.FileInfoTask;

import java.io.File;
import java.net.URLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

/**
 * Puts a renamed video back into the media store: FileInfoTask reads its resolution (this is that
 * task's callback), DurationTask its duration, and VideoMetadataSaver inserts the row.
 */
public final class VideoSaveTask implements Function1<String, Unit> {

    public final DirectoryFilesScreen activity;
    public final ContentValues values = new ContentValues();
    /**
     * Carries the path and the activity that both tasks receive.
     */
    public final ActivityRef video = new ActivityRef();

    public VideoSaveTask(DirectoryFilesScreen activity, String path) {
        this.activity = activity;
        File file = new File(path);
        this.values.put(MediaStore.Video.Media.DATA, path);
        this.values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // The title drops only the last extension: "clip.v2.mp4" gives "clip.v2", and a name
        // without a dot is kept whole.
        this.values.put(MediaStore.Video.Media.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        // An unknown extension gives a null MIME type.
        this.values.put(MediaStore.Video.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.getName()));
        // A missing file gives a size of 0.
        this.values.put(MediaStore.Video.Media.SIZE, file.length());
        // DATE_ADDED is stored in seconds, not milliseconds.
        this.values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        this.video.path = path;
        this.video.activity = activity;
    }

    public final void execute() {
        new FileInfoTask(this).execute(this.video);
    }

    @Override
    public Unit invoke(String resolution) {
        new DurationTask(new VideoMetadataSaver(this, resolution)).execute(this.video);
        return Unit.INSTANCE;
    }
}
