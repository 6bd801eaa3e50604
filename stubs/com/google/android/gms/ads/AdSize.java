/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here: only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
