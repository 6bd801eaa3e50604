package app.player.ui;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenPostAction extends n.h.b.d implements n.h.a.a_2<Boolean, n.f> {

    public final HomeScreen screen;

    public HomeScreenPostAction(HomeScreen homeScreen) {
        super(1);
        screen = homeScreen;
    }

    @Override
    public n.f c(Boolean bool) {
        bool.booleanValue();
        screen.runOnUiThread(new LoadingIndicatorHider(this));
        return n.f.a;
    }

}
