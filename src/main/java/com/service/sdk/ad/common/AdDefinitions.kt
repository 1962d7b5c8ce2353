/*
 * Names each ad network; AdService keys adapters by this value, so it keeps one adapter per value.
 */
package com.service.sdk.ad.common

import androidx.annotation.Keep

@Keep
enum class AdDefinitions {
    AppLovin,
    UnityAds,
    IronSource,
    StartApp,
    Chartboost,
    AdColony,
    Vungle,
    Mintegral,
    Pangle,
    BigoAds,
    Admob,
    Facebook,
    Inmobi,

    None
}
