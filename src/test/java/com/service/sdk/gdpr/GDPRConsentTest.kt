/*
 * Checks the consent flow through the ad services, with the device locale set for each test by a
 * Robolectric qualifier. In a GDPR country, init raises the dialog and the answer reaches adapters
 * through requestConsent; elsewhere consent is automatic. Decisions live in SharedPreferences, so
 * one test also checks that a second service reuses the first answer and its time.
 */
package com.service.sdk.gdpr

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import com.service.applovin.mediation.adapter.AdAdapter
import com.service.sdk.TestAdAdapter
import com.service.sdk.ad.common.AdDefinitions
import com.service.sdk.ad.service.InterstitialAdService
import com.service.sdk.ad.service.RewardAdService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class GDPRConsentTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Takes the time just before the click so the stored decision time can be bounded; idling then
     * runs the button's handler.
     */
    private fun answerDialog(button: Int): Long {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val before = System.currentTimeMillis()
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return before
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun acceptedConsentReachesAdaptersAndOutlivesTheService() {
        val adapter = TestAdAdapter(AdDefinitions.UnityAds, true)
        val service = InterstitialAdService()
        // With the German locale, init is expected to show the dialog, and its message must name
        // every adapter, the AdAdapter included.
        service.init(activity, listOf(AdAdapter(AdDefinitions.AppLovin), adapter))

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val message = shadowOf(dialog).message.toString()
        assertTrue(message, message.contains("AppLovin") && message.contains("UnityAds"))
        val before = answerDialog(DialogInterface.BUTTON_POSITIVE)
        service.requestConsent()

        // The adapter gets true together with the stored time, which must lie between the click
        // and now.
        val (consent, time) = adapter.consent!!
        assertTrue(consent)
        assertTrue(time in before..System.currentTimeMillis())

        // Reset so that any dialog from the second service would be seen; none should appear,
        // because the decision is already stored.
        ShadowAlertDialog.reset()
        val nextAdapter = TestAdAdapter(AdDefinitions.Vungle, true)
        val nextService = RewardAdService()
        nextService.init(activity, listOf(nextAdapter))
        nextService.requestConsent()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        // The second adapter receives the same decision and the same time.
        assertEquals(Pair(true, time), nextAdapter.consent)
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun consentIsNotGivenBeforeAnAnswerNorAfterDecline() {
        val adapter = TestAdAdapter(AdDefinitions.UnityAds, true)
        val service = InterstitialAdService()
        // Before init no adapter is known, so nothing is set.
        service.requestConsent()
        assertNull(adapter.consent)

        service.init(activity, listOf(adapter))
        service.requestConsent()
        // After init but before any answer, the adapter receives false with time 0, which matches
        // what getConsent reads when nothing is stored.
        assertEquals(Pair(false, 0L), adapter.consent)

        // Decline stores personal consent false together with a real time.
        answerDialog(DialogInterface.BUTTON_NEGATIVE)
        service.requestConsent()
        assertEquals(false, adapter.consent!!.first)
        assertTrue(adapter.consent!!.second > 0)
    }

    @Test
    @Config(qualifiers = "en-rUS")
    fun outsideGdprCountriesConsentIsAutomaticWithoutDialog() {
        val adapter = TestAdAdapter(AdDefinitions.UnityAds, true)
        val service = InterstitialAdService()
        service.init(activity, listOf(adapter))
        service.requestConsent()

        // With the US locale no dialog appears, and the automatic consent is passed as true with a
        // time.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(true, adapter.consent!!.first)
        assertTrue(adapter.consent!!.second > 0)
    }
}
