/* Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot be had here: only the members the app calls; no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
