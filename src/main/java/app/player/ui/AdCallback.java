/*
 * Reacts to the lifecycle of a full-screen ad. A failure to show or a successful show is only
 * printed to standard output. Dismissal finishes the activity held by the given handler, so the
 * screen behind the ad closes once the user leaves the ad.
 */
package app.player.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import uk.hd.video.go.player.activities.MediaPlayerScreen;

public final class AdCallback extends FullScreenContentCallback {

    /**
     * Handler whose activity is finished on dismissal; it is stored without a null check, so it
     * must be set before the ad is dismissed.
     */
    public final MediaPlayerScreen.InterstitialHandler owner;

    public AdCallback(MediaPlayerScreen.InterstitialHandler loadCallback) {
        super();
        this.owner = loadCallback;
    }

    /**
     * Called when ad fails to show.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        System.out.print("onAdFailedToShowFullScreenContent.");
        System.out.print(adError.getMessage());
    }

    /**
     * Called when fullscreen content is dismissed.
     */
    public void onAdDismissedFullScreenContent() {
        System.out.print("Ad was dismissed.");
        owner.activity.finish();
    }

    // Called when fullscreen content is shown.
    public void onAdShowedFullScreenContent() {
        System.out.print("onAdShowedFullScreenContent.");
    }

}
