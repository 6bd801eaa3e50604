package app.player.ui;

import android.provider.MediaStore;
import android.util.Log;

public final class VideoMetadataSaver extends n.h.b.d implements n.h.a.a_2<Long, n.f> {
    public final String resolution;
    public final VideoSaveTask task;

    @Override
    public Object c(Object obj) {
        long longValue = ((Number) obj).longValue();
        Log.v("Resolution is", this.resolution);
        Log.v("Duration is", String.valueOf(longValue));
        VideoSaveTask videoSaveTask = this.task;
        videoSaveTask.values.put("resolution", this.resolution);
        VideoSaveTask videoSaveTask2 = this.task;
        videoSaveTask2.values.put("duration", longValue);
        VideoSaveTask videoSaveTask3 = this.task;
        videoSaveTask3.activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.task.values);
        this.task.activity.runOnUiThread(new MetadataSavedRunnable(this));
        return n.f.a;
    }

    public VideoMetadataSaver(VideoSaveTask videoSaveTask, String str) {
        super(1);
        this.task = videoSaveTask;
        this.resolution = str;
    }
}
