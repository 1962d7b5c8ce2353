/*
 * Receives the outcome of one ad load: either success, or failure with a message.
 */
package com.service.sdk.ad.callbacks.load

interface AdLoadMediatorCallback {
    fun onLoaded()
    fun onLoadFailed(message: String)
}
