/*
 * Checks what service init logs about the app's signing certificate, reading back the messages
 * written under SDKLogger's ServiceSDK tag. One test installs a known certificate through
 * Robolectric's package manager shadow and expects its Base64 and SHA-1 in one message. The other
 * test leaves the package without signers.
 */
package com.service.sdk.utils

import android.app.Activity
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.util.Base64
import com.service.sdk.ad.service.InterstitialAdService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSigningInfo
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class CertificateLogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun sdkLog() = ShadowLog.getLogsForTag("ServiceSDK").map { it.msg }

    @Test
    fun initLogsTheSigningCertificateInBase64AndItsSha1() {
        val certificate = "test signing certificate".toByteArray()
        val signingInfo = SigningInfo()
        // The shadow lets the test set the signatures that SigningInfo reports.
        Shadow.extract<ShadowSigningInfo>(signingInfo).setSignatures(arrayOf(Signature(certificate)))
        // Puts the SigningInfo into the activity's own package entry, so init sees this
        // certificate.
        shadowOf(activity.packageManager)
            .getInternalMutablePackageInfo(activity.packageName).signingInfo = signingInfo

        // Null adapters are enough for init to log the certificate.
        InterstitialAdService().init(activity, null)

        // The expected SHA-1 is lowercase hex with two digits per byte, so its 20 bytes give 40
        // characters.
        val sha1 = MessageDigest.getInstance("SHA-1").digest(certificate)
            .joinToString("") { "%02x".format(it) }
        // NO_WRAP keeps the Base64 on one line, and both values must appear in a single log
        // message.
        assertTrue(
            sdkLog().contains(
                "Certificate Base64 :\n" + Base64.encodeToString(certificate, Base64.NO_WRAP) +
                        "\nCertificate SHA1 :\n" + sha1
            )
        )
    }

    @Test
    fun withoutSignersBothAreNull() {
        InterstitialAdService().init(activity, null)

        // Without signers, init is expected to log this message, and its last message must show
        // both values as null.
        assertTrue(sdkLog().contains("No signatures found"))
        assertEquals(
            "Certificate Base64 :\nnull\nCertificate SHA1 :\nnull",
            sdkLog().last()
        )
    }
}
