/*
 * Public ad service contract: init with adapters, choose a rotation strategy, request consent,
 * then load and show with optional listeners. ShowAdListener reports display, click, close,
 * display failure and reward; LoadAdListener reports load success or failure with a message.
 */
package com.service.sdk.ad.service

import android.app.Activity
import com.service.sdk.ad.adapter.IAdapter
import com.service.sdk.ad.common.AdRotationType

interface IAdService {

    fun init(activity: Activity, adapters: List<IAdapter>? = null)

    fun setStrategy(adRotationType: AdRotationType)

    fun requestConsent()


    fun load(listener: LoadAdListener? = null)

    fun show(listener: ShowAdListener? = null)

    interface ShowAdListener {
        fun onDisplayed()
        fun onClicked()
        fun onClosed()

        fun onDisplayFailed(message: String)

        fun onReward()
    }

    interface LoadAdListener {
        fun onLoaded()
        fun onLoadFailed(message: String)
    }
}
