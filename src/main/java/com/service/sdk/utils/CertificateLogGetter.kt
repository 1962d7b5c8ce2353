/*
 * Reads the running app's own signing certificate and returns it either as Base64 of the encoded
 * certificate or as a hex SHA-1 digest of those bytes. The two methods repeat the lookup on their
 * own and share no state. Each logs and returns null when no signer is found or any exception is
 * thrown.
 */
package com.service.sdk.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.SigningInfo
import android.util.Base64
import com.service.sdk.common.SDKLogger
import java.security.MessageDigest

class CertificateLogGetter {
    fun getCertificateBodyBase64(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            val signingInfo: SigningInfo? = packageInfo.signingInfo
            val signatures = signingInfo?.apkContentsSigners
            // signingInfo may be null, so a null or empty signer array ends here instead of
            // failing at the index below.
            if (signatures == null || signatures.isEmpty()) {
                SDKLogger.appLogger.e("No signatures found")
                return null
            }
            // Only the first signer is used, and any further signers are ignored.
            val certificateBody: ByteArray = signatures[0].toByteArray()
            // NO_WRAP keeps the output on one line with no line breaks.
            return Base64.encodeToString(certificateBody, Base64.NO_WRAP)
        } catch (e: Exception) {
            SDKLogger.appLogger.e("Error getting certificate: " + e.message)
            return null
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getCertificateSHA1(context: Context): String? {
        try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNING_CERTIFICATES
            )
            val signingInfo: SigningInfo? = packageInfo.signingInfo
            val signatures = signingInfo?.apkContentsSigners
            if (signatures == null || signatures.isEmpty()) {
                SDKLogger.appLogger.e("No signatures found")
                return null
            }
            val md: MessageDigest = MessageDigest.getInstance("SHA-1")
            // Hashes the same first-signer bytes that getCertificateBodyBase64 encodes.
            md.update(signatures[0].toByteArray())
            val sha1: ByteArray = md.digest()
            // The 20-byte digest becomes 40 lowercase hex characters with no separators.
            return sha1.toHexString()
        } catch (e: Exception) {
            SDKLogger.appLogger.e("Error getting certificate: " + e.message)
            return null
        }
    }
}
