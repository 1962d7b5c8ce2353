/*
 * Runs a serial ad waterfall. init copies the adapters into _adaptersList in the order given by
 * orderedAdapters. load and loadReward hand that list to AdRequestTimeOutService on its ioScope,
 * then store the returned timeout status and adapter index. show and showReward read those two
 * fields to pick the adapter, then reset them. Calls must go init, then load, and that load's
 * coroutine must finish before show.
 */
package com.service.sdk.ad.strategy

import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowMediatorCallback
import com.service.sdk.ad.callbacks.show.AdShowRewardedMediatorCallback
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.common.TimeOutStatus
import com.service.sdk.common.SDKLogger
import com.service.sdk.utils.AdRequestTimeOutService
import kotlinx.coroutines.launch

/**
 * Waterfall ad strategy.
 * Loads & shows ads serially in the order given by orderedAdapters.
 */
internal class WaterfallStrategy(
    private val allAdapters: HashMap<AdDefinitions, IAdAdapter>,
    private val orderedAdapters: List<AdDefinitions>,
    private val adRequestTimeOutService: AdRequestTimeOutService,
) : IAdStrategy {

    private val _tag = WaterfallStrategy::class.simpleName + "Tag"
    /**
     * Holds nullable entries, so each position matches the same position in orderedAdapters.
     */
    private val _adaptersList = mutableListOf<IAdAdapter?>()
    /**
     * Index from the last finished load, back to 0 after every show.
     */
    private var _adIndexID: Int = 0
    private var _timeoutStatus: TimeOutStatus = TimeOutStatus.UNKNOWN


    /**
     * Each call appends again, so calling it twice puts every adapter in the list twice.
     */
    override fun init() {
        try {
            SDKLogger.appLogger.d(_tag + ": ", "Count of Adapters - ${orderedAdapters.size}")
            for (i in orderedAdapters.indices) {
                SDKLogger.appLogger.d(
                    _tag + ": ",
                    "Add adapter to List - ${allAdapters[orderedAdapters[i]]?.javaClass?.simpleName}"
                )
                // A key missing from allAdapters still adds null, keeping the positions aligned;
                // with orderedAdapters [A, B] and A missing, the list is [null, B], and index 1
                // still maps to B.
                _adaptersList.add(allAdapters[orderedAdapters[i]])
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    override fun load(callback: AdLoadMediatorCallback?) {
        try {
            // launch returns at once, so this catch only covers starting the coroutine, not
            // failures inside it.
            adRequestTimeOutService.ioScope.launch {
                val (timeoutStatus, adIndex) =
                    adRequestTimeOutService.getLoadWithTimeoutAndIndex(_adaptersList, callback)
                // Written on the ioScope coroutine and read later by show, so these fields carry
                // the load result between threads.
                _timeoutStatus = timeoutStatus
                _adIndexID = adIndex
                if (_timeoutStatus.isNotTimeOut()) {
                    callback?.onLoaded()
                }
            }
        } catch (e: Exception) {
            SDKLogger.appLogger.d(_tag + ": ", "Load error - $e")
        }
    }

    override fun loadReward(callback: AdLoadMediatorCallback?) {
        try {
            adRequestTimeOutService.ioScope.launch {
                val (timeoutStatus, adIndex) =
                    adRequestTimeOutService.getLoadWithTimeoutAndIndex(_adaptersList, callback, true)
                _timeoutStatus = timeoutStatus
                _adIndexID = adIndex
                if (_timeoutStatus.isNotTimeOut()) {
                    callback?.onLoaded()
                }
            }
        } catch (e: Exception) {
            SDKLogger.appLogger.d(_tag + ": ", "LoadReward error - $e")
        }
    }

    override fun show(callback: AdShowMediatorCallback?) {
        try {
            SDKLogger.appLogger.d(_tag + ": ", "adIndex in Show = $_adIndexID")
            SDKLogger.appLogger.d(_tag + ": ", "Request Timeout = $_timeoutStatus")
            if (_timeoutStatus.isNotTimeOut()) {
                // The index goes through orderedAdapters and allAdapters, not _adaptersList; it
                // gives the same adapter only because init kept the positions aligned.
                allAdapters[orderedAdapters[_adIndexID]]?.show(callback)
            }

            // The reset runs even when nothing was shown, so a later show needs a fresh load.
            _timeoutStatus = TimeOutStatus.UNKNOWN
            _adIndexID = 0
        } catch (e: Exception) {
            SDKLogger.appLogger.d(_tag + ": ", "Show error - $e")
        }
    }

    override fun showReward(callback: AdShowRewardedMediatorCallback?) {
        try {
            SDKLogger.appLogger.d(_tag + ": ", "adIndex in Show = $_adIndexID")
            SDKLogger.appLogger.d(_tag + ": ", "Request Timeout = $_timeoutStatus")
            if (_timeoutStatus.isNotTimeOut()) {
                allAdapters[orderedAdapters[_adIndexID]]?.showReward(callback)
            }
            _timeoutStatus = TimeOutStatus.UNKNOWN
            _adIndexID = 0
        } catch (e: Exception) {
            SDKLogger.appLogger.d(_tag + ": ", "ShowReward error - $e")
        }
    }

}
