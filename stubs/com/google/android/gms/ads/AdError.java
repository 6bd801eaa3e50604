/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which cannot be had here: only the members the app calls; no ad ever loads. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
