package app.player.ui;

import android.os.Handler;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.player.ui.viewmodel.DirectoryViewModel;
import uk.hd.video.go.player.activities.HomeScreen;

public final class LoadingIndicatorHideTask implements Runnable {

    public final DirectoryScanTask.ScanCallback.Completion hostTask;

    public LoadingIndicatorHideTask(DirectoryScanTask.ScanCallback.Completion permissionListener) {
        this.hostTask = permissionListener;
    }

    @Override
    public final void run() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                AVLoadingIndicatorView avi = (AVLoadingIndicatorView)
                        hostTask.parent.activity.screen.findViewCached(R.id.avi);
                if (avi != null) {
                    avi.setVisibility(8);
                }
                HomeScreen screen = hostTask.parent.activity.screen;
                DirectoryViewModel viewModel = screen.viewModel;
                if (viewModel != null) {
                    viewModel.loadDirectories(screen.directories);
                }
            }
        }, 6000L);

    }

}
