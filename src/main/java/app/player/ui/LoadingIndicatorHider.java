/*
 * Same delayed hide-and-save as LoadingIndicatorHideTask, except that the home screen is reached
 * through the HomeScreenPostAction that created this runnable.
 */
package app.player.ui;

import android.os.Handler;
import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.directories.AdController;
import uk.hd.video.go.player.activities.HomeScreen;

public final class LoadingIndicatorHider implements Runnable {

    public final HomeScreenPostAction hostTask;

    public LoadingIndicatorHider(HomeScreenPostAction hostAction) {
        this.hostTask = hostAction;
    }

    /**
     * The Handler binds to the calling thread's looper; HomeScreenPostAction satisfies this by
     * posting this runnable with runOnUiThread.
     */
    @Override
    public final void run() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                AVLoadingIndicatorView avi = (AVLoadingIndicatorView)
                        hostTask.screen.findViewCached(R.id.avi);
                if (avi != null) {
                    avi.setVisibility(View.GONE);
                }
                // The screen is read again when the delay ends, so the directories saved are those
                // the screen holds six seconds later.
                HomeScreen screen = hostTask.screen;
                AdController viewModel = screen.viewModel;
                if (viewModel != null) {
                    viewModel.saveDirectories(screen.directories);
                }
            }
        }, 6000L);

    }

}
