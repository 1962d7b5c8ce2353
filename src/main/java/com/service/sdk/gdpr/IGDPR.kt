/*
 * Declares a three-method contract whose getConsent returns a GDPRConsent value.
 */
package com.service.sdk.gdpr

interface IGDPR {
    fun initialize()

    fun checkAndShowGDPR()

    fun getConsent(): GDPRConsent
}
