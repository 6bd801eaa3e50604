package app.player.ui;

import m.c.b.c.a.h.b;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeReviewErrorListener implements b {
    public final HomeScreen screen;

    public HomeReviewErrorListener(HomeScreen homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void b(Exception exc) {
        this.screen.finish();
    }
}
