/*
 * Plays one YouTube video in a WebView and runs an interstitial that moves between IronSource and
 * Unity Ads. onCreate reads the position and the video id from the intent extras. It then starts
 * two Firestore queries, whose completions go to LoadDataListener and EpisodeDataListener, and
 * enables JavaScript on the player before play loads an embed page for videoId. initIronSource
 * loads an interstitial that shows when ready, and a load or show failure calls initUnityAds. A
 * failed Unity load calls initIronSource again. onStart and onStop forward the lifecycle to
 * IronSource.
 */
package com.bravatra.hindifairytales

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat

import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

import d.BaseActivity

import config.AdConfig

import java.net.URLEncoder

class load : BaseActivity() {
    lateinit var fstore: FirebaseFirestore
    var parts: Array<String>?=null
    var label: String?=null
    /**
     * Set in onCreate from the position extra; as with any unset lateinit, reading it before then
     * throws.
     */
    lateinit var position: String;
    var videoId:String="";
    val guard = AdConfig()
    // Set by the first initUnityAds, so that the two networks hand over to each other only once.
    var unityTried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load)
        // statusBarColor exists only from Lollipop onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.for_load_statusbar_color)
        }
        val urls = mutableListOf<String>()
        // A missing extra becomes the text "null" through toString, and only the part before the
        // first hyphen is kept: "3-7" gives "3", while "12" stays "12".
        position = intent.getStringExtra("position").toString().split("-")[0]
        fstore = FirebaseFirestore.b()
        fstore.a().a().a().addOnCompleteListener(LoadDataListener(this));
        // GET_META_DATA is needed for metaData to be filled. The value read under youtube_key
        // comes from the manifest's meta-data entries.
        val applicationInfo: ApplicationInfo = applicationContext.packageManager
            .getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA
            )
        val youtubeKey = applicationInfo.metaData["youtube_key"]

        val myRef=fstore.a().a();
        // As with position, a missing "1st" extra gives the text "null", which play would then
        // embed.
        videoId = intent.getStringExtra("1st").toString()
        // JavaScript is turned on before play loads the page, since the embedded player runs as
        // script inside the iframe.
        findViewById<WebView>(R.id.player).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.player).webChromeClient = WebChromeClient()
        // play runs before the episode query starts, so the video does not wait for Firestore.
        play()


        // urls starts empty and is handed to EpisodeDataListener along with this activity.
        myRef.a().addOnCompleteListener(EpisodeDataListener(this,urls))
    }

    /**
     * Loads the embed page for videoId into the player.
     */
    fun play() {
        // videoId is URL-encoded so that characters such as & or spaces cannot break the embed
        // URL; for example, an id "a b" becomes "a+b". The autoplay=1 parameter asks the player to
        // start at once.
        val html =
            """
            <html><body style='margin:0;padding:0;'><iframe allow='fullscreen; autoplay;' id='player' type='text/html' width='100%' height='100%' src='https://www.youtube.com/embed/${URLEncoder.encode(videoId, "UTF-8")}?autoplay=1&enablejsapi=1' frameborder='0'></iframe></body></html>
        """.trimIndent() // inject the video id here
        // The page is passed as a string rather than fetched, with no base URL and no history URL.
        findViewById<WebView>(R.id.player).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /**
     * IronSource is resumed in onStart and paused in onStop, so it follows visibility rather than
     * focus, unlike MainActivity.
     */
    override fun onStart() {
        IronSource.onResume(this);
        super.onStart()
    }

    override fun onStop() {
        IronSource.onPause(this)
        super.onStop()
    }

    fun initIronSource() {
        // Only the interstitial unit is initialized here, and unlike MainActivity no banner is
        // created.
        IronSource.init(this,"YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL)
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(object : InterstitialListener{
            override fun onInterstitialAdReady() {
                // The interstitial is shown as soon as it is ready, without any user action.
                IronSource.showInterstitial()
            }

            override fun onInterstitialAdLoadFailed(e: IronSourceError?) {
                // Either a failed load or a failed show switches to Unity Ads, which runs only
                // once.
                initUnityAds()
            }

            override fun onInterstitialAdOpened() {
            }

            override fun onInterstitialAdClosed() {
            }

            override fun onInterstitialAdShowSucceeded() {
            }

            override fun onInterstitialAdShowFailed(e: IronSourceError?) {
                initUnityAds()
            }

            override fun onInterstitialAdClicked() {
            }

        })
    }

    /**
     * Unity interstitial only, with no banner. Unlike MainActivity, a failed show or failed
     * initialization leads nowhere further; only a failed load returns to IronSource. Only the
     * first call does anything.
     */
    fun initUnityAds() {
        if (unityTried) return
        unityTried = true
        UnityAds.initialize(applicationContext,
            "YOUR_UNITY_GAME_ID",
            false,
            object : com.unity3d.ads.IUnityAdsInitializationListener{
                override fun onInitializationComplete() {

                    // Captured because, inside the listener objects, 'this' is the listener and
                    // not the activity.
                    val activity: Activity = this@load
                    val interstitialAdUnitId = "Interstitial_Android"
                    val showListener= object : IUnityAdsShowListener {
                        override fun onUnityAdsShowFailure(
                            placementId: String?,
                            error: UnityAds.UnityAdsShowError?,
                            message: String?
                        ) {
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
                    UnityAds.load(interstitialAdUnitId, object : IUnityAdsLoadListener{
                        override fun onUnityAdsAdLoaded(placementId: String?) {
                            // show is called only from the load success callback, and it is given
                            // showListener, whose callbacks take no action.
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
                }
            })
    }
}
