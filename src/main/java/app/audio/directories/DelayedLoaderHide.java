/*
 * Runnable that, when run, schedules a second task six seconds later. That task hides the
 * fragment's avi loading indicator and saves the fragment's directories list through its
 * AdController. The Handler is created inside run, so run must execute on a thread with a Looper,
 * and the saved list is whatever it holds once the delay ends.
 */
package app.audio.directories;

import android.os.Handler;
import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.directories.AdController;

public final class DelayedLoaderHide implements Runnable {
    public final AudioDirectoriesFragment fragment;

    @Override
    public final void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AVLoadingIndicatorView aviView = (AVLoadingIndicatorView) fragment.findCachedView(R.id.avi);
                if (aviView != null) {
                    aviView.setVisibility(View.GONE);
                }
                AudioDirectoriesFragment directoriesFragment = fragment;
                AdController viewModel = directoriesFragment.viewModel;
                // Nothing is saved if the fragment has no AdController when the delayed task runs;
                // the indicator is still hidden.
                if (viewModel != null) {
                    viewModel.saveDirectories(directoriesFragment.directories);
                }
            }
        }, 6000L);
    }

    public DelayedLoaderHide(AudioDirectoriesFragment audioDirectoriesFragment) {
        this.fragment = audioDirectoriesFragment;
    }
}
