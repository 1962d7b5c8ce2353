/*
 * Starts the load of an interstitial or a rewarded ad, and reports to the optional callback.
 */
package com.service.sdk.ad.interfaces

import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback

interface ILoadable {
    fun load(callback: AdLoadMediatorCallback?)

    fun loadReward(callback: AdLoadMediatorCallback?)
}
