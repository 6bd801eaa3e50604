/*
 * Runnable that hides the loading indicator with id avi_files, reaching it through the saver's
 * task and that task's activity view lookup.
 */
package app.player.ui;

import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class HideLoadingRunnable implements Runnable {

    public final VideoMetadataSaver saver;

    public HideLoadingRunnable(VideoMetadataSaver saver) {
        this.saver = saver;
    }

    @Override
    public final void run() {
        AVLoadingIndicatorView loader = (AVLoadingIndicatorView) this.saver.task.activity.findCachedView(R.id.avi_files);
        // A null lookup result is skipped, so the call does nothing when no such view is found.
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
    }
}
