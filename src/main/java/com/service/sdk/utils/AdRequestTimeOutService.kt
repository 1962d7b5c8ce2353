/*
 * Runs a waterfall of adapter loads with a time limit per adapter. Each adapter's callback is
 * turned into a CompletableDeferred so that a suspending wait can be bounded with
 * withTimeoutOrNull. Adapters are tried strictly one after another, so the worst case costs one
 * timeout per non-null adapter. The caller gets the index of the adapter that loaded, while the
 * outer callback hears only about total failure.
 */
package com.service.sdk.utils

import com.service.sdk.ad.adapter.IAdAdapter
import com.service.sdk.ad.callbacks.load.AdLoadMediatorCallback
import com.service.sdk.ad.common.TimeOutStatus
import com.service.sdk.common.SDKLogger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Gives each adapter at most one load timeout to answer.
 */
class AdRequestTimeOutService(private val loadTimeoutMs: Long = LOAD_TIMEOUT_MS) {

    /**
     * Prefix for this class's debug lines, giving "AdRequestTimeOutServiceTag".
     */
    private val _tag = AdRequestTimeOutService::class.simpleName + "Tag"

    val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Tries the adapters in list order and returns the loaded status with the index of the first
     * that loads. An adapter that fails or does not answer in time passes on to the next; when none
     * loads, callback gets onLoadFailed and the timed-out status is returned.
     */
    suspend fun getLoadWithTimeoutAndIndex(
        adapters: List<IAdAdapter?>,
        callback: AdLoadMediatorCallback?,
        isReward: Boolean = false
    ): Pair<TimeOutStatus, Int> {
        // The index also counts null entries, so it matches the caller's list: for [null, silent,
        // loading] the returned index is 2.
        for ((index, adapter) in adapters.withIndex()) {
            if (adapter == null) continue
            // Each adapter gets a fresh deferred. An answer that arrives after its timeout
            // completes a deferred that nobody awaits any more, so it is ignored.
            val loaded = CompletableDeferred<Boolean>()
            val adapterCallback = object : AdLoadMediatorCallback {
                override fun onLoaded() {
                    loaded.complete(true)
                }

                override fun onLoadFailed(message: String) {
                    SDKLogger.appLogger.d(_tag + ": ", "${adapter.adDefinition} load failed - $message")
                    loaded.complete(false)
                }
            }
            // The deferred exists before load is called, so an adapter that answers synchronously
            // inside load has already completed it, and await returns at once.
            if (isReward) adapter.loadReward(adapterCallback) else adapter.load(adapterCallback)
            // A timeout (null) and a failure (false) both fall through to the next adapter; with
            // loadTimeoutMs 100, a silent adapter costs about 100 ms.
            if (withTimeoutOrNull(loadTimeoutMs) { loaded.await() } == true) {
                return Pair(TimeOutStatus.NOT_TIMEOUT, index)
            }
        }
        // Also reached at once for an empty or all-null list, with no wait.
        callback?.onLoadFailed("No ad loaded: every adapter failed or timed out")
        // TIMEOUT always comes with index 0, whatever the list held, so a caller must check the
        // status before using the index.
        return Pair(TimeOutStatus.TIMEOUT, 0)
    }

    /**
     * Suspends for one load timeout and then always returns true.
     */
    suspend fun launchLoadTimer(): Boolean {
        delay(loadTimeoutMs)
        return true
    }

    companion object {
        /**
         * Five seconds per adapter; DebuggerScreenTest waits this long plus one second for a
         * silent adapter to time out.
         */
        const val LOAD_TIMEOUT_MS = 5000L
    }
}
