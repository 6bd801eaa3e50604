package app.ads;

/**
 * Enum to label ad type
 */

public enum AdType {
    Banner,
    Interstitial;
}
