package app.audio.directories;

import android.os.Handler;
import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ads.ui.AdController;

public final class DelayedLoaderHide implements Runnable {
    public final ScanFragmentHolder task;

    @Override
    public final void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                AVLoadingIndicatorView aviView = (AVLoadingIndicatorView) task.callback.owner.fragment._$_findCachedViewById(R.id.avi);
                if (aviView != null) {
                    aviView.setVisibility(View.GONE);
                }
                DirectoriesFragment directoriesFragment = task.callback.owner.fragment;
                AdController viewModel = directoriesFragment.viewModel;
                if (viewModel != null) {
                    viewModel.onDirectoriesScanned(directoriesFragment.directories);
                }
            }
        }, 6000L);
    }

    public DelayedLoaderHide(ScanFragmentHolder scanFragmentHolder) {
        this.task = scanFragmentHolder;
    }
}
