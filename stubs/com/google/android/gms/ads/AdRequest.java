/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here: only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
