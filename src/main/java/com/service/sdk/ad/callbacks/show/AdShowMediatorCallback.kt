/*
 * Receives the events of showing one ad, including a display failure with its message.
 */
package com.service.sdk.ad.callbacks.show

interface AdShowMediatorCallback {
    fun onDisplayed()
    fun onDisplayFailed(message: String)
    fun onClicked()
    fun onClosed()
}
