/*
 * Reads a local media file's duration in milliseconds on a background thread and passes it to the
 * callback. The path and the Activity used as the retriever's Context come from the first
 * ActivityRef; any failure, including a missing path, activity or duration value, reports 0
 * instead.
 */
package app.media.tasks;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

import app.files.model.ActivityRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DurationTask extends AsyncTask<ActivityRef, Void, String> {
    /**
     * Called on the worker thread with either the parsed duration or 0.
     */
    public final Function1<Long, Unit> callback;

    public DurationTask(Function1<? super Long, Unit> callback) {
        this.callback = (Function1<Long, Unit>) callback;
    }

    @Override
    public String doInBackground(ActivityRef... activityRefs) {
        if (activityRefs == null) {
            Intrinsics.checkNotNullParameter(activityRefs, "p0");
            throw null;
        }
        try {
            // A null first element yields a null path, which goes to the failure branch below.
            String path = activityRefs[0] != null ? activityRefs[0].path : null;
            if (path != null) {
                Activity activity = null;
                ActivityRef activityRef = activityRefs[0];
                if (activityRef != null) {
                    activity = activityRef.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
                if (activity != null) {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(activity, Uri.fromFile(new File(path)));
                        String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (durationText != null) {
                            // The metadata value is a decimal string of milliseconds, e.g.
                            // "125000" becomes 125000L (2 min 5 s); a non-numeric value throws
                            // NumberFormatException and ends in the 0 callback.
                            long durationMillis = Long.parseLong(durationText);
                            callback.invoke(durationMillis);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } finally {
                        // Released in finally whether or not extraction succeeds.
                        mediaMetadataRetriever.release();
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 0 is the failure value, so it is what a missing path, missing activity or absent
            // duration produces.
            callback.invoke(0L);
        }
        return "";
    }

}
