/*
 * Copies the IAB TCF purpose consents, read from default shared preferences, into the four
 * Firebase Analytics consent types once the UMP status is OBTAINED. Each type becomes GRANTED or
 * DENIED based on one or two purpose positions in the string, which isPurposeGranted checks.
 * lastConsentString is shared by the whole process, so a call with an unchanged string skips
 * logging and setConsent.
 */
package advertising

import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import logging.AdLoggerFactory
import logging.AppLog
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseConsentUpdater {

    private var lastConsentString: String = ""

    fun updateFirebaseConsent(context: Context, consentInfo: ConsentInformation) {
        // Any status other than OBTAINED leaves Firebase consent as it is.
        if (consentInfo.consentStatus != ConsentInformation.ConsentStatus.OBTAINED) return

        // Returns early when the key is absent.
        val iabString = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_PurposeConsents", null) ?: return
        if (lastConsentString == iabString) return

        // Parse purpose consents
        val hasAnalyticsConsent = isPurposeGranted(1, iabString)
        // Uses purpose 1 like analytics storage, so these two values are always equal.
        val hasAdStorageConsent = isPurposeGranted(1, iabString)
        // Example: for "1111001", purposes 1 and 7 are '1', so ad user data is granted; for
        // "1100000", purpose 3 is '0', so personalization is denied.
        val hasAdUserDataConsent = isPurposeGranted(1, iabString) && isPurposeGranted(7, iabString)
        val hasPersonalizedAdsConsent = isPurposeGranted(3, iabString) && isPurposeGranted(4, iabString)

        val log = AdLoggerFactory.create(AppLog, "refreshFirebaseConsent")
        log.info("analyticsStorageGranted: $hasAnalyticsConsent")
        log.info("adStorageGranted: $hasAdStorageConsent")
        log.info("adUserDataGranted: $hasAdUserDataConsent")
        log.info("adPersonalizationGranted: $hasPersonalizedAdsConsent")

        FirebaseAnalytics.getInstance(context).setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to
                        if (hasAnalyticsConsent)
                            FirebaseAnalytics.ConsentStatus.GRANTED
                        else
                            FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_STORAGE to
                        if (hasAdStorageConsent)
                            FirebaseAnalytics.ConsentStatus.GRANTED
                        else
                            FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to
                        if (hasAdUserDataConsent)
                            FirebaseAnalytics.ConsentStatus.GRANTED
                        else
                            FirebaseAnalytics.ConsentStatus.DENIED,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to
                        if (hasPersonalizedAdsConsent)
                            FirebaseAnalytics.ConsentStatus.GRANTED
                        else
                            FirebaseAnalytics.ConsentStatus.DENIED,
            )
        )
        // Stored only after setConsent returns, so a call that throws is retried with the same
        // string next time.
        lastConsentString = iabString
    }

    private fun isPurposeGranted(purposeId: Int, consentString: String): Boolean {
        // Purpose IDs start from 1, so we subtract 1 to get the correct index
        // Check if character at purposeId position is '1' (granted)
        val consentChar = consentString.getOrNull(purposeId - 1)
        // A string shorter than purposeId gives null and counts as denied, e.g. purpose 7 on
        // "110".
        return consentChar == '1'
    }
}
