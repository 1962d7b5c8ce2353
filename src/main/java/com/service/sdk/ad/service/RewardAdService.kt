/*
 * Front end for rewarded ads over a private AdService. init passes the Rewarded service type,
 * which sends the adapter map to the rewarded debugger receiver. load and show go to the rewarded
 * paths, loadReward and showReward, with the listener, even a null one, wrapped in reward
 * callbacks. Consent and strategy calls pass straight through.
 */
package com.service.sdk.ad.service

import android.app.Activity
import com.service.sdk.ad.adapter.IAdapter
import com.service.sdk.ad.common.AdRotationType
import com.service.sdk.ad.common.ServiceType

class RewardAdService  : IAdService {
    private val _adService = AdService()
    private val _serviceType = ServiceType.Rewarded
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
        _adService.loadReward(RewardLoadCallback(listener))
    }

    override fun show(listener: IAdService.ShowAdListener?) {
        _adService.showReward(RewardShowCallback(listener))
    }
}
