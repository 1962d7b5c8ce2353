/*
 * Answers every request synchronously inside the call, so the SDK's waterfall sees success or
 * failure at once and never waits out a timeout for this adapter.
 */
package com.service.sdk.example

import android.app.Activity
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback
import com.service.sdk.ad.common.AdDefinitions

/**
 * The host app's own adapter for one ad network: with an ad to give it loads at once and shows
 * it; without, every load fails.
 */
class ExampleAdapter(
    override val adDefinition: AdDefinitions,
    private val hasAd: Boolean
) : IAdAdapter {

    override fun init(activity: Activity, apiKey: String, adUnitID: String) {}

    override fun load(callback: AdLoadMediatorCallback?) {
        // The failure message names the definition, for example "<definition> has no ad".
        if (hasAd) callback?.onLoaded() else callback?.onLoadFailed("$adDefinition has no ad")
    }

    /**
     * Rewarded loads behave exactly like interstitial ones.
     */
    override fun loadReward(callback: AdLoadMediatorCallback?) = load(callback)

    /**
     * A show emits only displayed and closed, never clicked.
     */
    override fun show(callback: AdShowMediatorCallback?) {
        callback?.onDisplayed()
        callback?.onClosed()
    }

    override fun showReward(callback: AdShowRewardedMediatorCallback?) {
        show(callback)
        // The reward is sent after closed, because show has already finished.
        callback?.onReward()
    }

    override fun setConsent(consent: Boolean, timeOfConsentDecision: Long) {
        // Prints the consent so a run shows which adapters received it.
        println("$adDefinition consent: $consent")
    }
}
