package app.common

import android.util.Log
import T0.StringUtils

/**
 * Forwards log messages and errors to the session's report controller. Nothing is recorded while
 * the session holder is null.
 */
class CrashlyticsLogTree : id.a_2.b_2() {
    val sessionHolder: Lazy<t5.e_2?> = lazy {
        BuildManager.sessionHolder
    }

    /**
     * Only DEBUG and higher priorities are accepted.
     */
    override fun e(priority: Int): Boolean = priority >= Log.DEBUG

    override fun f(
        t: Throwable?,
        priority: Int,
        tag: String?,
        message: String
    ) {
        // The two checks are independent, so an ERROR with a throwable is recorded both as a log
        // line and as an exception.
        if (priority >= Log.DEBUG) {
            sessionHolder.value?.let {
                val logMessage = StringUtils.join(tag, ": ", message)
                val session = it.a
                // Log time is relative to the session start
                val time = System.currentTimeMillis() - session.d
                val reportController = session.g
                reportController.e.a(x5.x_2(
                    reportController,
                    time,
                    logMessage
                ))
            }
        }

        if (priority >= Log.ERROR && t != null) {
            sessionHolder.value?.let {
                val reportController = it.a.g
                val thread = Thread.currentThread()
                val time = System.currentTimeMillis()
                val exceptionTask = x5.y_2(reportController, time, t, thread)
                reportController.e.a(x5.l_2(exceptionTask))
            }
        }
    }
}
