/*
 * Boolean callback for the resume host that restarts directory observation on its home screen,
 * whatever value it receives.
 */
package app.player.ui;

public final class HomeScreenResumeAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    public final DirectoryResumeHost owner;

    public HomeScreenResumeAction(DirectoryResumeHost host) {
        super(1);
        this.owner = host;
    }

    @Override
    public kotlin.Unit invoke(Boolean granted) {
        // A null argument throws here on unboxing, so observeDirectories is not called.
        granted.booleanValue();
        owner.homeScreen.observeDirectories();
        return kotlin.Unit.INSTANCE;
    }

}
