package uk.hd.video.go.player.activities.application;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import l.r.e;
import l.r.f;

import m.c.b.a.a.n_2;

public final class VideoPlayer extends f {

    @Override
    public void attachBaseContext(Context base) {
        e.e(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * Facebook Ads Kit
         */
        AudienceNetworkAds.initialize(this);

        n_2.j(this, VideoPlayerListener.INSTANCE);
    }
}
