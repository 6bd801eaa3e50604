/*
 * Looks up a media file's resolution on a background thread: it wraps the path from the first
 * ActivityRef in a new FileEntry, asks MediaUtils.getResolution with the ActivityRef's Activity,
 * and passes the resulting string to the callback; any failure reports an empty string.
 */
package app.media.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import app.ads.MediaUtils;
import app.files.model.ActivityRef;
import app.files.model.FileEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FileInfoTask extends AsyncTask<ActivityRef, Void, String> {
    public final Function1<String, Unit> callback;

    public FileInfoTask(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public String doInBackground(ActivityRef... activityRefs) {
        if (activityRefs == null) {
            Intrinsics.checkNotNullParameter(activityRefs, "p0");
            throw null;
        }

        try {
            // The entry carries only the path; no other field is filled before getResolution
            // receives it.
            FileEntry model = new FileEntry();

            String path = activityRefs[0] != null ? activityRefs[0].path : null;
            if (path != null) {
                model.setPath(path);
                // An ActivityRef whose activity was never set throws here, which lands in the
                // catch block.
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
                    String resolution = MediaUtils.Companion.getResolution(activity, model);
                    this.callback.invoke(resolution);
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
            // The empty string marks failure, so a blank result means the lookup threw; like the
            // success call, it runs on the worker thread.
            this.callback.invoke("");
        }
        return "";
    }

}
