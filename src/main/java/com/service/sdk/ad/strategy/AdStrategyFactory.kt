/*
 * Builds the rotation strategy for a rotation type, and gives each new strategy its own
 * AdRequestTimeOutService with the default load timeout.
 */
package com.service.sdk.ad.strategy

import android.app.Activity
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.AdRotationType
import com.service.sdk.utils.AdRequestTimeOutService

internal class AdStrategyFactory {

    fun createStrategy(
        adRotationType: AdRotationType,
        activity: Activity,
        allAdapters: HashMap<AdDefinitions, IAdAdapter>,
        orderedAdapters: List<AdDefinitions>
    ): IAdStrategy = when (adRotationType) {
        // The when is an exhaustive expression over the enum, so adding an AdRotationType constant
        // will not compile until it gets a branch here.
        AdRotationType.Waterfall ->
            WaterfallStrategy(allAdapters, orderedAdapters, AdRequestTimeOutService())
    }
}
