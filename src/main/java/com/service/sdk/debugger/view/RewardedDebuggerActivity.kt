/*
 * Overrides two members of DebuggerActivity to set the layout resource and the service type;
 * DebuggerScreenTest expects this screen to show the text "Rewarded".
 */
package com.service.sdk.debugger.view

import com.service.sdk.R
import com.service.sdk.ad.common.ServiceType

/**
 * This is the rewarded debugger screen, with its own layout.
 */
class RewardedDebuggerActivity : DebuggerActivity() {
    override fun setLayoutActivity() {
        layoutRes = R.layout.activity_rewarded_debugger
    }

    override fun cacheServiceType() {
        serviceType = ServiceType.Rewarded
    }

}
