package app.player.ui;

import app.permission.PermissionUtils;

import uk.hd.video.go.player.activities.HomeScreen;

/**
 * Checks the storage permission again after the user answered a permission request; once every
 * permission is held, the home screen observes its folder list.
 */
public final class DirectoryResumeHost implements Runnable {
    public final HomeScreen homeScreen;

    public DirectoryResumeHost(HomeScreen homeScreen) {
        this.homeScreen = homeScreen;
    }

    @Override
    public void run() {
        PermissionUtils.checkStoragePermission(homeScreen, new HomeScreenResumeAction(this));
    }
}
