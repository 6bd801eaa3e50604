package app.player.ui;

import android.provider.MediaStore;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoMetadataSaver extends Lambda<Unit> implements Function1<Long, Unit> {
    public final String resolution;
    public final VideoSaveTask task;

    @Override
    public Unit invoke(Long obj) {
        long longValue = ((Number) obj).longValue();
        Log.v("Resolution is", this.resolution);
        Log.v("Duration is", String.valueOf(longValue));
        VideoSaveTask videoSaveTask = this.task;
        videoSaveTask.values.put("resolution", this.resolution);
        VideoSaveTask videoSaveTask2 = this.task;
        videoSaveTask2.values.put("duration", longValue);
        VideoSaveTask videoSaveTask3 = this.task;
        videoSaveTask3.activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.task.values);
        this.task.activity.runOnUiThread(new HideLoadingRunnable(this));
        return Unit.INSTANCE;
    }

    public VideoMetadataSaver(VideoSaveTask videoSaveTask, String str) {
        super(1);
        this.task = videoSaveTask;
        this.resolution = str;
    }
}
