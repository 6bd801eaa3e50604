package app.player.ui;

import m.c.b.c.a.h.b;

public final class ReviewErrorFinishListener implements b {
    public final InAppReviewListener listener;

    public ReviewErrorFinishListener(InAppReviewListener inAppReviewListener) {
        this.listener = inAppReviewListener;
    }

    @Override
    public final void b(Exception exc) {
        this.listener.screen.finish();
    }
}
