package app.player.ui;

import app.permission.PermissionUtils;

import uk.hd.video.go.player.activities.HomeScreen;

/**
 * Asks for the storage permission when the home screen opens; once it is held, the home screen
 * observes its folder list.
 */
public final class DirectoryRefreshHost implements Runnable {
    public final HomeScreen homeScreen;

    public DirectoryRefreshHost(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void run() {
        PermissionUtils.checkStoragePermission(homeScreen, new HomeScreenRefreshAction(this));
    }
}
