package app.player.ui;

import uk.hd.video.go.player.activities.MediaPlayerScreen;

public final class AdCallback extends m.c.b.a.a.k_2 {

    public final MediaPlayerScreen.InterstitialHandler owner;

    public AdCallback(MediaPlayerScreen.InterstitialHandler mediaPlayerScreen) {
        super();
        this.owner = mediaPlayerScreen;
    }

    /**
     * Called when ad fails to show.
     */
    public void b(m.c.b.a.a.a_2 adError) {
        System.out.print("onAdFailedToShowFullScreenContent.");
        System.out.print(adError.b_3);
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    public void a() {
        System.out.print("Ad was dismissed.");
        owner.activity.finish();
    }

    // Called when fullscreen content is shown.
    public void c() {
        System.out.print("onAdShowedFullScreenContent.");
    }

}
