/*
 * Wraps the UMP callback APIs as suspend functions. requestConsent refreshes the consent
 * information and records the outcome in initialized. showConsentFormIfRequired then loads and
 * shows the consent form when UMP says one is needed. UMP expects the information update to come
 * before the form call.
 */
package advertising

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AdLoggerFactory
import logging.AppLog

/**
 * The user's ad consent through UMP: the consent information is updated, then the consent form is
 * shown where it is required.
 */
class ConsentManager(context: Context) {
    val logger = AdLoggerFactory.create(AppLog, "ConsentManager")

    val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /**
     * Null until the first update ends; then whether it succeeded.
     */
    val initialized = MutableStateFlow<Boolean?>(null)

    suspend fun requestConsent(activity: Activity) {
        // Both callbacks resume the coroutine, so a failed update still lets the caller go on. The
        // isActive check skips resuming a coroutine that was cancelled in the meantime.
        suspendCancellableCoroutine { cont ->
            consentInfo.requestConsentInfoUpdate(
                activity,
                ConsentRequestParameters.Builder().build(),
                {
                    logger.debug("requestConsentInfoUpdate: success: consentStatus: ${consentInfo.consentStatus}")
                    initialized.value = true
                    if (cont.isActive) cont.resume(Unit)
                },
                { formError ->
                    logger.warn("requestConsentInfoUpdate: failure: ${formError.message}")
                    initialized.value = false
                    if (cont.isActive) cont.resume(Unit)
                },
            )
        }
    }

    suspend fun showConsentFormIfRequired(activity: Activity) {
        // Resumes with Unit whether or not formError is set; an error is only logged.
        suspendCancellableCoroutine { cont ->
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError != null) logger.warn("showConsentFormIfRequired: ${formError.message}")
                if (cont.isActive) cont.resume(Unit)
            }
        }
    }
}
