/*
 * Declares what a rotation strategy must do: set itself up, load and show interstitial ads, and
 * load and show rewarded ads, each reporting to an optional callback.
 */
package com.service.sdk.ad.strategy

import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback

internal interface IAdStrategy {
    fun init()

    fun load(callback: AdLoadMediatorCallback?)

    fun loadReward(callback: AdLoadMediatorCallback?)

    fun show(callback: AdShowMediatorCallback?)

    fun showReward(callback: AdShowRewardedMediatorCallback?)
}
