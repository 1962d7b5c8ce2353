/*
 * Binds the shared debugger screen to interstitial ads by supplying its layout resource and
 * setting the service type that onCreate reads.
 */
package com.service.sdk.debugger.view

import com.service.sdk.R
import com.service.sdk.ad.common.ServiceType

class InterstitialDebuggerActivity : DebuggerActivity() {
    override fun setLayoutActivity() {
        layoutRes = R.layout.activity_interstitial_debugger
    }

    override fun cacheServiceType() {
        serviceType = ServiceType.Interstitial
    }

}
