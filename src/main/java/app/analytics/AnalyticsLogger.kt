/*
 * Sends named events with optional string parameters to Firebase Analytics while enabled, and
 * otherwise only writes them to the app log. Callers must assign analytics before setting enabled
 * to true, since the lateinit field is read only on the enabled path.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import logging.AppLog

class AnalyticsLogger {
    lateinit var analytics: FirebaseAnalytics
    var enabled: Boolean = false

    fun logEvent(event: String, params: Map<String, String>?) {
        if (enabled) {
            // Each map entry becomes a bundle pair; a null map passes a null bundle.
            analytics.logEvent(
                event,
                params?.map { it.toPair() }?.toTypedArray()?.let { bundleOf(*it) }
            )
        } else {
            // While disabled, events only go to the log
            if (event.length > 40) {
                AppLog.logger.warn("log: $event, size: ${event.length}, too long!")
            } else {
                AppLog.debug("log: $event, size: ${event.length}, params: $params")
            }
        }
    }
}
