/*
 * Builds a banner ad view for a placement, loads it straight away and reports the outcome through
 * a callback. The placement supplies the ad unit id resource and may supply a fixed size. Without
 * a fixed size, an anchored adaptive size is computed from the screen width. A private listener
 * turns load success into true and load failure into false.
 */
package app.common

import android.content.Context
import android.view.View
import app.util.ScreenSize
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

class AdViewFactory(private val context: Context) {

    private fun adaptiveBannerSize(): AdSize {
        // Divides the screen width by display density to get dp, truncating the result: 1080 px at
        // density 2.625 gives 411.
        val adWidth = (ScreenSize(context).getScreenWidth() / context.resources.displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun createAdView(
        adUnitType: AdPlacement,
        onAdLoaded: (Boolean) -> Unit,
    ): View {
        return AdView(context).apply {
            adUnitId = context.getString(adUnitType.adUnitIdRes)
            adSize = adUnitType.getAdSize() ?: adaptiveBannerSize()
            adListener = AdLoadListener(onAdLoaded)
        }.also {
            it.loadAd(AdManagerAdRequest.Builder().build())
        }
    }

    private class AdLoadListener(
        private val loadCallback: (Boolean) -> Unit
    ) : AdListener() {

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            loadCallback(false)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            loadCallback(true)
        }
    }
}
