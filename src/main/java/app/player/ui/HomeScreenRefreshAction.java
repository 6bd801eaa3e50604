/*
 * Boolean callback that restarts directory observation on the host's home screen, whatever value
 * it receives.
 */
package app.player.ui;

public final class HomeScreenRefreshAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    public final DirectoryRefreshHost owner;

    public HomeScreenRefreshAction(DirectoryRefreshHost host) {
        super(1);
        this.owner = host;
    }

    @Override
    public kotlin.Unit invoke(Boolean granted) {
        // Unboxing makes a null argument throw before observeDirectories is reached.
        granted.booleanValue();
        owner.homeScreen.observeDirectories();
        return kotlin.Unit.INSTANCE;
    }

}
