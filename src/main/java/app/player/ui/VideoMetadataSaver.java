/*
 * One-argument Kotlin function that receives a video's duration and stores it, together with the
 * known resolution, in the task's values. It inserts those values as a new row in MediaStore's
 * external video table, then posts HideLoadingRunnable to the UI thread.
 */
package app.player.ui;

import android.provider.MediaStore;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoMetadataSaver extends Lambda<Unit> implements Function1<Long, Unit> {
    public final String resolution;
    public final VideoSaveTask task;

    /**
     * A null duration fails at unboxing, before anything is logged or inserted.
     */
    @Override
    public Unit invoke(Long duration) {
        long durationMillis = duration.longValue();
        Log.v("Resolution is", this.resolution);
        Log.v("Duration is", String.valueOf(durationMillis));
        this.task.values.put("resolution", this.resolution);
        this.task.values.put("duration", durationMillis);
        this.task.activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.task.values);
        this.task.activity.runOnUiThread(new HideLoadingRunnable(this));
        return Unit.INSTANCE;
    }

    public VideoMetadataSaver(VideoSaveTask videoSaveTask, String videoResolution) {
        super(1);
        this.task = videoSaveTask;
        this.resolution = videoResolution;
    }
}
