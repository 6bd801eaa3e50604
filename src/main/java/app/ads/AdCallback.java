package app.ads;

/**
 * Callback reporting whether an ad loaded or failed
 */

public interface AdCallback {
    void onAdLoaded(AdProvider provider, AdType type);

    void onAdFailed(AdProvider provider, AdType type);
}
