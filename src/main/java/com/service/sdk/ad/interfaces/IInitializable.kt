/*
 * Contract for starting an adapter with an activity, an API key and an optional ad unit ID.
 */
package com.service.sdk.ad.interfaces

import android.app.Activity

interface IInitializable {
    fun init(activity: Activity, apiKey: String, adUnitID: String = "")

}
