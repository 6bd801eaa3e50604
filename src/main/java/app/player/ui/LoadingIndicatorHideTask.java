/*
 * When run, it waits six seconds, then hides the home screen's loading spinner and, if the screen
 * has a view model, saves the screen's directories through it.
 */
package app.player.ui;

import android.os.Handler;
import android.view.View;

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.ui.directories.AdController;
import uk.hd.video.go.player.activities.HomeScreen;

public final class LoadingIndicatorHideTask implements Runnable {

    public final HomeScreen homeScreen;

    public LoadingIndicatorHideTask(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    /**
     * A Handler made with no argument binds to the looper of the calling thread, so run must be
     * called on a thread that has a looper, such as the UI thread.
     */
    @Override
    public final void run() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The cached lookup may return null, and then hiding the spinner is skipped.
                AVLoadingIndicatorView avi = (AVLoadingIndicatorView)
                        homeScreen.findViewCached(R.id.avi);
                if (avi != null) {
                    avi.setVisibility(View.GONE);
                }
                HomeScreen screen = homeScreen;
                // Without a view model the directories are not saved, but the spinner is still
                // hidden.
                AdController viewModel = screen.viewModel;
                if (viewModel != null) {
                    viewModel.saveDirectories(screen.directories);
                }
            }
        }, 6000L);

    }

}
