/*
 * Shows a Facebook banner in a settings screen once it loads, and on a load error hides the
 * Facebook container and builds an AdMob banner in its place. onAdLoaded moves the loaded AdView
 * into the container. onError stores a new AdMob view in the activity's adMobView field, so other
 * code on the screen can reach the fallback banner.
 */
package app.player.ui

import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.media.app.mbplayer.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import uk.hd.video.go.player.activities.SettingsScreen

class FacebookAdListener(
    private val activity: SettingsScreen,
    private val adContainer: LinearLayout,
    private val adView: AdView
) : AdListener {

    override fun onAdClicked(ad: Ad) = Unit

    override fun onAdLoaded(ad: Ad) {
        // Clearing the container first means it holds only this banner, and adding the same view
        // again does not fail for already having a parent.
        adContainer.removeAllViews()
        adContainer.addView(adView)
    }

    // The Facebook banner failed, so an adaptive AdMob banner is shown instead
    override fun onError(ad: Ad, adError: AdError?) {

        activity.findViewById<LinearLayout>(R.id.adview_for_fb).visibility = View.GONE
        activity.findViewById<FrameLayout>(R.id.ad_view_admob).visibility = View.VISIBLE

        // The rest is posted to the frame so it runs later on the UI thread, after the visibility
        // change. By then the frame may have a width; if the width still reads 0, the screen width
        // is used.
        activity.findViewById<FrameLayout>(R.id.ad_view_admob).post {
            activity.adMobView = com.google.android.gms.ads.AdView(activity)
            activity.adMobView!!.setAdUnitId(activity.getString(R.string.admob_banner_ad))

            activity.findViewById<FrameLayout>(R.id.ad_view_admob).removeAllViews()
            activity.findViewById<FrameLayout>(R.id.ad_view_admob).addView(activity.adMobView)

            var adSize: AdSize
            var density: Float
            var outMetrics = DisplayMetrics()
            var display = activity.getWindowManager().getDefaultDisplay()
            display.getMetrics(outMetrics)
            val widthPixels: Float = outMetrics.widthPixels.toFloat()
            density = outMetrics.density
            var adWidthPixels: Float = activity.findViewById<FrameLayout>(R.id.ad_view_admob).getWidth().toFloat()
            if (adWidthPixels == 0.0f) {
                adWidthPixels = widthPixels
            }
            // Adaptive sizes take dp, so a 1080 px frame at density 3.0 gives a width of 360.
            val adWidth: Int = (adWidthPixels / density).toInt()
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
            activity.adMobView?.setAdSize(adSize)
            activity.adMobView?.loadAd(AdRequest.Builder().build())
        }
    }

    override fun onLoggingImpression(ad: Ad) = Unit
}
