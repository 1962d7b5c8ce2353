/*
 * Two public steps share one stored decision. initialize settles it silently where GDPR does not
 * apply, and checkAndShowGDPR asks the user otherwise; getConsent reads whatever is stored. The
 * presence of the date key is the only sign that a decision exists. So once either path stores
 * one, the dialog never appears again, even for a new GDPRService, because all instances share one
 * preferences file.
 */
package com.service.sdk.gdpr

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import com.service.sdk.ad.common.AdDefinitions
import java.util.Locale

/**
 * Keeps the consent decision in the app's SharedPreferences. Outside the EEA and the UK consent is
 * automatic; inside, a dialog naming the ad partners asks for it once.
 */
class GDPRService(
    private val activity: Activity,
    private val adapters: List<AdDefinitions>?
) : IGDPR {

    /**
     * Opened in private mode under a fixed name, so every GDPRService in the app reads and writes
     * the same decision.
     */
    private val _preferences =
        activity.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun initialize() {
        // Runs only while no decision exists. For Locale en-US the country "US" is not in the set,
        // so automatic consent is stored with personal consent false. For "DE", or for no country
        // at all, nothing is stored and the dialog decides later.
        if (!isDecisionStored() && !isGDPRCountry(Locale.getDefault().country)) {
            storeDecision(isAutomaticConsent = true, isPersonalConsent = false)
        }
    }

    override fun checkAndShowGDPR() {
        // Any stored decision suppresses the dialog, whether it was automatic or answered by the
        // user.
        if (isDecisionStored()) return
        // Null adapters give an empty partner list in the message; otherwise each definition's
        // name is joined with ", ", for example "A, B".
        val partners = adapters?.joinToString(", ") { it.name }.orEmpty()
        // The dialog is not cancelable, so it closes only through Accept or Decline. Both store
        // automatic false, with personal consent true or false, and both write a date.
        AlertDialog.Builder(activity)
            .setTitle("Personalised ads")
            .setMessage(
                "Our ad partners ($partners) can show ads that fit your interests. " +
                        "May they show you personalised ads?"
            )
            .setCancelable(false)
            .setPositiveButton("Accept") { _, _ -> storeDecision(false, true) }
            .setNegativeButton("Decline") { _, _ -> storeDecision(false, false) }
            .show()
    }

    /**
     * Missing keys read as false, false and 0, so before any decision the consent is not personal
     * and has no time.
     */
    override fun getConsent() = GDPRConsent(
        ConsentStatus(
            _preferences.getBoolean(KEY_AUTOMATIC, false),
            _preferences.getBoolean(KEY_PERSONAL, false)
        ),
        _preferences.getLong(KEY_DATE, 0L)
    )

    /**
     * Only the date key is checked, because storeDecision always writes it together with the two
     * flags.
     */
    private fun isDecisionStored() = _preferences.contains(KEY_DATE)

    private fun storeDecision(isAutomaticConsent: Boolean, isPersonalConsent: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate isDecisionStored or getConsent already sees the new values.
        _preferences.edit()
            .putBoolean(KEY_AUTOMATIC, isAutomaticConsent)
            .putBoolean(KEY_PERSONAL, isPersonalConsent)
            .putLong(KEY_DATE, System.currentTimeMillis())
            .apply()
    }

    /**
     * A device with no country set is treated as one where GDPR applies.
     */
    private fun isGDPRCountry(country: String) =
        country.isEmpty() || country.uppercase(Locale.ROOT) in GDPR_COUNTRIES

    /**
     * These key names are the stored format: renaming one makes earlier decisions unreadable and
     * brings the dialog back.
     */
    private companion object {
        const val PREFERENCES_NAME = "service_sdk_gdpr"
        const val KEY_AUTOMATIC = "is_automatic_consent"
        const val KEY_PERSONAL = "is_personal_consent"
        const val KEY_DATE = "consent_date"

        // The EEA (EU members, Iceland, Liechtenstein, Norway) and the UK
        val GDPR_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO", "GB"
        )
    }
}
