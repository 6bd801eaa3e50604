/*
 * Receives the completion callback for ad SDK initialization; one stateless instance is shared,
 * and the status it is given is discarded.
 */
package uk.hd.video.go.player.activities.application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class VideoPlayerListener implements OnInitializationCompleteListener {

    /**
     * Singleton handed to MobileAds.initialize by the application class.
     */
    public static final VideoPlayerListener INSTANCE = new VideoPlayerListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
