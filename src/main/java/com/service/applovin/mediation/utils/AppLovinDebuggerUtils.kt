/*
 * Opens the AppLovin SDK mediation debugger for the SDK instance reached through the given
 * activity.
 */
package com.service.applovin.mediation.utils

import android.app.Activity
import com.applovin.sdk.AppLovinSdk

internal object AppLovinDebuggerUtils {

    fun showDebugger(activity: Activity){
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }

}
