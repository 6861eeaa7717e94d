package logging

import timber.log.Timber

/**
 * The app's log: everything goes through Timber, so the trees planted at start (the Crashlytics
 * tree) receive it.
 */
object AppLog {
    fun log(message: String) = Timber.d(message)

    fun debug(message: String) = Timber.d(message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun error(t: Throwable?, message: String) = Timber.e(t, message)

    /** A log whose lines carry one tag. */
    class Logger(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)

        fun verbose(message: String) = Timber.tag(tag).v(message)

        fun debug(message: String) = Timber.tag(tag).d(message)

        fun info(message: String) = Timber.tag(tag).i(message)

        fun i(message: String) = Timber.tag(tag).i(message)

        fun warn(message: String) = Timber.tag(tag).w(message)

        fun error(t: Throwable?, message: String) = Timber.tag(tag).e(t, message)

        fun error(message: String) = Timber.tag(tag).e(message)
    }
}

typealias Logger = AppLog.Logger

/**
 * Makes the tagged log of one class; [parent] names the log it belongs to (the app's log).
 */
object AdLoggerFactory {
    @JvmStatic
    fun create(parent: Any?, tag: String): Logger = AppLog.Logger(tag)
}
