package app.util

/**
 * The main thread, looked up once from the main Looper by its first user.
 */
object MainThreadCache {
    @JvmStatic
    var mainThread: Thread? = null
}
