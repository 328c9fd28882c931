// Stand-in for the IronSource ad SDK. No ad server exists here: it answers nothing on its own, and
// keeps the calls, listeners and banners it is given so that a test can answer as the network would.
package com.ironsource.mediationsdk

import android.app.Activity
import android.widget.FrameLayout

import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener

object IronSource {
    enum class AD_UNIT { INTERSTITIAL }

    val calls = mutableListOf<String>()
    var interstitial: InterstitialListener? = null
    var banner: IronSourceBannerLayout? = null

    /**
     * The listener is dropped, so onInitializationComplete never arrives, unlike IronSource, which
     * calls it once init ends.
     */
    fun init(activity: Activity, appKey: String, listener: InitializationListener) {
        calls += "init"
    }

    fun init(activity: Activity, appKey: String, vararg adUnits: AD_UNIT) {
        calls += "init"
    }

    fun onResume(activity: Activity) {
        calls += "onResume"
    }

    fun onPause(activity: Activity) {
        calls += "onPause"
    }

    fun createBanner(activity: Activity, size: ISBannerSize) = IronSourceBannerLayout(activity).also { banner = it }

    fun loadBanner(banner: IronSourceBannerLayout) {
        calls += "loadBanner"
    }

    fun setInterstitialListener(listener: InterstitialListener) {
        interstitial = listener
    }

    fun loadInterstitial() {
        calls += "loadInterstitial"
    }

    fun showInterstitial() {
        calls += "showInterstitial"
    }
}

enum class ISBannerSize { BANNER }

class IronSourceBannerLayout(activity: Activity) : FrameLayout(activity) {
    var bannerListener: BannerListener? = null
}
