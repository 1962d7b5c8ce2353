/*
 * Shows a loaded interstitial or rewarded ad; the rewarded variant takes a callback that can also
 * receive the reward.
 */
package com.service.sdk.ad.interfaces

import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback

interface IShowable {
    fun show(callback: AdShowMediatorCallback?)

    fun showReward(callback: AdShowRewardedMediatorCallback?)
}
