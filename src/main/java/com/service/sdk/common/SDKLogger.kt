/*
 * Every SDK message goes through the single shared appLogger, so all of them carry one tag.
 */
package com.service.sdk.common

import android.util.Log

/**
 * Joins the given parts into one message and writes it to android.util.Log.
 */
class SDKLogger private constructor(private val tag: String) {

    /**
     * The parts are joined with no separator, so callers add their own spacing: e("a: ", "b") logs
     * "a: b".
     */
    fun e(vararg message: String) {
        Log.e(tag, message.joinToString(""))
    }

    fun d(vararg message: String) {
        Log.d(tag, message.joinToString(""))
    }

    /**
     * The private constructor makes appLogger the only instance, so every message is tagged
     * ServiceSDK, the tag that CertificateLogTest reads back.
     */
    companion object {
        val appLogger = SDKLogger("ServiceSDK")
    }
}
