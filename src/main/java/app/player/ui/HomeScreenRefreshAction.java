package app.player.ui;

public final class HomeScreenRefreshAction extends n.h.b.d implements n.h.a.a_2<Boolean, n.f> {

    public final DirectoryRefreshHost owner;

    public HomeScreenRefreshAction(DirectoryRefreshHost permissionListener) {
        super(1);
        this.owner = permissionListener;
    }

    @Override
    public n.f c(Boolean bool) {
        bool.booleanValue();
        owner.homeScreen.observeDirectories();
        return n.f.a;
    }

}
