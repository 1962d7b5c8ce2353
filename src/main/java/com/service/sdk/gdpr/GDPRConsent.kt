/*
 * GDPRService builds these values from SharedPreferences, and both flags are false when nothing is
 * stored.
 */
package com.service.sdk.gdpr

/**
 * A stored consent decision; date is its time in ms, 0 while nothing is decided.
 */
data class GDPRConsent(
    val consent: ConsentStatus,
    val date: Long
)

data class ConsentStatus(
    val isAutomaticConsent: Boolean,
    val isPersonalConsent: Boolean
)
