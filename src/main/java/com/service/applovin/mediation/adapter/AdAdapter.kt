/*
 * Wraps an AdDefinitions value as an AppLovin mediation adapter and returns it unchanged as
 * adDefinition.
 */
package com.service.applovin.mediation.adapter

import androidx.annotation.Keep
import com.service.sdk.ad.adapter.IAppLovinMediationAdapter
import com.service.sdk.ad.common.AdDefinitions

@Keep
class AdAdapter (
    private val definition : AdDefinitions
) : IAppLovinMediationAdapter {

    override val adDefinition: AdDefinitions
        get() = definition

}
