/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here: only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
