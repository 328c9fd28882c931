/*
 * Plays the ad networks' side by hand: the IronSource and UnityAds objects log each call in calls
 * and keep the listeners they receive, so each test calls those listeners as a network would and
 * then checks the calls that follow. homeScreen, startHome and videoScreen run the screens on
 * liveDocument.
 */
package com.bravatra.hindifairytales

import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ad networks' answers are given through the stand-ins' kept listeners. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val error = IronSourceError(509, "no fill")

    @Before
    fun noAdsYet() {
        // Both are singleton objects, so without clearing, their logs would carry over from
        // earlier tests in the same JVM and break the exact list checks.
        IronSource.calls.clear()
        UnityAds.calls.clear()
        StartAppAd.splashDisabled = false
    }

    /**
     * Both init overloads log "init", so this counts IronSource starts of either kind.
     */
    private fun initsOfIronSource() = IronSource.calls.count { it == "init" }

    @Test
    fun homeShowsIronSourceAdsAndFollowsTheLifecycle() {
        val controller = homeScreen()
        val home = controller.setup().get()
        assertTrue(StartAppAd.splashDisabled)
        // The whole list is compared, so any extra IronSource call during start-up fails this
        // test.
        assertEquals(listOf("onResume", "init", "loadBanner", "loadInterstitial"), IronSource.calls)
        assertSame(IronSource.banner, home.findViewById<FrameLayout>(R.id.bannerContainer).getChildAt(0))
        IronSource.interstitial!!.onInterstitialAdReady()
        controller.pause().resume()
        // Only the last three calls are checked: showInterstitial must be logged after the ready
        // answer and before the onPause of the pause.
        assertEquals(listOf("showInterstitial", "onPause", "onResume"), IronSource.calls.takeLast(3))
        IronSource.banner!!.bannerListener!!.onBannerAdLoadFailed(error)
        assertEquals(0, home.findViewById<FrameLayout>(R.id.bannerContainer).childCount)
    }

    @Test
    fun homeFallsBackToUnityAndBackOnce() {
        val home = startHome()
        IronSource.interstitial!!.onInterstitialAdLoadFailed(error)
        assertEquals(listOf("initialize"), UnityAds.calls)
        UnityAds.initializationListener!!.onInitializationComplete()
        // Unity's banner goes into bottombanner, not the bannerContainer that the IronSource
        // banner uses.
        val banner = home.findViewById<RelativeLayout>(R.id.bottombanner).getChildAt(0) as BannerView
        assertTrue(banner.loaded)
        UnityAds.loadListener!!.onUnityAdsAdLoaded("Interstitial_Android")
        assertEquals(listOf("load", "show"), UnityAds.calls.takeLast(2))
        assertSame(home, UnityAds.shownOn)
        UnityAds.showListener!!.onUnityAdsShowFailure("Interstitial_Android", null, "")
        UnityAds.loadListener!!.onUnityAdsFailedToLoad("Interstitial_Android", null, "")
        UnityAds.initializationListener!!.onInitializationFailed(null, "")
        // 4 is the start-up init plus one for each of the three Unity failures above (show, load
        // and initialization), so each of them hands control back to IronSource.
        assertEquals(4, initsOfIronSource())
        IronSource.interstitial!!.onInterstitialAdShowFailed(error) // offline: both networks fail
        // A second IronSource failure must not start Unity again: Unity is initialized only once.
        assertEquals(1, UnityAds.calls.count { it == "initialize" })
    }

    @Test
    fun videoScreenShowsAnInterstitialWithUnityFallback() {
        val controller = videoScreen("birbal1", "3-series")
        val video = controller.setup().get()
        // No loadBanner here, unlike on the home screen: the video screen only asks for an
        // interstitial.
        assertEquals(listOf("onResume", "init", "loadInterstitial"), IronSource.calls)
        IronSource.interstitial!!.onInterstitialAdReady()
        controller.pause().stop()
        assertEquals(listOf("showInterstitial", "onPause"), IronSource.calls.takeLast(2))
        IronSource.interstitial!!.onInterstitialAdShowFailed(error)
        assertEquals(listOf("initialize"), UnityAds.calls)
        UnityAds.initializationListener!!.onInitializationComplete()
        UnityAds.loadListener!!.onUnityAdsAdLoaded("Interstitial_Android")
        assertSame(video, UnityAds.shownOn)
        UnityAds.loadListener!!.onUnityAdsFailedToLoad("Interstitial_Android", null, "")
        // 2 is the start-up init plus the one after Unity's load failure.
        assertEquals(2, initsOfIronSource())
        IronSource.interstitial!!.onInterstitialAdLoadFailed(error) // offline: both networks fail
        assertEquals(1, UnityAds.calls.count { it == "initialize" })
    }
}
