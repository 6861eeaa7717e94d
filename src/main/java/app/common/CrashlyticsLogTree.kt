/*
 * A Timber tree that sends each message at debug priority or above to Crashlytics as a "tag:
 * message" log line. When a call at error priority or above carries a throwable, the tree also
 * records that throwable as an exception.
 */
package app.common

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Forwards log messages and errors to Crashlytics.
 */
class CrashlyticsLogTree : Timber.Tree() {
    /**
     * The instance is fetched on the first log call. The ?. calls below skip forwarding when the
     * value is null.
     */
    val sessionHolder: Lazy<FirebaseCrashlytics?> = lazy {
        FirebaseCrashlytics.getInstance()
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.DEBUG

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        if (priority >= Log.DEBUG) {
            sessionHolder.value?.log("$tag: $message")
        }

        if (priority >= Log.ERROR && t != null) {
            sessionHolder.value?.recordException(t)
        }
    }
}
