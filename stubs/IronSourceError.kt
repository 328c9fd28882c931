// Stand-in for the IronSource ad SDK's error.
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String) {
    override fun toString() = "$errorCode: $errorMessage"
}
