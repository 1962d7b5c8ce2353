/*
 * Adapter that only takes part in consent handling: its definition goes to the GDPR service, and
 * its default setConsent does nothing.
 */
package com.service.sdk.ad.adapter

import androidx.annotation.Keep
import com.service.sdk.ad.interfaces.IConsentable

@Keep
interface IAppLovinMediationAdapter : IAdapter, IConsentable {

    override fun setConsent(consent: Boolean, timeOfConsentDecision: Long){
        //Nothing
    }

}
