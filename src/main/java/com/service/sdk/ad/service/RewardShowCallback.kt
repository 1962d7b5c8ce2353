/*
 * Adds reward forwarding on top of the inherited show forwarding, and sends onReward to the same
 * listener object that the parent class receives.
 */
package com.service.sdk.ad.service

import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback

internal class RewardShowCallback(private val listener: IAdService.ShowAdListener?) :
    InterstitialShowCallback(listener), AdShowRewardedMediatorCallback {
    override fun onReward() {
        listener?.onReward()
    }
}
