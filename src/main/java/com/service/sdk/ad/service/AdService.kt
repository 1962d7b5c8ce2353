/*
 * Mediates ads across a set of network adapters: init sorts the given adapters into consent and ad
 * groups, registers ad adapters once per network, starts GDPR handling and publishes the adapter
 * map to the debugger receiver for the service type. setStrategy then builds a rotation strategy
 * from the shared adapter map and registration order, and the load and show calls forward to it.
 * Until init completes, these calls and setConsent only log; the ad calls also only log until a
 * strategy is set. init must run before setStrategy, because the strategy reads the activity and
 * the collections that init fills.
 */
package com.service.sdk.ad.service

import android.app.Activity
import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.adapter.IAdapter
import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.AdRotationType
import com.service.sdk.ad.common.ServiceType
import com.service.sdk.ad.interfaces.IConsentable
import com.service.sdk.ad.strategy.AdStrategyFactory
import com.service.sdk.ad.strategy.IAdStrategy
import com.service.sdk.common.SDKLogger
import com.service.sdk.debugger.model.AdapterRewardedReceiver
import com.service.sdk.debugger.model.AdaptersInterstitialReceiver
import com.service.sdk.gdpr.GDPRService
import com.service.sdk.gdpr.IGDPR
import com.service.sdk.utils.CertificateLogGetter

class AdService {

    private val _tag: String = "${AdService::class.simpleName}Tag"

    /**
     * Assigned only in initAdStrategy; _isStrategySet guards every later read, so the unassigned
     * lateinit is never touched by the load or show paths.
     */
    private lateinit var _adStrategy: IAdStrategy
    private val _adStrategyFactory = AdStrategyFactory()
    private var _isStrategySet = false

    /**
     * Keyed by network; holds the first adapter registered for each definition.
     */
    private val _allAdapters = HashMap<AdDefinitions, IAdAdapter>()
    /**
     * Registration order of the keys in _allAdapters, handed to the strategy together with the
     * map.
     */
    private val _orderedAdapters = ArrayList<AdDefinitions>()

    /**
     * True only when every step of init finishes without an exception; setConsent and the ad calls
     * check it.
     */
    private var _isInitCompleted: Boolean = false

    /**
     * Set at the start of init; if setStrategy runs first, reading it throws inside
     * initAdStrategy's try block, and the strategy stays unset.
     */
    private lateinit var _appActivity: Activity
    /**
     * Assigned in initGDPR; if GDPRService construction throws, it stays unset, and the read in
     * setConsent throws into that method's catch.
     */
    private lateinit var _gdprService: IGDPR

    private val _certificateLogGetter = CertificateLogGetter()


    fun init(activity: Activity, adapters: List<IAdapter>?, serviceType: ServiceType) {
        _appActivity = activity
        SDKLogger.appLogger.e(_tag + ": ", "Init AdService")
        try {
            val gdprAdapters = ArrayList<IConsentable>()
            val adAdapters = ArrayList<IAdAdapter>()

            // A null list leaves both lists empty. Every IAdAdapter also lands in gdprAdapters,
            // because IAdAdapter extends IConsentable.
            adapters?.forEach { adapter ->
                if (adapter is IConsentable) {
                    gdprAdapters.add(adapter)
                }
                if (adapter is IAdAdapter) {
                    adAdapters.add(adapter)
                }
            }
            adAdapters.forEach { adapter ->
                addAdapter(adapter)
            }

            // initGDPR catches its own errors, so a GDPR failure does not stop init from
            // completing.
            initGDPR(activity, gdprAdapters)

            setAdaptersForReceiver(serviceType)

            // Reached only if nothing above threw; a throw leaves the flag false and blocks later
            // calls.
            _isInitCompleted = true
        } catch (e: Exception) {
            SDKLogger.appLogger.d(_tag + ": ", "Init failed with Error: " + e)
            _isInitCompleted = false
        }
        // Runs whether or not init succeeded, using the activity set at the top.
        printCertificate()
    }

    /**
     * Assigns the same map object, so later registrations are visible to the receiver; any other
     * service type publishes nothing.
     */
    private fun setAdaptersForReceiver(serviceType: ServiceType) {
        when (serviceType) {
            ServiceType.Interstitial -> AdaptersInterstitialReceiver.adapters = _allAdapters
            ServiceType.Rewarded -> AdapterRewardedReceiver.adapters = _allAdapters
            else -> {}
        }
    }

    fun setConsent() {
        if (_isInitCompleted) {
            try {
                val consent = _gdprService.getConsent()
                // Either kind of consent counts: automatic true and personal false gives true.
                val consentGiven =
                    consent.consent.isAutomaticConsent ||
                            consent.consent.isPersonalConsent

                // Only registered ad adapters are called here; consent-only adapters are known to
                // the GDPR service alone.
                _allAdapters.forEach { adapter ->
                    adapter.value.setConsent(consentGiven, consent.date)
                }
            } catch (e: Exception) {
                SDKLogger.appLogger.d(_tag + ": ", "Consent Error: " + e)
            }
        } else {
            SDKLogger.appLogger.e(
                _tag + ": ",
                "You need to complete the initialization for set Consent in mediators"
            )
        }

    }

    /**
     * A failed rebuild sets _isStrategySet to false, which blocks ad calls even though an earlier
     * strategy object remains assigned.
     */
    fun setStrategy(adRotationType: AdRotationType) {
        initAdStrategy(adRotationType)
    }

    /**
     * Forwards only when both flags are true; otherwise it logs which step is missing, and the
     * callback is never invoked.
     */
    fun load(callback: AdLoadMediatorCallback? = null) {
        if (_isInitCompleted && _isStrategySet)
            _adStrategy.load(callback)
        else
            SDKLogger.appLogger.e(
                _tag + ": ",
                "You need to complete the initialization or strategy selection",
                "\nHint: " +
                        "\nInit completed - " + _isInitCompleted + ", " +
                        "\nStrategy selected - " + _isStrategySet
            )
    }

    /**
     * Same gate as load, routed to the strategy's rewarded load.
     */
    fun loadReward(callback: AdLoadMediatorCallback? = null) {
        if (_isInitCompleted && _isStrategySet)
            _adStrategy.loadReward(callback)
        else
            SDKLogger.appLogger.e(
                _tag + ": ",
                "You need to complete the initialization or strategy selection",
                "\nHint: " +
                        "\nInit completed - " + _isInitCompleted + ", " +
                        "\nStrategy selected - " + _isStrategySet
            )
    }

    /**
     * Same gate as load; a blocked call never invokes the callback.
     */
    fun show(callback: AdShowMediatorCallback? = null) {
        if (_isInitCompleted && _isStrategySet)
            _adStrategy.show(callback)
        else
            SDKLogger.appLogger.e(
                _tag + ": ",
                "You need to complete the initialization or strategy selection",
                "\nHint: " +
                        "\nInit completed - " + _isInitCompleted + ", " +
                        "\nStrategy selected - " + _isStrategySet
            )
    }


    /**
     * Same gate as load, routed to the strategy's rewarded show.
     */
    fun showReward(callback: AdShowRewardedMediatorCallback? = null) {
        if (_isInitCompleted && _isStrategySet)
            _adStrategy.showReward(callback)
        else
            SDKLogger.appLogger.e(
                _tag + ": ",
                "You need to complete the initialization or strategy selection",
                "\nHint: " +
                        "\nInit completed - " + _isInitCompleted + ", " +
                        "\nStrategy selected - " + _isStrategySet
            )
    }

    private fun initGDPR(activity: Activity, adapters: List<IConsentable>?) {
        try {
            // A null list becomes a null definition list for GDPRService.
            val gdprAdapters = adapters?.map { it.adDefinition }
            // Builds the service, initializes it, then checks and shows GDPR; an exception at any
            // step is logged, and the remaining steps are skipped.
            _gdprService = GDPRService(activity, gdprAdapters)
            _gdprService.initialize()
            _gdprService.checkAndShowGDPR()
        } catch (e: Exception) {
            SDKLogger.appLogger.d(_tag + ": ", "Init GDPR failed with Error: " + e)
        }

    }

    private fun initAdStrategy(adRotationType: AdRotationType) {
        try {
            // Receives the map and order list by reference, so the strategy works on the adapters
            // that init registered.
            _adStrategy = _adStrategyFactory.createStrategy(
                adRotationType,
                _appActivity,
                _allAdapters,
                _orderedAdapters
            )
            _adStrategy.init()
            // Set only after the strategy's own init returns without throwing.
            _isStrategySet = true
            SDKLogger.appLogger.e(_tag + ": ", "Init AdStrategy : " + adRotationType)
        } catch (e: Exception) {
            SDKLogger.appLogger.e(_tag + ": ", "Init AdStrategy failed with Error: " + e)
            _isStrategySet = false
        }

    }


    private fun addAdapter(adapter: IAdAdapter) {
        try {
            // Duplicates are ignored: for two AppLovin adapters, only the first is stored and
            // listed once in the order.
            if (_allAdapters.containsKey(adapter.adDefinition).not()) {
                SDKLogger.appLogger.e(
                    _tag + ": ",
                    "Init Adapter : " + adapter::class.java.simpleName
                )
                _allAdapters[adapter.adDefinition] = adapter
                _orderedAdapters.add(adapter.adDefinition)
            }
        } catch (e: Exception) {
            SDKLogger.appLogger.e(
                _tag + ": ",
                "Add Adapter - " + adapter + " failed with error : " + e
            )
        }
    }

    /**
     * Logs the app signing certificate as Base64 and as SHA-1, read through the application
     * context.
     */
    private fun printCertificate() {
        SDKLogger.appLogger.e(
            "Certificate Base64 :\n" +
                    "${_certificateLogGetter.getCertificateBodyBase64(_appActivity.applicationContext)}",
            "\nCertificate SHA1 :\n" +
                    "${_certificateLogGetter.getCertificateSHA1(_appActivity.applicationContext)}"
        )
    }


}
