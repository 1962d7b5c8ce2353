/*
 * Names the two ad formats, interstitial and rewarded, that a service or debugger screen handles.
 */
package com.service.sdk.ad.common

enum class ServiceType {
    Interstitial,
    Rewarded
}
