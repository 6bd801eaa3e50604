/*
 * Process-wide Application that enables multidex when the base context attaches and, once the
 * process is created, initializes both ad SDKs.
 */
package uk.hd.video.go.player.activities.application;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;

public final class VideoPlayer extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * Facebook Ads Kit
         */
        AudienceNetworkAds.initialize(this);

        // Completion is reported to the shared singleton listener, whose callback does nothing.
        MobileAds.initialize(this, VideoPlayerListener.INSTANCE);
    }
}
