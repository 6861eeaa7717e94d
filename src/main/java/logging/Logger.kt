/*
 * Every call sets the tag on Timber right before writing, because a Timber tag holds for the next
 * log call only; the short names forward to the long ones.
 */
package logging

import timber.log.Timber

/**
 * A tagged logger, written through Timber; the levels the callers use.
 */
class Logger(val tag: String) {
    fun verbose(message: String) = Timber.tag(tag).v(message)
    fun debug(message: String) = Timber.tag(tag).d(message)
    fun info(message: String) = Timber.tag(tag).i(message)
    fun warn(message: String) = Timber.tag(tag).w(message)
    fun error(message: String) = Timber.tag(tag).e(message)
    fun error(e: Throwable?, message: String) = Timber.tag(tag).e(e, message)
    /**
     * log writes at debug level, the same as debug.
     */
    fun log(message: String) = Timber.tag(tag).d(message)
    fun log(e: Throwable?, message: String) = Timber.tag(tag).d(e, message)
    fun d(message: String) = debug(message)
    fun d(e: Throwable?, message: String) = Timber.tag(tag).d(e, message)
    fun i(message: String) = info(message)
    fun e(e: Throwable?, message: String) = error(e, message)
}
