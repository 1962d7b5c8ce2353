/*
 * Plays the adapter role in tests. load and loadReward both go through answer, which records the
 * call name and then answers synchronously or not at all. show and showReward record the call and
 * then emit display events in a fixed order. Tests compare calls to see which adapters the SDK
 * actually used, and read consent to see what requestConsent passed on.
 */
package com.service.sdk

import android.app.Activity
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback
import com.service.sdk.ad.common.AdDefinitions

/**
 * A caller-made adapter: loadResult true loads, false fails, null never answers. It records what
 * the SDK asked of it.
 */
class TestAdAdapter(
    override val adDefinition: AdDefinitions,
    private val loadResult: Boolean?,
    private val showFails: Boolean = false
) : IAdAdapter {
    /**
     * Call names in the order they were made, for example ["load", "show"]; an adapter that the
     * rotation skipped stays empty.
     */
    val calls = mutableListOf<String>()
    /**
     * Stays null until setConsent runs, so tests can tell a call with (false, 0) apart from no
     * call at all.
     */
    var consent: Pair<Boolean, Long>? = null

    override fun init(activity: Activity, apiKey: String, adUnitID: String) {}

    override fun load(callback: AdLoadMediatorCallback?) = answer("load", callback)

    override fun loadReward(callback: AdLoadMediatorCallback?) = answer("loadReward", callback)

    /**
     * The call is recorded before any answer, so a silent adapter still shows that it was asked.
     */
    private fun answer(call: String, callback: AdLoadMediatorCallback?) {
        calls.add(call)
        when (loadResult) {
            true -> callback?.onLoaded()
            false -> callback?.onLoadFailed("$adDefinition no fill")
            null -> {}
        }
    }

    override fun show(callback: AdShowMediatorCallback?) {
        calls.add("show")
        display(callback)
    }

    override fun showReward(callback: AdShowRewardedMediatorCallback?) {
        calls.add("showReward")
        display(callback)
        // The reward comes after closed, so a rewarded run records displayed, clicked, closed,
        // reward; a failed display gives no reward.
        if (!showFails) callback?.onReward()
    }

    /**
     * On success the order is displayed, clicked, closed; on failure only displayFailed is sent,
     * with the message "<definition> display failed".
     */
    private fun display(callback: AdShowMediatorCallback?) {
        if (showFails) {
            callback?.onDisplayFailed("$adDefinition display failed")
            return
        }
        callback?.onDisplayed()
        callback?.onClicked()
        callback?.onClosed()
    }

    override fun setConsent(consent: Boolean, timeOfConsentDecision: Long) {
        this.consent = Pair(consent, timeOfConsentDecision)
    }
}
