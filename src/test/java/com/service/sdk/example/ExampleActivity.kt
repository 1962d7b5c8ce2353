/*
 * onCreate follows the SDK's calling order: init with the adapters, setStrategy, requestConsent,
 * then load. The first adapter has no ad and the second has one, so the waterfall fails the first
 * and loads the second. The run then prints onLoaded, onDisplayed and onClosed; ExampleAdapter
 * never sends a click, so onClicked never prints.
 */
package com.service.sdk.example

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.service.applovin.mediation.adapter.AdAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.AdRotationType
import com.service.sdk.ad.service.IAdService
import com.service.sdk.ad.service.InterstitialAdService
import com.service.sdk.debugger.view.InterstitialDebuggerActivity

/**
 * The host app's part: hands its adapters to the SDK, loads and shows an interstitial, printing
 * each listener event, then opens the debugger screen.
 */
class ExampleActivity : Activity() {
    /**
     * One service per activity instance; AdServiceTest expects load and show to reach no adapter
     * until it is initialised and given a strategy.
     */
    private val _adService = InterstitialAdService()

    /**
     * Prints each event name, so a run's console shows the order in which events arrived.
     */
    private val _showListener = object : IAdService.ShowAdListener {
        override fun onDisplayed() = println("onDisplayed")
        override fun onClicked() = println("onClicked")
        override fun onClosed() = println("onClosed")
        override fun onDisplayFailed(message: String) = println("onDisplayFailed: $message")
        override fun onReward() = println("onReward")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _adService.init(
            this,
            listOf(
                ExampleAdapter(AdDefinitions.UnityAds, hasAd = false),
                ExampleAdapter(AdDefinitions.IronSource, hasAd = true),
                AdAdapter(AdDefinitions.AppLovin)
            )
        )
        _adService.setStrategy(AdRotationType.Waterfall)
        // Called after init so the adapters are known; GDPRConsentTest expects a call made before
        // init to reach no adapter.
        _adService.requestConsent()
        _adService.load(object : IAdService.LoadAdListener {
            override fun onLoaded() {
                println("onLoaded")
                // The load answer can arrive off the main thread, so show and the start of the
                // debugger are posted to the UI thread.
                runOnUiThread {
                    _adService.show(_showListener)
                    startActivity(Intent(this@ExampleActivity, InterstitialDebuggerActivity::class.java))
                }
            }

            override fun onLoadFailed(message: String) = println("onLoadFailed: $message")
        })
    }
}
