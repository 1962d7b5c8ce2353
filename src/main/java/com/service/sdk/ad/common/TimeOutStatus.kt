/*
 * isNotTimeOut is true only for NOT_TIMEOUT, so UNKNOWN is treated the same as TIMEOUT by anything
 * that checks it.
 */
package com.service.sdk.ad.common

/**
 * Outcome of a load: UNKNOWN until a load finishes, then NOT_TIMEOUT when an adapter loaded in
 * time, or TIMEOUT when none did.
 */
enum class TimeOutStatus {
    UNKNOWN,
    NOT_TIMEOUT,
    TIMEOUT;

    fun isNotTimeOut(): Boolean = this == NOT_TIMEOUT
}
