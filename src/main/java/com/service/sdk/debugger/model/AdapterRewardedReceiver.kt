package com.service.sdk.debugger.model

/**
 * Singleton object for storing all implemented rewarded ad adapters.
 */
internal object AdapterRewardedReceiver: AdapterReceiver()
