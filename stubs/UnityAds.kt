// Stand-in for the Unity Ads SDK. No ad server exists here: it answers nothing on its own, and keeps
// the calls and listeners it is given so that a test can answer as the network would.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

object UnityAds {
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError
    enum class UnityAdsShowError
    enum class UnityAdsShowCompletionState

    val calls = mutableListOf<String>()
    var initializationListener: IUnityAdsInitializationListener? = null
    var loadListener: IUnityAdsLoadListener? = null
    var showListener: IUnityAdsShowListener? = null
    var shownOn: Activity? = null

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        calls += "initialize"
        initializationListener = listener
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        calls += "load"
        loadListener = listener
    }

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        calls += "show"
        shownOn = activity
        showListener = listener
    }
}

class UnityAdsShowOptions

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String?)
    fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?)
    fun onUnityAdsShowStart(placementId: String?)
    fun onUnityAdsShowClick(placementId: String?)
    fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?)
}
