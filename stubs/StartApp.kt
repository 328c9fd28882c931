// Stand-in for the StartApp ad SDK: no ad server exists here.
package com.startapp.sdk.adsbase

object StartAppAd {
    var splashDisabled = false

    fun disableSplash() {
        splashDisabled = true
    }
}
