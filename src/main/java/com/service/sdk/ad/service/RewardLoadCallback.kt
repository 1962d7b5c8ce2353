/*
 * Reuses the interstitial load forwarding for rewarded loads, with no change.
 */
package com.service.sdk.ad.service

internal class RewardLoadCallback(listener: IAdService.LoadAdListener?) :
    InterstitialLoadCallback(listener)
