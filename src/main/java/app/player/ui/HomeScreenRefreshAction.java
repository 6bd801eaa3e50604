package app.player.ui;

public final class HomeScreenRefreshAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    public final DirectoryRefreshHost owner;

    public HomeScreenRefreshAction(DirectoryRefreshHost permissionListener) {
        super(1);
        this.owner = permissionListener;
    }

    @Override
    public kotlin.Unit invoke(Boolean bool) {
        bool.booleanValue();
        owner.homeScreen.observeDirectories();
        return kotlin.Unit.INSTANCE;
    }

}
