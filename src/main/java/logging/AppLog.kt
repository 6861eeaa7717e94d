package logging

/**
 * The app's root log, written through Timber, so the trees planted at start receive it;
 * AdLoggerFactory derives the tagged loggers from it.
 */
object AppLog {
    const val TAG = "DocScanner"
    val logger = Logger(TAG)

    fun d(message: String) = logger.debug(message)
    fun d(e: Throwable?, message: String) = logger.d(e, message)
    fun log(message: String) = logger.log(message)
    fun debug(message: String) = logger.debug(message)
    fun info(message: String) = logger.info(message)
    fun warn(message: String) = logger.warn(message)
    fun error(e: Throwable?, message: String) = logger.error(e, message)
    fun e(e: Throwable?, message: String) = logger.error(e, message)
}
