/*
 * Passes load outcomes from the mediation callback on to the caller's LoadAdListener, and does
 * nothing when no listener was given; it is open so that RewardLoadCallback can reuse it.
 */
package com.service.sdk.ad.service

import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback

internal open class InterstitialLoadCallback(private val listener: IAdService.LoadAdListener?) :
    AdLoadMediatorCallback {
    override fun onLoaded() {
        listener?.onLoaded()
    }

    override fun onLoadFailed(message: String) {
        listener?.onLoadFailed(message)
    }
}
