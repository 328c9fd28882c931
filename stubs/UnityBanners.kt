// Stand-in for the Unity Ads banner view: loads nothing, it only records that it was asked to.
package com.unity3d.services.banners

import android.app.Activity
import android.widget.FrameLayout

class BannerView(activity: Activity, placementId: String, size: UnityBannerSize) : FrameLayout(activity) {
    var listener: IListener? = null
    var loaded = false

    fun load() {
        loaded = true
    }

    interface IListener {
        fun onBannerLoaded(bannerView: BannerView?)
        fun onBannerClick(bannerView: BannerView?)
        fun onBannerFailedToLoad(bannerView: BannerView?, errorInfo: BannerErrorInfo?)
        fun onBannerLeftApplication(bannerView: BannerView?)
    }
}

class BannerErrorInfo

class UnityBannerSize(width: Int, height: Int)
