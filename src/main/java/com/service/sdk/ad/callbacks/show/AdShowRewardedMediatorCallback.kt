/*
 * Adds a reward event to the show events for rewarded ads.
 */
package com.service.sdk.ad.callbacks.show

interface AdShowRewardedMediatorCallback : AdShowMediatorCallback {
    fun onReward()
}
