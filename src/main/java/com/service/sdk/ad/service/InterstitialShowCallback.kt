/*
 * Passes each show event unchanged to the caller's ShowAdListener and skips the event when the
 * listener is null; RewardShowCallback extends this class to add the reward event.
 */
package com.service.sdk.ad.service

import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback

internal open class InterstitialShowCallback(private val listener: IAdService.ShowAdListener?) :
    AdShowMediatorCallback {
    override fun onDisplayed() {
        listener?.onDisplayed()
    }

    override fun onDisplayFailed(message: String) {
        listener?.onDisplayFailed(message)
    }

    override fun onClicked() {
        listener?.onClicked()
    }

    override fun onClosed() {
        listener?.onClosed()
    }
}
