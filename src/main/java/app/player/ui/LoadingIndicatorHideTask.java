package app.player.ui;

import android.os.Handler;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.directories.AdController;
import uk.hd.video.go.player.activities.HomeScreen;

public final class LoadingIndicatorHideTask implements Runnable {

    public final HomeScreen hostTask;

    public LoadingIndicatorHideTask(HomeScreen permissionListener) {
        this.hostTask = permissionListener;
    }

    @Override
    public final void run() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                AVLoadingIndicatorView avi = (AVLoadingIndicatorView)
                        hostTask.findViewCached(R.id.avi);
                if (avi != null) {
                    avi.setVisibility(8);
                }
                HomeScreen screen = hostTask;
                AdController viewModel = screen.viewModel;
                if (viewModel != null) {
                    viewModel.saveDirectories(screen.directories);
                }
            }
        }, 6000L);

    }

}
