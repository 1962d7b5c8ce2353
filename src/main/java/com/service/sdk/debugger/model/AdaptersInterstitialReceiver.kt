package com.service.sdk.debugger.model

/**
 * Singleton object for storing all implemented interstitial ad adapters.
 */
internal object AdaptersInterstitialReceiver: AdapterReceiver()
