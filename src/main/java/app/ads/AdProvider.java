package app.ads;

/**
 * Enum to label ad provider type
 */

public enum AdProvider {
    AdMob,
    Facebook;
}
