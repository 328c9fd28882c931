/*
 * Shows the home screen, starts its Firestore data load and runs ads across IronSource and Unity
 * Ads. onCreate sets the layout and hands the query's completion to HomeDataListener.
 * initIronSource places a banner in bannerContainer and loads an interstitial that shows itself
 * when ready. An interstitial load or show failure calls initUnityAds, which builds a Unity banner
 * in bottombanner and a Unity interstitial, and any Unity failure calls initIronSource again.
 * Because unityTried lets Unity run only once, later IronSource failures end the chain. onPause
 * and onResume forward the lifecycle to IronSource.
 */
package com.bravatra.hindifairytales

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi

import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InitializationListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.startapp.sdk.adsbase.StartAppAd
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import d.BaseActivity

import config.AdConfig
import app.tales.ui.HomeDataListener
import slides.SliderImage

@SuppressLint("MissingInflatedId", "CustomSplashScreen")
class MainActivity : BaseActivity() {

    lateinit var fstore:FirebaseFirestore
    var position: String? = null
    val guard = AdConfig()
    // Set by the first initUnityAds, so that the two networks hand over to each other only once.
    var unityTried = false

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Turns off StartApp's own splash ad, so the SDK does not show one when this activity
        // opens.
        StartAppAd.disableSplash()
        fstore = FirebaseFirestore.b()
        // These lists start empty and are reachable only through HomeDataListener, which gets them
        // together with this activity; the activity keeps no reference to them.
        val popularItems = ArrayList<Any>()
        val seriesItems = ArrayList<Any>()
        val imageList = ArrayList<SliderImage>()
        fstore.a().a().a().addOnCompleteListener(HomeDataListener(this, imageList, popularItems, seriesItems))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        // IronSource is told about the pause before the activity's own onPause runs, and about the
        // resume before super.onResume, so it follows the visible lifecycle.
        IronSource.onPause(this);
        super.onPause()
    }

    override fun onResume() {
        IronSource.onResume(this);
        // FLAG_LAYOUT_NO_LIMITS lets the window draw outside the usual screen bounds.
        // IMMERSIVE_STICKY with HIDE_NAVIGATION hides the navigation bar, and if the user swipes
        // it in, it hides again. Reapplying these flags on every resume restores full screen after
        // another screen or an ad has changed it.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        val decorView = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        decorView.systemUiVisibility = uiOptions
        super.onResume();
    }

    /**
     * Sets up an IronSource banner and interstitial. Both are requested right after the init call
     * rather than from onInitializationComplete, which is empty.
     */
    fun initIronSource() {
        val appKey = "YOUR_IRONSOURCE_APP_KEY"
        IronSource.init(this,appKey,object :InitializationListener{
            override fun onInitializationComplete() {

            }

        })

        val bannerContainer = findViewById<FrameLayout>(R.id.bannerContainer)
        val banner = IronSource.createBanner(this, ISBannerSize.BANNER)
        // The banner goes in at index 0, full width with wrapped height, and bringToFront then
        // draws the container above its siblings.
        bannerContainer.addView(banner, 0, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT))
        bannerContainer.bringToFront()

        banner.bannerListener= object: BannerListener {
            override fun onBannerAdLoaded() {
                banner.visibility=View.VISIBLE
            }

            // On a failed load the banner view is removed, which leaves the container empty.
            override fun onBannerAdLoadFailed(error: IronSourceError) {
                Log.d("TAG11",error.toString());
                bannerContainer.removeAllViews()
            }

            override fun onBannerAdClicked() {

            }

            override fun onBannerAdScreenPresented() {

            }

            override fun onBannerAdScreenDismissed() {

            }

            override fun onBannerAdLeftApplication() {

            }

        }
        IronSource.loadBanner(banner);
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                // The interstitial is shown as soon as it is ready, so it appears without any user
                // action.
                IronSource.showInterstitial();
            }

            override fun onInterstitialAdLoadFailed(e: IronSourceError?) {
                // Either failure switches to Unity Ads the first time, and Unity failures call
                // initIronSource again.
                initUnityAds();
            }

            override fun onInterstitialAdOpened() {
            }

            override fun onInterstitialAdClosed() {
            }

            override fun onInterstitialAdShowSucceeded() {
            }

            override fun onInterstitialAdShowFailed(e: IronSourceError?) {
                initUnityAds();
            }

            override fun onInterstitialAdClicked() {
            }

        });
        // The listener is attached before loading, so the ready and failure callbacks for this
        // load reach it.
        IronSource.loadInterstitial();
    }


    /**
     * Loads a Unity banner into bottombanner and then an interstitial. Both happen only after
     * initialization completes. Only the first call does anything.
     */
    fun initUnityAds() {
        if (unityTried) return
        unityTried = true
        // Unity is initialized with the application context and with test mode set to false.
        UnityAds.initialize(
            applicationContext,
            "YOUR_UNITY_GAME_ID",
            false,
            object : com.unity3d.ads.IUnityAdsInitializationListener{
                override fun onInitializationComplete() {
                    val bannerView = BannerView(this@MainActivity, "Banner_Android", UnityBannerSize(320, 50))

                    bannerView.listener = object : BannerView.IListener {
                        override fun onBannerLoaded(bannerView: BannerView?) {
                            // Banner loaded
                        }

                        override fun onBannerClick(bannerView: BannerView?) {
                            // Banner clicked
                        }

                        override fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?) {
                            // Banner failed to load
                        }

                        override fun onBannerLeftApplication(bannerView: BannerView?) {
                            // Banner left the application
                        }
                    }
                    // The 320 by 50 banner is attached to bottombanner before load is called, so
                    // it appears in place once it is filled.
                    val bottomBanner = findViewById<RelativeLayout>(R.id.bottombanner)
                    bottomBanner.addView(bannerView)
                    bannerView.load()
                    // Captured here because, inside the listener objects, 'this' refers to the
                    // listener and not the activity.
                    val activity: Activity = this@MainActivity
                    val interstitialAdUnitId = "Interstitial_Android"
                    // The show listener is built ahead of time and passed to UnityAds.show once
                    // the interstitial has loaded. Only its failure callback acts, and it goes
                    // back to IronSource.
                    val showListener= object : IUnityAdsShowListener {
                        override fun onUnityAdsShowFailure(
                            placementId: String?,
                            error: UnityAds.UnityAdsShowError?,
                            message: String?
                        ) {
                            initIronSource()
                            // Ad failed to show
                        }

                        override fun onUnityAdsShowStart(placementId: String?) {
                            // Ad show started
                        }

                        override fun onUnityAdsShowClick(placementId: String?) {
                            // Ad clicked
                        }

                        override fun onUnityAdsShowComplete(
                            placementId: String?,
                            state: UnityAds.UnityAdsShowCompletionState?
                        ) {
                            // Ad completed
                        }
                    }
                    // Loading and showing are chained: show is called only from the load success
                    // callback.
                    UnityAds.load(interstitialAdUnitId, object : IUnityAdsLoadListener{
                        override fun onUnityAdsAdLoaded(placementId: String?) {
                            UnityAds.show(activity, interstitialAdUnitId, UnityAdsShowOptions(), showListener)
                        }

                        override fun onUnityAdsFailedToLoad(
                            placementId: String?,
                            error: UnityAds.UnityAdsLoadError?,
                            message: String?
                        ) {
                        initIronSource()
                        }
                    })
                }

                override fun onInitializationFailed(
                    error: UnityAds.UnityAdsInitializationError?,
                    message: String?
                ) {
                    // A failed initialization also goes back to IronSource, so neither the Unity
                    // banner nor the Unity interstitial is created.
                    initIronSource()
                    Log.e("UnityAdsExample", "Unity Ads initialization failed with error: )")
                }
            })
    }
}
