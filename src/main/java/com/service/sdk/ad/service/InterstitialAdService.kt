/*
 * Front end for interstitial ads over a private AdService. init passes the Interstitial service
 * type, so the adapter map goes to the interstitial debugger receiver. load and show wrap the
 * listener, even a null one, in interstitial callbacks. Consent and strategy calls pass straight
 * through.
 */
package com.service.sdk.ad.service

import android.app.Activity
import com.service.sdk.ad.adapter.IAdapter
import com.service.sdk.ad.common.AdRotationType
import com.service.sdk.ad.common.ServiceType

class InterstitialAdService : IAdService {
    /**
     * Each instance owns a separate AdService, so adapters, consent and strategy are not shared
     * with other services.
     */
    private val _adService = AdService()
    private val _serviceType = ServiceType.Interstitial
    override fun init(activity: Activity, adapters: List<IAdapter>?) {
        _adService.init(activity, adapters, _serviceType)
    }

    override fun requestConsent() {
        _adService.setConsent()
    }

    override fun setStrategy(adRotationType: AdRotationType) {
        _adService.setStrategy(adRotationType)
    }

    override fun load(listener: IAdService.LoadAdListener?) {
        _adService.load(InterstitialLoadCallback(listener))
    }

    override fun show(listener: IAdService.ShowAdListener?) {
        _adService.show(InterstitialShowCallback(listener))
    }
}
