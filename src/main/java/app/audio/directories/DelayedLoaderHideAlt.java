package app.audio.directories;

import android.os.Handler;
import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ads.ui.AdController;

public final class DelayedLoaderHideAlt implements Runnable {
    public final DirectoryScanTask fragment;

    @Override
    public final void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AVLoadingIndicatorView aviView = ((AVLoadingIndicatorView) fragment.owner._$_findCachedViewById(R.id.avi));
                if (aviView != null) {
                    aviView.setVisibility(View.GONE);
                }
                DirectoriesFragment directoriesFragment = fragment.owner;
                AdController viewModel = directoriesFragment.viewModel;
                if (viewModel != null) {
                    viewModel.onDirectoriesScanned(directoriesFragment.directories);
                }
            }
        }, 6000L);
    }

    public DelayedLoaderHideAlt(DirectoryScanTask directoryScanTask) {
        this.fragment = directoryScanTask;
    }
}
