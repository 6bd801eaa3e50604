/*
 * Boolean callback that hides the home screen's loading indicator. It posts LoadingIndicatorHider
 * to the UI thread, whatever value it receives.
 */
package app.player.ui;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenPostAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    public final HomeScreen screen;

    public HomeScreenPostAction(HomeScreen homeScreen) {
        super(1);
        screen = homeScreen;
    }

    @Override
    public kotlin.Unit invoke(Boolean success) {
        // The value is unboxed but not used, so a null argument throws here before anything is
        // posted.
        success.booleanValue();
        screen.runOnUiThread(new LoadingIndicatorHider(this));
        return kotlin.Unit.INSTANCE;
    }

}
