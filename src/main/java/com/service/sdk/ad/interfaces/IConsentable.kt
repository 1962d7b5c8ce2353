/*
 * Contract for passing a consent decision and its time to an adapter identified by adDefinition.
 */
package com.service.sdk.ad.interfaces

import androidx.annotation.Keep
import com.service.sdk.ad.common.AdDefinitions

@Keep
interface IConsentable {
    val adDefinition: AdDefinitions
    fun setConsent(consent: Boolean, timeOfConsentDecision: Long)

}
