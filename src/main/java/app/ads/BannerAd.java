/*
 * Loads one Facebook Audience Network banner of 50 dp height into a given LinearLayout and reports
 * the outcome through an optional AdCallback. The ad unit id comes from a string resource, and a
 * fresh AdView is built on each call. The layout is only changed once the ad has loaded.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.media.app.mbplayer.R;

/**
 * Banner Ad class to display banner ad
 * return callback to show or hide the banner
 */

public class BannerAd {
    public Activity activity;
    /**
     * May be null; each callback checks it before use, so the banner still loads without a
     * listener.
     */
    public final AdCallback listener;

    public BannerAd(Activity activity, AdCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadBannerAd(final LinearLayout layout) {
        final AdView adView = new AdView(activity, activity.getResources().getString(R.string.facebook_banner_ad), AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the layout keeps whatever it showed before; only a log line and the
                // failure callback follow.
                Log.d("lena_ads", "Facebook_banner "+adError.getErrorMessage()+"error code "+adError.getErrorCode());
                if (listener != null) {
                    listener.onAdFailed(AdProvider.Facebook, AdType.Banner);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Clearing first leaves the new banner as the layout's only child, even when an
                // earlier banner is still shown.
                layout.removeAllViews();
                layout.addView(adView);
                if (listener != null) {
                    listener.onAdLoaded(AdProvider.Facebook, AdType.Banner);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }
}
